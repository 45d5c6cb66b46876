/*
 * Shows TopOn splash ads in a FrameLayout added over the activity's content: a cold-start
 * placement at launch, then a hot-start placement for later calls. InitBMWGameSplash must run
 * first. It stores the activity, builds the container and creates the cold ad, which is shown at
 * once if ready, or else loaded and shown by its listener. When the cold ad is dismissed or finds
 * no ad, RemoveBMWGameAd_cool detaches the container, destroys that ad and has ReseBMWGametAds
 * create and load the hot ad in the same field. ShowBMWGameAds then shows the hot ad on alternate
 * ready calls, and RemovBMWGameeAd_hot reloads it after each dismissal.
 */
package com.solsalix.adsBMW;

import revenue.RevenueTracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.unity3d.player.UnityPlayer;

public class SplBMWGameashAds {
    /**
     * A single container serves both placements. It must be detached before it is added again,
     * because Android throws when a view that already has a parent is added to another.
     */
    private static FrameLayout splaBMWGameshFL;
    private static String idBMWGame_cool = "YOUR_TOPON_SPLASH_PLACEMENT_ID";	//冷启动广告位
    private static String idBMWGame_hot = "YOUR_TOPON_SPLASH_PLACEMENT_ID";	//热启动广告位
    private static ATSplashAd atSBMWGamepAd;
    private static Activity mainAcBMWGametivity;
    /**
     * Counts calls to ShowBMWGameAds that found the ad ready. Only calls made while it is even
     * show the ad: with 0 the ad is shown, with 1 it is skipped, with 2 it is shown again.
     */
    private static int _coBMWGameunt = 0;
    public static void InitBMWGameSplash(Context context )
    {
        mainAcBMWGametivity = (Activity)context;
        splaBMWGameshFL = new FrameLayout(context);

        splaBMWGameshFL.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The default ad-source config passed to the TopOn constructor depends on whether
        // ADBMWGameMgr.getCouBMWGamentryCode() equals "RU". ReseBMWGametAds makes the same choice.
        String defaultAdSourceConfig = (ADBMWGameMgr.getCouBMWGamentryCode().equals("RU")) ?
                "{\"unit_id\":6691759,\"ad_type\":4,\"nw_firm_id\":59,\"adapter_class\":\"com.anythink.network.bigo.BigoATSplashAdapter\",\"content\":\"{\\\"app_id\\\":\\\"YOUR_BIGO_APP_ID\\\",\\\"slot_id\\\":\\\"YOUR_BIGO_SLOT_ID\\\"}\"}" :
                "{\"unit_id\":6690079,\"ad_type\":4,\"nw_firm_id\":2,\"adapter_class\":\"com.anythink.network.admob.AdmobATSplashAdapter\",\"content\":\"{\\\"app_id\\\":\\\"YOUR_ADMOB_APP_ID\\\",\\\"countdown\\\":\\\"5\\\",\\\"orientation\\\":\\\"1\\\",\\\"size\\\":\\\"adaptive\\\",\\\"unit_id\\\":\\\"YOUR_ADMOB_UNIT_ID\\\"}\"}";

        atSBMWGamepAd = new ATSplashAd(context, idBMWGame_cool, listenBMWGameer_cool, 50000 , defaultAdSourceConfig );

        // Outside Google Play installs, nothing is loaded here. ShowBMWGameAds does not repeat
        // this check, so it can still load the cold ad later.
        if (ADBMWGameMgr.isInstalledFromGooglePlay(mainAcBMWGametivity) == true) {
            if (atSBMWGamepAd.isAdReady()) {
                atSBMWGamepAd.show(mainAcBMWGametivity, splaBMWGameshFL);
            } else {
                atSBMWGamepAd.loadAd();
            }
        }
    }

    /**
     * Creates the hot placement and starts its load at once. Its listener never shows the ad on
     * load, so display is left to ShowBMWGameAds.
     */
    private static void ReseBMWGametAds(){
        String defaultAdSourceConfig = (ADBMWGameMgr.getCouBMWGamentryCode().equals("RU")) ?
                "{\"unit_id\":6691759,\"ad_type\":4,\"nw_firm_id\":59,\"adapter_class\":\"com.anythink.network.bigo.BigoATSplashAdapter\",\"content\":\"{\\\"app_id\\\":\\\"YOUR_BIGO_APP_ID\\\",\\\"slot_id\\\":\\\"YOUR_BIGO_SLOT_ID\\\"}\"}" :
                "{\"unit_id\":6690079,\"ad_type\":4,\"nw_firm_id\":2,\"adapter_class\":\"com.anythink.network.admob.AdmobATSplashAdapter\",\"content\":\"{\\\"app_id\\\":\\\"YOUR_ADMOB_APP_ID\\\",\\\"countdown\\\":\\\"5\\\",\\\"orientation\\\":\\\"1\\\",\\\"size\\\":\\\"adaptive\\\",\\\"unit_id\\\":\\\"YOUR_ADMOB_UNIT_ID\\\"}\"}";

        atSBMWGamepAd = new ATSplashAd(mainAcBMWGametivity, idBMWGame_hot, listeBMWGamener_hot, 50000 , defaultAdSourceConfig );
        atSBMWGamepAd.loadAd();
    }
    //热启广告位
    static ATSplashAdListener listeBMWGamener_hot = new ATSplashAdListener() {
        @Override
        public void onAdLoaded(boolean isTimeout) {
        }
        @Override
        public void onNoAdError(AdError adError) {
        }
        @Override
        public void onAdShow(final ATAdInfo atAdInfo) {
            // Revenue and the display callback are posted to the UI thread, unlike the cold
            // listener, which reports revenue on the calling thread and sends no display callback.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RevenueTracker.getInstance().trackRevenue(atAdInfo.getCurrency(), atAdInfo.getPublisherRevenue().doubleValue() );
                    ADBMWGameMgr.andProxyBMWCallback.OnDiBMWGamesplay("AdsSpBMWGamelashs");
                }
            });
        }
        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            // Removal also reloads the same hot ad, so a later ShowBMWGameAds call can find it
            // ready.
            RemovBMWGameeAd_hot();
        }
        @Override
        public void onAdLoadTimeout() {
        }
        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
        }
    };

    //冷启广告位
    static ATSplashAdListener listenBMWGameer_cool = new ATSplashAdListener() {
        @Override
        public void onAdLoaded(boolean isTimeout) {
            // The ad is shown only when the load did not time out and the ad is still ready. The
            // frame is added to the activity's content first so the ad has a container.
            if (!isTimeout) {
                if (atSBMWGamepAd.isAdReady()) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mainAcBMWGametivity.addContentView(splaBMWGameshFL, params);
                    atSBMWGamepAd.show(mainAcBMWGametivity, splaBMWGameshFL);
                }
            }
        }

        @Override
        public void onNoAdError(AdError adError) {
            // A cold load with no ad tears down just as a dismissal does, so the hot placement is
            // still created.
            RemoveBMWGameAd_cool();
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            RevenueTracker.getInstance().trackRevenue(atAdInfo.getCurrency(), atAdInfo.getPublisherRevenue().doubleValue() );
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            RemoveBMWGameAd_cool();
        }

        @Override
        public void onAdLoadTimeout() {
        }
    };
    //冷启广告位 移除广告位
    public static void RemoveBMWGameAd_cool(){
        // Returns before initialisation, because the container does not exist yet.
        if(splaBMWGameshFL == null) return;
        mainAcBMWGametivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) splaBMWGameshFL.getParent();
                if(parent!=null) parent.removeView(splaBMWGameshFL);

                // Destroys whatever ad the field holds and replaces it with a new, loading
                // hot-placement ad. The swap happens on the UI thread.
                if(atSBMWGamepAd != null) {
                    atSBMWGamepAd.onDestory();
                    atSBMWGamepAd = null;
                    ReseBMWGametAds();
                }
            }
        });
    }
    //热启广告位 移除广告位
    public static void RemovBMWGameeAd_hot(){
        if(splaBMWGameshFL == null) return;
        mainAcBMWGametivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) splaBMWGameshFL.getParent();
                if(parent!=null) parent.removeView(splaBMWGameshFL);
                if(atSBMWGamepAd != null) {
                    // The hot ad object is kept and reloaded rather than rebuilt, unlike the cold
                    // path.
                    atSBMWGamepAd.loadAd();//重新加载广告
                }
            }
        });
    }
    //显示广告
    public static void ShowBMWGameAds(String id, String scene){
        // Returns silently if called before initialisation or while the cold teardown has left the
        // field empty.
        if(atSBMWGamepAd == null) return;
        if(mainAcBMWGametivity == null) return;
        if(splaBMWGameshFL == null) return;
        Log.d("phzf","ShowBMWGameAds 1111");

        if(atSBMWGamepAd.isAdReady()){
            if (_coBMWGameunt % 2 == 0) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The container must already be detached here, which the dismiss path
                        // ensures through RemovBMWGameeAd_hot.
                        mainAcBMWGametivity.addContentView(splaBMWGameshFL, params);//本代码自行处理
                        atSBMWGamepAd.show(mainAcBMWGametivity, splaBMWGameshFL);
                        Log.d("phzf","ShowBMWGameAds 2222");
                    }
                });
            }
            // Counts skipped ready calls too, which produces the alternation.
            _coBMWGameunt ++;
        }
        else{
            // When the ad is not ready, this call only requests a load; nothing is shown and the
            // counter is unchanged.
            atSBMWGamepAd.loadAd();
        }

    }
}
