// Stand-in for TopOn, an ad service that is not rebuilt: what its ad stand-ins share. A load makes
// the ad ready, a show of a ready ad uses it up; the callbacks are posted to the main thread, and
// a display earns a small fixed revenue.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public abstract class ATStandInAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public boolean isAdReady() {
        return ready;
    }

    /**
     * A load here always succeeds, unlike TopOn, where it can fail and call the failure callback
     * instead.
     */
    protected void startLoad(Runnable loaded) {
        mainHandler.post(() -> {
            ready = true;
            loaded.run();
        });
    }

    protected void startShow(Runnable shown) {
        if (!ready) return;
        ready = false;
        mainHandler.post(shown);
    }

    protected static ATAdInfo impression() {
        return new ATAdInfo("USD", 0.01);
    }
}
