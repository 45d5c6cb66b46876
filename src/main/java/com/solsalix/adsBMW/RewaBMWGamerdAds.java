/*
 * Plays rewarded videos from two mediation SDKs, AppLovin MAX and TopOn, through shared static
 * state. InitReBMWGameward must run first, because it stores the activity and builds both ad
 * objects with their listeners. After that, LoaBMWGamedAds requests loads, IsLoBMWGameadedAd
 * reports readiness and ShowBMWGameAds picks which SDK plays. Both listeners forward events to
 * ADBMWGameMgr.andProxyBMWCallback on the UI thread; the close event carries IsReBMWGameward,
 * which is set by reward or completion events and cleared after each close. Failed TopOn loads or
 * plays schedule a delayed reload through ErrorBMWGameLoad.
 */
package com.solsalix.adsBMW;

import revenue.RevenueTracker;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class RewaBMWGamerdAds {
    static String MaxABMWGamedId = "YOUR_MAX_AD_UNIT_ID";
    static String TopOnBMWGameAdId = "YOUR_TOPON_REWARDED_PLACEMENT_ID";

    /**
     * Counts ads displayed by either SDK. ShowBMWGameAds compares it with
     * ADBMWGameMgr.MaxRvTimesBMWGameRemoteCfg and resets it to zero once it reaches that value.
     */
    static int maxRvBMWGameTimes = 0;

    //激励视频
    private static MaxRewardedAd mMABMWGameXRvAd = null;
    private static ATRewardVideoAd mATRBMWGameVAd = null;
    /**
     * Set by the reward or completion callbacks of either SDK, then passed to the close callback.
     * A show starts by clearing it, and a close ends by clearing it.
     */
    public static boolean IsReBMWGameward = false;
    private static Activity mainABMWGamectivity;
    /**
     * Non-null while a delayed TopOn reload is scheduled, which keeps ErrorBMWGameLoad to a single
     * pending task.
     */
    private static TimerTask mLoBMWGamead = null;
    /**
     * True from the moment a TopOn load is started until it loads or fails. This stops
     * LoaBMWGamedAds and the retry task from starting overlapping loads.
     */
    private static volatile boolean isATLoBMWGameading = false;
    //初始化
    public static void InitReBMWGameward(Context context) {
        // The context must be an Activity, or this cast throws. It is stored before either SDK is
        // set up, because both init methods read it.
        mainABMWGamectivity = (Activity)context;

        InitBMWGameMAXRV();
        InitBMWGameATRV();
    }

    static void InitBMWGameMAXRV(){
        //Max激励视频
        mMABMWGameXRvAd = MaxRewardedAd.getInstance( MaxABMWGamedId, mainABMWGamectivity );
        // Either onRewardedVideoCompleted or onUserRewarded is enough to mark the reward. The
        // other callbacks are posted to UnityPlayer.currentActivity's UI thread before they reach
        // the proxy.
        mMABMWGameXRvAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                IsReBMWGameward = true;
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                IsReBMWGameward = true;
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }
            @Override
            public void onAdLoaded(MaxAd ad)
            {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ADBMWGameMgr.andProxyBMWCallback.OnLoaBMWGamedFinish("AdsRBMWGameeward", MaxABMWGamedId);
                    }
                });
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError errorCode)
            {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ADBMWGameMgr.andProxyBMWCallback.OnExcBMWGameeption("AdsRBMWGameeward", "errorCode:"+ errorCode.getMessage());
                    }
                });
            }
            @Override
            public void onAdDisplayed(MaxAd ad)
            {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ADBMWGameMgr.andProxyBMWCallback.OnDiBMWGamesplay("AdsRBMWGameeward");
                        // Counted here, on the UI thread, so MAX displays move toward the point
                        // where TopOn takes the next turn.
                        maxRvBMWGameTimes++;
                    }
                });
            }

            @Override
            public void onAdHidden(MaxAd ad)
            {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ADBMWGameMgr.andProxyBMWCallback.OnVediBMWGameoClose("AdsRBMWGameeward", MaxABMWGamedId, IsReBMWGameward);
                        // Cleared only after the close is reported, so the next ad starts
                        // unrewarded.
                        IsReBMWGameward = false;
                    }
                });
            }
            @Override
            public void onAdClicked(MaxAd ad)
            {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ADBMWGameMgr.andProxyBMWCallback.OnVediBMWGameoClick("AdsRBMWGameeward");
                    }
                });
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError errorCode)
            {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ADBMWGameMgr.andProxyBMWCallback.OnExcBMWGameeption("AdsRBMWGameeward", "errorCode:"+ errorCode.getMessage());
                    }
                });
            }
        });
    }

    static void InitBMWGameATRV(){
        //TopOn激励视频
        isATLoBMWGameading = false;

        mATRBMWGameVAd = new ATRewardVideoAd(mainABMWGamectivity, TopOnBMWGameAdId);
        mATRBMWGameVAd.setAdListener( atLiBMWGamesten );
    }
    //加载
    public static synchronized void LoaBMWGamedAds(final String adid){
        // Nothing is loaded unless ADBMWGameMgr.isInstalledFromGooglePlay returns true.
        if(ADBMWGameMgr.isInstalledFromGooglePlay( mainABMWGamectivity ) == false) return;

        // The null checks make this a no-op before initialisation. An ad that is already ready is
        // not reloaded.
        if(mMABMWGameXRvAd != null && mMABMWGameXRvAd.isReady() == false)
            mMABMWGameXRvAd.loadAd();

        if(isATLoBMWGameading == false && mATRBMWGameVAd != null && mATRBMWGameVAd.isAdReady() == false) {
            isATLoBMWGameading = true;
            mATRBMWGameVAd.load();
        }
    }

    /**
     * The branches follow the order used by ShowBMWGameAds, but the result is true exactly when
     * MAX or TopOn is ready.
     */
    public static boolean IsLoBMWGameadedAd(){
        boolean isLoaded = false;

        if(maxRvBMWGameTimes >= ADBMWGameMgr.MaxRvTimesBMWGameRemoteCfg)
        {
            if(mATRBMWGameVAd != null && mATRBMWGameVAd.isAdReady())
                isLoaded = true;
        }

        if(ADBMWGameMgr.IsTopOBMWGamenFrist && !ADBMWGameMgr.IsIronSBMWGameource_Frist){
            if(mATRBMWGameVAd != null && mATRBMWGameVAd.isAdReady())
                isLoaded = true;
        }

        if(!isLoaded && mMABMWGameXRvAd != null && mMABMWGameXRvAd.isReady())
        {
            isLoaded = true;
        }

        if(!isLoaded && mATRBMWGameVAd != null && mATRBMWGameVAd.isAdReady()){
            isLoaded = true;
        }

        return isLoaded;
    }
    //显示
    public static void ShowBMWGameAds(final String adid){
        mainABMWGamectivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared first so a reward left over from an earlier ad is not reported for this
                // one.
                IsReBMWGameward = false;
                if(maxRvBMWGameTimes >= ADBMWGameMgr.MaxRvTimesBMWGameRemoteCfg)
                {
                    // The count is reset even if TopOn is not ready. For example, with a threshold
                    // of 3, the fourth show resets the count to 0 and plays TopOn if it is ready;
                    // otherwise it falls through to the checks below.
                    maxRvBMWGameTimes = 0;

                    if(mATRBMWGameVAd != null && mATRBMWGameVAd.isAdReady()) {
                        mATRBMWGameVAd.show(mainABMWGamectivity);
                        return;
                    }
                }

                // TopOn goes first only when IsTopOBMWGamenFrist is set and
                // IsIronSBMWGameource_Frist is not. Otherwise MAX is tried before TopOn.
                if(ADBMWGameMgr.IsTopOBMWGamenFrist && !ADBMWGameMgr.IsIronSBMWGameource_Frist){
                    if(mATRBMWGameVAd != null && mATRBMWGameVAd.isAdReady()) {
                        mATRBMWGameVAd.show(mainABMWGamectivity);
                        return;
                    }
                }

                if(mMABMWGameXRvAd != null && mMABMWGameXRvAd.isReady())
                {
                    mMABMWGameXRvAd.showAd();
                    return;
                }

                if(mATRBMWGameVAd != null && mATRBMWGameVAd.isAdReady()) {
                    mATRBMWGameVAd.show(mainABMWGamectivity);
                    return;
                }
            }
        });
    }

    static ATRewardVideoListener atLiBMWGamesten = new ATRewardVideoListener(){
        @Override
        public void onRewardedVideoAdLoaded() {
            // Clearing the flag lets a later LoaBMWGamedAds call load again once this ad has been
            // shown.
            isATLoBMWGameading = false;
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            isATLoBMWGameading = false;
            // Clears the loading flag first so the delayed reload is not blocked by it.
            ErrorBMWGameLoad();
        }

        @Override
        public void onRewardedVideoAdPlayStart(final ATAdInfo atAdInfo) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Revenue is reported from the ad info when playback starts. The display is
                    // also counted toward the TopOn turn.
                    RevenueTracker.getInstance().trackRevenue(atAdInfo.getCurrency(), atAdInfo.getPublisherRevenue().doubleValue() );
                    ADBMWGameMgr.andProxyBMWCallback.OnDiBMWGamesplay("AdsRBMWGameeward");
                    maxRvBMWGameTimes++;
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            IsReBMWGameward = true;
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            // A failed playback is handled like a failed load, so the placement is reloaded after
            // the delay.
            isATLoBMWGameading = false;

            ErrorBMWGameLoad();
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reports the TopOn placement id together with whether a reward arrived, then
                    // resets the flag for the next ad.
                    ADBMWGameMgr.andProxyBMWCallback.OnVediBMWGameoClose("AdsRBMWGameeward", TopOnBMWGameAdId, IsReBMWGameward);
                    IsReBMWGameward = false;
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            IsReBMWGameward = true;
        }
    };

    /**
     * Retries a TopOn load after 10 seconds. Only one retry is pending at a time because a new
     * task is created only while mLoBMWGamead is null. The task runs on its own Timer's thread,
     * not the UI thread, and ends that thread.
     */
    static void ErrorBMWGameLoad(){
        if(mLoBMWGamead == null) {
            final Timer timer = new Timer();
            mLoBMWGamead = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // Cleared before the reload so that a failure during it can schedule the next
                    // retry.
                    mLoBMWGamead = null;
                    // LoaBMWGamedAds holds the same lock, so only one of them can start a load.
                    synchronized (RewaBMWGamerdAds.class) {
                        if (isATLoBMWGameading == false && mATRBMWGameVAd != null && mATRBMWGameVAd.isAdReady() == false){
                            isATLoBMWGameading = true;
                            mATRBMWGameVAd.load();
                        }
                    }
                }
            };

            timer.schedule(mLoBMWGamead, 10000);
        }
    }

}
