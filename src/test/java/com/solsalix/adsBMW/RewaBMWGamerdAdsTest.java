/*
 * Binds the shared full-screen tests to the rewarded class, whose full views close with rewarded
 * true. It adds a check that the reward flag starts each show cleared.
 */
package com.solsalix.adsBMW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import org.junit.Test;

public class RewaBMWGamerdAdsTest extends FullscreenAdsTest {
    Class<?> adsClass() { return RewaBMWGamerdAds.class; }
    String type() { return "AdsRBMWGameeward"; }
    String maxId() { return RewaBMWGamerdAds.MaxABMWGamedId; }
    String topId() { return RewaBMWGamerdAds.TopOnBMWGameAdId; }
    void load() { RewaBMWGamerdAds.LoaBMWGamedAds(""); }
    boolean loaded() { return RewaBMWGamerdAds.IsLoBMWGameadedAd(); }
    void show() { RewaBMWGamerdAds.ShowBMWGameAds(""); }
    boolean rewarded() { return true; }
    void failTopLoad() { RewaBMWGamerdAds.atLiBMWGamesten.onRewardedVideoAdFailed(new AdError()); }
    String retryField() { return "mLoBMWGamead"; }
    String topListenerField() { return "atLiBMWGamesten"; }
    String topLoadedCallback() { return "onRewardedVideoAdLoaded"; }
    void setShows(int shows) { RewaBMWGamerdAds.maxRvBMWGameTimes = shows; }
    int shows() { return RewaBMWGamerdAds.maxRvBMWGameTimes; }

    @Test
    public void theRewardIsClearedBeforeEachShowAndACloseWithoutItReportsFalse() {
        start(true);
        RewaBMWGamerdAds.IsReBMWGameward = true;
        show();
        // Checked before idle, so show itself clears the flag before anything queued has run.
        assertFalse(RewaBMWGamerdAds.IsReBMWGameward);

        // A TopOn close that arrives with no reward since the show reports false and names TopOn's
        // id.
        RewaBMWGamerdAds.atLiBMWGamesten.onRewardedVideoAdClosed(new ATAdInfo("USD", 0.01));
        idle();
        assertEquals("close " + type() + " " + topId() + " false", last());
    }
}
