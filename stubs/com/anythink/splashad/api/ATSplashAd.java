// Stand-in for TopOn, an ad service that is not rebuilt: a splash placement, shown in the
// container that the app hands it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;

public class ATSplashAd extends ATStandInAd {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad(() -> listener.onAdLoaded(false));
    }

    /**
     * The container is left empty here, unlike TopOn, which puts the splash inside it.
     */
    public void show(Activity activity, ViewGroup container) {
        startShow(() -> {
            ATAdInfo info = impression();
            listener.onAdShow(info);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }

    public void onDestory() {
    }
}
