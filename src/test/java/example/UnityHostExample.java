/*
 * Runs one pass in the order a game would: start with a callback that prints each report, then
 * load and show an interstitial, then a rewarded video, then request a splash. The main looper is
 * drained after each step, so the posted callbacks print in between. It asserts nothing.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solsalix.adsBMW.ADBMWGameMgr;
import com.solsalix.adsBMW.AndProxyBMWCallback;
import com.solsalix.adsBMW.InterBMWGameAds;
import com.solsalix.adsBMW.RewaBMWGamerdAds;
import com.solsalix.adsBMW.SplBMWGameashAds;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part: starts the ads as the game does and makes the game's calls, printing what
 * comes back. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Sends android.util.Log output, such as the revenue lines, to the same console as the
        // prints.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The installer is never set to the Play Store here, so by the rule the shared full-screen
        // tests check, both ready checks below print false and the shows report nothing.
        UnityPlayer.currentActivity = activity;
        ADBMWGameMgr.InitBMWGame(activity, new AndProxyBMWCallback() {
            public void OnLoaBMWGamedFinish(String adType, String adId) {
                System.out.println("game <- OnLoaBMWGamedFinish(" + adType + ", " + adId + ")");
            }

            public void OnDiBMWGamesplay(String adType) {
                System.out.println("game <- OnDiBMWGamesplay(" + adType + ")");
            }

            public void OnVediBMWGameoClose(String adType, String adId, boolean rewarded) {
                System.out.println("game <- OnVediBMWGameoClose(" + adType + ", " + adId + ", " + rewarded + ")");
            }

            public void OnVediBMWGameoClick(String adType) {
                System.out.println("game <- OnVediBMWGameoClick(" + adType + ")");
            }

            public void OnExcBMWGameeption(String adType, String message) {
                System.out.println("game <- OnExcBMWGameeption(" + adType + ", " + message + ")");
            }
        });
        // Lets the cold splash that start began load and run before the game's own calls.
        idle();

        InterBMWGameAds.LoadAds("inter");
        idle();
        System.out.println("InterBMWGameAds.IsLoadedAd() = " + InterBMWGameAds.IsLoadedAd());
        InterBMWGameAds.ShowAds("inter");
        idle();

        RewaBMWGamerdAds.LoaBMWGamedAds("reward");
        idle();
        System.out.println("RewaBMWGamerdAds.IsLoBMWGameadedAd() = " + RewaBMWGamerdAds.IsLoBMWGameadedAd());
        RewaBMWGamerdAds.ShowBMWGameAds("reward");
        idle();

        SplBMWGameashAds.ShowBMWGameAds("splash", "resume");
        idle();
        System.out.println("done");
    }

    /**
     * Runs the tasks due now on the main looper, and any they post, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
