/*
 * Binds the shared full-screen tests to the interstitial class, whose closes report rewarded as
 * false. It adds checks that TopOn display revenue is summed per currency and that MAX load
 * failures reach the game.
 */
package com.solsalix.adsBMW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.applovin.mediation.MaxError;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class InterBMWGameAdsTest extends FullscreenAdsTest {
    Class<?> adsClass() { return InterBMWGameAds.class; }
    String type() { return "AdsInteBMWGamerstitial"; }
    String maxId() { return InterBMWGameAds.maxAdId; }
    String topId() { return InterBMWGameAds.topAdId; }
    void load() { InterBMWGameAds.LoadAds(""); }
    boolean loaded() { return InterBMWGameAds.IsLoadedAd(); }
    void show() { InterBMWGameAds.ShowAds(""); }
    boolean rewarded() { return false; }
    void failTopLoad() { InterBMWGameAds.atListener.onInterstitialAdLoadFail(new AdError()); }
    String retryField() { return "mLoadTask"; }
    String topListenerField() { return "atListener"; }
    String topLoadedCallback() { return "onInterstitialAdLoaded"; }
    void setShows(int shows) { InterBMWGameAds.maxIntTimes = shows; }
    /**
     * maxIntTimes is not an int field, so its value is narrowed here.
     */
    int shows() { return (int) InterBMWGameAds.maxIntTimes; }

    @Test
    public void topOnDisplayAddsItsRevenueToTheTotalOfItsCurrency() {
        start(false);
        // Called straight on the listener with start(false), so no ad has to load. 0.25 plus 0.5
        // gives the 0.75 that the last log line must end with, which holds only while nothing else
        // has added EUR.
        InterBMWGameAds.atListener.onInterstitialAdShow(new ATAdInfo("EUR", 0.25));
        InterBMWGameAds.atListener.onInterstitialAdShow(new ATAdInfo("EUR", 0.5));
        idle();
        // ShadowLog keeps every android.util.Log call, so the tracker's lines can be read back by
        // their tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RevenueTracker");
        String lastLog = logs.get(logs.size() - 1).msg;
        assertTrue(lastLog, lastLog.endsWith("total 0.75 EUR"));
        assertEquals("display " + type(), last());
    }

    @Test
    public void loadFailuresReachTheGame() {
        start(true);
        InterBMWGameAds.maxListener.onAdLoadFailed(maxId(), new MaxError("no fill"));
        idle();
        // The game gets the error's message after an "errorCode:" prefix.
        assertEquals("exception " + type() + " errorCode:no fill", last());
    }
}
