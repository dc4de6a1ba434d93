// Stand-in for the Facebook Audience Network SDK, served by no registry here: only the members the app calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Answers a load later on the main thread, as the SDK does: a well-formed placement loads. */
class Loader {

    /** An ad that takes a load's answer and gives the listener to tell, or null. */
    interface Target extends Ad {
        AdListener answer(boolean loaded);
    }

    static void load(String placementId, final Target target) {
        Log.i("FacebookAds", "load " + placementId);
        // Loads by format alone; the SDK asks its server.
        final boolean loaded = placementId.matches("\\d+_\\d+");
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = target.answer(loaded);
            if (listener != null && loaded) {
                listener.onAdLoaded(target);
            } else if (listener != null) {
                listener.onError(target, new AdError());
            }
        });
    }
}
