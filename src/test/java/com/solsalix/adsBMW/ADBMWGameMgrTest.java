/*
 * Checks that start keeps the game's callback and that both full-screen classes can then load,
 * each reporting its MAX ad id only after the main looper has run the posted callbacks.
 */
package com.solsalix.adsBMW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;

public class ADBMWGameMgrTest extends AdsTestBase {
    @Test
    public void startHandsInTheCallbackAndSetsUpTheAds() {
        start(true);
        assertSame(game, ADBMWGameMgr.andProxyBMWCallback);

        InterBMWGameAds.LoadAds("");
        RewaBMWGamerdAds.LoaBMWGamedAds("");
        idle();
        assertEquals(Arrays.asList("loaded AdsInteBMWGamerstitial " + InterBMWGameAds.maxAdId,
                "loaded AdsRBMWGameeward " + RewaBMWGamerdAds.MaxABMWGamedId), calls);
    }
}
