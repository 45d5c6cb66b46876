// Stand-in for AppLovin MAX, an ad service that is not rebuilt: the ad that a callback is about.
package com.applovin.mediation;

public class MaxAd {
}
