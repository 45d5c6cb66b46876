// Stand-in for TopOn, an ad service that is not rebuilt: a rewarded video placement.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandInAd;

public class ATRewardVideoAd extends ATStandInAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad(() -> listener.onRewardedVideoAdLoaded());
    }

    /**
     * Every show here reports a reward, unlike TopOn, which reports one only when the video earns
     * it.
     */
    public void show(Activity activity) {
        startShow(() -> {
            ATAdInfo info = impression();
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
