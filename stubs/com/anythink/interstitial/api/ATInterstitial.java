// Stand-in for TopOn, an ad service that is not rebuilt: an interstitial placement.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;

public class ATInterstitial extends ATStandInAd {
    private ATInterstitialListener listener;

    /**
     * The context and placement id are ignored here, unlike TopOn, which loads ads for that
     * placement.
     */
    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad(() -> listener.onInterstitialAdLoaded());
    }

    public void show(Activity activity) {
        startShow(() -> {
            ATAdInfo info = impression();
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
