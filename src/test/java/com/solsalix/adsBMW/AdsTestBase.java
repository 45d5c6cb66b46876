package com.solsalix.adsBMW;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Starts the ads as the game does, with a callback that records what the game is told.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestBase {
    Activity activity;
    /**
     * One string per callback, in arrival order, such as "display AdsRBMWGameeward"; tests compare
     * the whole list or read only its last entry.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Records only. It never calls back into the ads, so what a test reads is exactly what the ad
     * classes reported.
     */
    final AndProxyBMWCallback game = new AndProxyBMWCallback() {
        public void OnLoaBMWGamedFinish(String adType, String adId) { calls.add("loaded " + adType + " " + adId); }
        public void OnDiBMWGamesplay(String adType) { calls.add("display " + adType); }
        public void OnVediBMWGameoClose(String adType, String adId, boolean rewarded) { calls.add("close " + adType + " " + adId + " " + rewarded); }
        public void OnVediBMWGameoClick(String adType) { calls.add("click " + adType); }
        public void OnExcBMWGameeption(String adType, String message) { calls.add("exception " + adType + " " + message); }
    };

    @Before
    public void resetGame() {
        // Ad callbacks are queued on Robolectric's main looper and reach the recorder only when
        // idle runs them, so a test calls idle after each load or show before it reads calls.
        // Helpers below reach a class's pending retry by reflection and fire it at once.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // The static settings outlive each test, so each one is put back here: three shows per
        // turn, neither network first, and no shows counted yet.
        ADBMWGameMgr.MaxINTTimesRemoteConfig = 3;
        ADBMWGameMgr.MaxRvTimesBMWGameRemoteCfg = 3;
        ADBMWGameMgr.IsTopOBMWGamenFrist = false;
        ADBMWGameMgr.IsIronSBMWGameource_Frist = false;
        InterBMWGameAds.maxIntTimes = 0;
        RewaBMWGamerdAds.maxRvBMWGameTimes = 0;
        // Drains what building the activity queued, so each test starts with an empty main queue.
        idle();
    }

    void start(boolean fromGooglePlay) {
        // Without the Play Store as installer the full-screen classes load nothing, as the shared
        // tests check.
        if (fromGooglePlay) installFromGooglePlay();
        ADBMWGameMgr.InitBMWGame(activity, game);
    }

    void installFromGooglePlay() {
        // Makes getInstallerPackageName return the Play Store package for this app, which is what
        // ADBMWGameMgr.isInstalledFromGooglePlay compares against.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
    }

    static void idle() {
        // Runs the tasks that are due now, and any that they post, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String last() {
        // Throws when nothing has been reported yet.
        return calls.get(calls.size() - 1);
    }

    /** The retry that the class keeps pending in the given field, or null. */
    static TimerTask pending(Class<?> adsClass, String field) throws Exception {
        // getDeclaredField finds private fields too, and get(null) reads the static value; a null
        // field casts to null.
        Field f = adsClass.getDeclaredField(field);
        f.setAccessible(true);
        return (TimerTask) f.get(null);
    }

    /** Runs the pending retry now instead of on its timer. */
    static void runNow(TimerTask retry) {
        // Cancelling first keeps the Timer from running the task again when its delay ends; run
        // then happens on the test thread, and idle delivers what it posted.
        retry.cancel();
        retry.run();
        idle();
    }
}
