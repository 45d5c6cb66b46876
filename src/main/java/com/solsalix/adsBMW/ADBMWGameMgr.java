/*
 * InitBMWGame is the one call the game makes: it keeps the callback in a static field, then starts
 * the splash, interstitial and rewarded classes in that order. Those classes, and the tests that
 * reset them, share the static counts and flags below. Two package helpers report whether the
 * installing store is the Play Store and give the country of the default locale.
 */
package com.solsalix.adsBMW;

import android.content.Context;

import java.util.Locale;

/**
 * Entry point for the game. Holds the game's callback and the remote config values that the ad
 * classes read.
 */
public class ADBMWGameMgr {
    /**
     * Interstitial displays before the next show goes to TopOn.
     */
    public static int MaxINTTimesRemoteConfig = 3;
    /**
     * Rewarded displays before the next show goes to TopOn.
     */
    public static int MaxRvTimesBMWGameRemoteCfg = 3;
    public static boolean IsTopOBMWGamenFrist = false;
    public static boolean IsIronSBMWGameource_Frist = false;
    public static AndProxyBMWCallback andProxyBMWCallback;

    public static void InitBMWGame(Context context, AndProxyBMWCallback callback) {
        andProxyBMWCallback = callback;
        SplBMWGameashAds.InitBMWGameSplash(context);
        InterBMWGameAds.InitBMWGameInter(context);
        RewaBMWGamerdAds.InitReBMWGameward(context);
    }

    static boolean isInstalledFromGooglePlay(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // getInstallerPackageName gives null for an app that no store installed, and equals on the
        // literal turns that into false.
        return "com.android.vending".equals(installer);
    }

    static String getCouBMWGamentryCode() {
        return Locale.getDefault().getCountry();
    }
}
