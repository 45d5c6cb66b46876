/*
 * Each subclass plugs one ad class in through the abstract hooks, so every test here runs once for
 * interstitials and once for rewarded videos. The tests pin down the install gate, the order in
 * which MAX and TopOn are shown, the single delayed retry after a failed TopOn load, and that a
 * load already in progress is not started a second time.
 */
package com.solsalix.adsBMW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.TimerTask;

/**
 * The jobs and rules that interstitials and rewarded videos share, run for each of them.
 */
public abstract class FullscreenAdsTest extends AdsTestBase {
    abstract Class<?> adsClass();
    abstract String type();
    abstract String maxId();
    abstract String topId();
    abstract void load();
    abstract boolean loaded();
    abstract void show();
    /** What the close reports after a full view. */
    abstract boolean rewarded();
    abstract void failTopLoad();
    abstract String retryField();
    abstract String topListenerField();
    abstract String topLoadedCallback();
    abstract void setShows(int shows);
    abstract int shows();

    /**
     * The string the recorder builds for a close, for example "close AdsRBMWGameeward <id> true"
     * after a full rewarded view.
     */
    String closed(String id) {
        return "close " + type() + " " + id + " " + rewarded();
    }

    @Test
    public void loadsBothNetworksOnlyWhenInstalledFromGooglePlay() {
        start(false);
        load();
        idle();
        assertFalse(loaded());
        assertTrue(calls.isEmpty());

        installFromGooglePlay();
        load();
        idle();
        assertTrue(loaded());
        // Only MAX's load reaches the game. TopOn's load is silent, so the show below is what
        // proves that TopOn loaded too.
        assertEquals(Arrays.asList("loaded " + type() + " " + maxId()), calls);
        show();
        idle();
        assertTrue("TopOn is loaded too", loaded());
    }

    @Test
    public void showsMaxFirstAndReportsDisplayAndClose() {
        start(true);
        load();
        idle();
        show();
        idle();
        // With the count below three and neither flag set, MAX is shown first.
        assertEquals(Arrays.asList("loaded " + type() + " " + maxId(), "display " + type(), closed(maxId())), calls);
    }

    @Test
    public void retriesAFailedTopOnLoadOnceTenSecondsLater() throws Exception {
        start(true);
        failTopLoad();
        TimerTask retry = pending(adsClass(), retryField());
        long delay = retry.scheduledExecutionTime() - System.currentTimeMillis();
        // The window allows up to a second between scheduling the retry and reading the clock
        // here.
        assertTrue("delay " + delay, delay > 9000 && delay <= 10000);
        assertFalse(loaded());

        // The retry starts a new TopOn load; its success makes the ad ready and clears the pending
        // field.
        runNow(retry);
        assertTrue(loaded());
        assertNull(pending(adsClass(), retryField()));
    }

    @Test
    public void failuresWhileARetryWaitsScheduleNoSecondOne() throws Exception {
        start(true);
        failTopLoad();
        TimerTask retry = pending(adsClass(), retryField());
        failTopLoad();
        // A failure while a retry is pending must keep the same task and must not add a second
        // one.
        assertSame(retry, pending(adsClass(), retryField()));
        // Cancelled and run here, so the Timer does not fire into a later test.
        runNow(retry);
    }

    @Test
    public void afterTheRemoteCountTheNextShowGoesToTopOnAndTheCountResets() {
        start(true);
        load();
        idle();
        // With the count at the remote value of three, this show goes to TopOn and the count ends
        // at 1.
        setShows(3);
        show();
        idle();
        assertEquals(closed(topId()), last());
        assertEquals(1, shows());

        // The message holds that TopOn was not ready this time, so MAX shows even with the count
        // at three, and the count still ends at 1.
        setShows(3);
        show();
        idle();
        assertEquals("TopOn was not ready", closed(maxId()), last());
        assertEquals(1, shows());
    }

    @Test
    public void topOnFirstUnlessIronSourceFirst() {
        ADBMWGameMgr.IsTopOBMWGamenFrist = true;
        start(true);
        load();
        idle();
        show();
        idle();
        assertEquals(closed(topId()), last());

        // With both flags set MAX is shown, so this flag outranks the TopOn-first one.
        ADBMWGameMgr.IsIronSBMWGameource_Frist = true;
        load();
        idle();
        show();
        idle();
        assertEquals(closed(maxId()), last());
    }

    @Test
    public void topOnIsTheFallbackAndIsLoadedAgreesWithShow() {
        start(true);
        load();
        idle();
        show();
        idle();
        // MAX's ad is used up, but the ready check still passes because TopOn is ready.
        assertTrue(loaded());
        show();
        idle();
        assertEquals(closed(topId()), last());

        assertFalse(loaded());
        int before = calls.size();
        show();
        idle();
        // A show with neither network ready reports nothing to the game, not even an error.
        assertEquals(before, calls.size());
    }

    @Test
    public void aSecondLoadWhileTopOnLoadsStartsNone() throws Exception {
        // No setAccessible is called, so the listener field must stay visible to this package and
        // must not be final, or the set below fails.
        Field field = adsClass().getDeclaredField(topListenerField());
        Object listener = field.get(null);
        int[] loads = {0};
        // The proxy forwards every call to the real listener and counts only TopOn's loaded
        // callback.
        field.set(null, Proxy.newProxyInstance(field.getType().getClassLoader(), new Class<?>[]{field.getType()},
                (proxy, method, args) -> {
                    if (method.getName().equals(topLoadedCallback())) loads[0]++;
                    return method.invoke(listener, args);
                }));
        try {
            start(true);
            load();
            load();
            idle();
            // Two loads before the looper runs must start a single TopOn load.
            assertEquals(1, loads[0]);
        } finally {
            // Put back because the static field outlives this test.
            field.set(null, listener);
        }
    }
}
