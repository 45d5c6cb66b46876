// Stand-in for AppLovin MAX, an ad service that is not rebuilt: why a load or a display failed.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
