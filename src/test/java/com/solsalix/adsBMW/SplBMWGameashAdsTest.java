/*
 * Drives the splash class through a cold start, shown in a frame on the activity's content view,
 * and through the later hot starts that the game requests. Progress is read by counting the
 * content view's children. The class's private request counter is zeroed by reflection, so each
 * check starts from an even count; only every other request on a ready ad shows.
 */
package com.solsalix.adsBMW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

import org.junit.Test;

import java.lang.reflect.Field;

public class SplBMWGameashAdsTest extends AdsTestBase {
    int framesShown() {
        // Each frame the splash adds to the content view counts as one child, so 1 means a frame
        // is up and 0 means none is.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    /** Starts the show requests from an even count again. */
    static void resetRequests() throws Exception {
        Field count = SplBMWGameashAds.class.getDeclaredField("_coBMWGameunt");
        count.setAccessible(true);
        count.setInt(null, 0);
    }

    void request() {
        SplBMWGameashAds.ShowBMWGameAds("", "");
    }

    @Test
    public void coldStartShowsInAFrameThenSwapsToAHotAd() throws Exception {
        start(true);
        // Runs only the first queued task, the cold ad's load, so the frame is up while the show's
        // callbacks still wait.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("the loaded cold ad shows in its frame", 1, framesShown());
        // After the rest runs the frame is gone, yet the next request finds a hot ad ready.
        idle();
        assertEquals("dismissed", 0, framesShown());

        resetRequests();
        request();
        assertEquals("the hot ad is ready", 1, framesShown());
    }

    @Test
    public void hotStartShowsTellsTheGameAndReloads() throws Exception {
        start(true);
        idle();
        resetRequests();
        request();
        idle();
        assertEquals("display AdsSpBMWGamelashs", last());
        // The hot show leaves no frame behind after its callbacks, and the next request brings one
        // up again.
        assertEquals(0, framesShown());

        resetRequests();
        request();
        assertEquals("reloaded", 1, framesShown());
    }

    @Test
    public void showsOnEveryOtherReadyRequestAndOnlyLoadsWhenNotReady() throws Exception {
        start(true);
        idle();
        resetRequests();
        request();
        idle();
        // This is the second counted request on a ready ad, so it is skipped.
        request();
        assertEquals("every other ready request is skipped", 0, framesShown());
        // The third counted request shows.
        request();
        assertEquals(1, framesShown());

        // The ad is used up, so this request only loads and is not counted.
        request();
        idle();
        // Still the fourth counted request, so it is skipped; the fifth, below, shows.
        request();
        assertEquals("the request that only loaded was not counted", 0, framesShown());
        request();
        assertEquals(1, framesShown());
    }

    @Test
    public void coldStartWithNoFillStillSwapsToTheHotAd() throws Exception {
        start(false);
        // Started without the Play Store as installer, and the cold ad reports no fill, yet a hot
        // ad is still expected to display.
        SplBMWGameashAds.listenBMWGameer_cool.onNoAdError(new AdError());
        idle();
        resetRequests();
        request();
        idle();
        assertTrue(calls.contains("display AdsSpBMWGamelashs"));
    }
}
