// Stand-in for AppLovin MAX, an ad service that is not rebuilt: the reward of a rewarded ad.
package com.applovin.mediation;

public class MaxReward {
}
