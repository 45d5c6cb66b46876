// Stand-in for TopOn, an ad service that is not rebuilt: why a load or a play failed.
package com.anythink.core.api;

public class AdError {
}
