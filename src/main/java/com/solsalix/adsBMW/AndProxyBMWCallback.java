/*
 * Each callback names the ad type as a string; load and close also carry an ad id, and close says
 * whether the viewer earned a reward, which interstitials always report as false.
 */
package com.solsalix.adsBMW;

/**
 * The game's side of the ads. The C# code implements it through Unity's AndroidJavaProxy and
 * hands it to ADBMWGameMgr.InitBMWGame.
 */
public interface AndProxyBMWCallback {
    void OnLoaBMWGamedFinish(String adType, String adId);

    void OnDiBMWGamesplay(String adType);

    void OnVediBMWGameoClose(String adType, String adId, boolean rewarded);

    void OnVediBMWGameoClick(String adType);

    void OnExcBMWGameeption(String adType, String message);
}
