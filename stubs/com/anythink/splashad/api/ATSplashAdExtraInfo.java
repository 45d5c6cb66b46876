// Stand-in for TopOn, an ad service that is not rebuilt: details of a splash's dismissal.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
