// Stand-in for AppLovin MAX, an ad service that is not rebuilt: a rewarded ad unit.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxRewardedAd extends MaxFullscreenAd {
    /**
     * A new ad each call here; MAX reuses one per ad unit.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd();
    }
}
