// Stand-in for AppLovin MAX, an ad service that is not rebuilt: an interstitial ad unit.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }
}
