/*
 * Wraps two interstitial sources, a MaxInterstitialAd and an ATInterstitial, behind static calls.
 * InitBMWGameInter must run first: it stores the activity and creates both ads with their
 * listeners. After that, LoadAds requests whichever ad is not ready, and IsLoadedAd and ShowAds
 * choose between them in the same priority order. Listener events go to
 * ADBMWGameMgr.andProxyBMWCallback on the UI thread of UnityPlayer.currentActivity, and both show
 * callbacks raise the shared maxIntTimes counter. The ATInterstitial side tracks an in-flight load
 * with isTopLoading and, after a failure, queues one delayed reload through scheduleRetry.
 */
package com.solsalix.adsBMW;

import revenue.RevenueTracker;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class InterBMWGameAds {
    /**
     * Set only by InitBMWGameInter. ShowAds dereferences it directly, so it throws if called
     * before initialisation.
     */
    private static Activity mainActivity;

    static String maxAdId = "e54e5d4468d02153";
    private static MaxInterstitialAd maxInterstitial;

    static String topAdId = "b6723045919001";
    private static ATInterstitial topInterstitial;
    /**
     * Stays true from the moment a load is requested until onInterstitialAdLoaded,
     * onInterstitialAdLoadFail or onInterstitialAdVideoError clears it. It is volatile because SDK
     * callbacks and the retry Timer thread also write it.
     */
    private static volatile boolean isTopLoading;
    /**
     * Non-null only while a retry is pending. scheduleRetry checks it, so a burst of failures
     * queues a single retry.
     */
    private static TimerTask mLoadTask;
    /**
     * 当前展示次数
     */
    static float maxIntTimes = 0;

    public static void InitBMWGameInter(Context context){
        // The cast throws ClassCastException unless the context is an Activity.
        mainActivity = (Activity) context;
        InitMaxAds();
        InitAtAds();
    }

    static void InitMaxAds(){
        maxInterstitial = new MaxInterstitialAd(maxAdId, mainActivity);
        maxInterstitial.setListener(maxListener);
    }

    static void InitAtAds(){
        // A fresh ATInterstitial has no load pending, so the flag starts false.
        isTopLoading = false;
        topInterstitial = new ATInterstitial(mainActivity, topAdId);
        topInterstitial.setAdListener(atListener);
    }

    /**
     * Holds the class lock, which the retry task in scheduleRetry also takes, so the two cannot
     * both start an ATInterstitial load.
     */
    public static synchronized void LoadAds(final String adid){
        // Returns without loading either ad when this check is false.
        if (!ADBMWGameMgr.isInstalledFromGooglePlay(mainActivity)) return;
        if (!isTopLoading) {
            // Skips an ad that is already ready, so a loaded ad is not replaced.
            if (topInterstitial != null && !topInterstitial.isAdReady()) {
                isTopLoading = true;
                topInterstitial.load();
            }
        }
        // The MAX side has no in-flight flag; each call requests a load while the ad is not ready.
        if (maxInterstitial != null && !maxInterstitial.isReady()) {
            maxInterstitial.loadAd();
        }
    }

    public static boolean IsLoadedAd(){
        // Whatever the flags, the result ends up true exactly when either ad is ready. The steps
        // mirror the order ShowAds uses.
        boolean isLoaded = maxIntTimes >= ADBMWGameMgr.MaxINTTimesRemoteConfig && (topInterstitial != null) && topInterstitial.isAdReady();

        if (ADBMWGameMgr.IsTopOBMWGamenFrist && !ADBMWGameMgr.IsIronSBMWGameource_Frist) {
            isLoaded = topInterstitial != null && topInterstitial.isAdReady();
        }

        if (!isLoaded){
            isLoaded = (maxInterstitial != null) && maxInterstitial.isReady();
        }

        if (!isLoaded){
            isLoaded = (topInterstitial != null) && topInterstitial.isAdReady();
        }

        return isLoaded;
    }

    public static void ShowAds(final String adid){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reset happens even when the ATInterstitial is not ready. In that case the
                // call falls through to the branches below, and counting starts again from 0.
                if (maxIntTimes >= ADBMWGameMgr.MaxINTTimesRemoteConfig){
                    maxIntTimes = 0;
                    if (topInterstitial != null && topInterstitial.isAdReady()){
                        topInterstitial.show(mainActivity);
                        return;
                    }
                }

                // With this flag combination, the ATInterstitial is preferred over the MAX ad.
                if (ADBMWGameMgr.IsTopOBMWGamenFrist && !ADBMWGameMgr.IsIronSBMWGameource_Frist) {
                    if (topInterstitial != null && topInterstitial.isAdReady()){
                        topInterstitial.show(mainActivity);
                        return;
                    }
                }

                // The MAX ad is tried before the ATInterstitial. If neither is ready, nothing is
                // shown and no callback fires.
                if (maxInterstitial != null && maxInterstitial.isReady()){
                    maxInterstitial.showAd();
                    return;
                }

                if (topInterstitial != null && topInterstitial.isAdReady()){
                    topInterstitial.show(mainActivity);
                    return;
                }
            }
        });
    }

    /**
     * Each callback hops to the UI thread of UnityPlayer.currentActivity before calling the proxy,
     * tagging the event with the same placement string.
     */
    static MaxAdListener maxListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADBMWGameMgr.andProxyBMWCallback.OnLoaBMWGamedFinish("AdsInteBMWGamerstitial",maxAdId);
                }
            });
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADBMWGameMgr.andProxyBMWCallback.OnDiBMWGamesplay("AdsInteBMWGamerstitial");
                    // Counted on display rather than in ShowAds, so a show that fails does not
                    // advance the threshold.
                    maxIntTimes = maxIntTimes + 1;
                }
            });
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADBMWGameMgr.andProxyBMWCallback.OnVediBMWGameoClose("AdsInteBMWGamerstitial",maxAdId,false);
                }
            });
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADBMWGameMgr.andProxyBMWCallback.OnVediBMWGameoClick("AdsInteBMWGamerstitial");
                }
            });
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reports the failure but schedules no retry for the MAX ad; the next LoadAds
                    // call requests it again.
                    ADBMWGameMgr.andProxyBMWCallback.OnExcBMWGameeption("AdsInteBMWGamerstitial","errorCode:"+error.getMessage());
                }
            });
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADBMWGameMgr.andProxyBMWCallback.OnExcBMWGameeption("AdsInteBMWGamerstitial","errorCode:"+error.getMessage());
                }
            });
        }
    };


    /**
     * Clears isTopLoading on load success, load failure and video error, so a later LoadAds or
     * retry can start a new load.
     */
    static ATInterstitialListener atListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {
            isTopLoading = false;
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            isTopLoading = false;
            // Queues a reload after a delay, unless a retry is already pending.
            scheduleRetry();
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Revenue is recorded from the ATAdInfo passed to this show callback; the MAX
                    // listener records none.
                    RevenueTracker.getInstance().trackRevenue(atAdInfo.getCurrency(), atAdInfo.getPublisherRevenue().doubleValue());
                    ADBMWGameMgr.andProxyBMWCallback.OnDiBMWGamesplay("AdsInteBMWGamerstitial");
                    // Shares the counter with the MAX display callback, so shows from both sources
                    // count toward the threshold.
                    maxIntTimes = maxIntTimes + 1;
                }
            });
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ADBMWGameMgr.andProxyBMWCallback.OnVediBMWGameoClose("AdsInteBMWGamerstitial",topAdId,false);
                }
            });
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // A video error is handled like a load failure: the flag is cleared and a reload is
            // retried.
            isTopLoading = false;
            scheduleRetry();
        }
    };

    // Retries loading the TopOn interstitial 10 seconds after a failure
    static void scheduleRetry() {
        // While a task is pending, later failures add nothing, so at most one Timer thread exists
        // at a time.
        if(mLoadTask ==null) {
             final Timer timer = new Timer();
             mLoadTask = new TimerTask() {
                @Override
                public void run() {
                    // This task is the timer's only one, so its thread ends after this run.
                    timer.cancel();
                    // Cleared before the load so that a failure of it can schedule a new retry.
                    mLoadTask = null;
                    // LoadAds holds the same lock, so only one of them can start a load.
                    synchronized (InterBMWGameAds.class) {
                        if (!isTopLoading) {
                            if (topInterstitial != null && !topInterstitial.isAdReady()) {
                                isTopLoading = true;
                                // The flag is set under the lock before the load is posted to the
                                // UI thread, so a LoadAds call arriving meanwhile sees it and
                                // skips.
                                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        topInterstitial.load();
                                    }
                                });
                            }
                        }
                    }
                }
            };
            // Each retry runs on its own Timer thread 10000 ms (10 s) after the failure.
            timer.schedule(mLoadTask, 10000);
        }
    }
}
