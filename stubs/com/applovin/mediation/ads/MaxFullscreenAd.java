// Stand-in for AppLovin MAX, an ad service that is not rebuilt: a load makes the ad ready and
// reports it; a show of a ready ad reports the display, for a rewarded ad the reward, then the
// close. Callbacks are posted to the main thread.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class MaxFullscreenAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd();
    private MaxAdListener listener;
    private boolean ready;

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        mainHandler.post(() -> {
            listener.onAdDisplayed(ad);
            // Every shown rewarded ad reports a reward here, unlike MAX, which does so only when
            // the viewer earns it.
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
            }
            listener.onAdHidden(ad);
        });
    }
}
