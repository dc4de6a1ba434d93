// Stand-in for the AdMob SDK, served by no registry here: only the members the app calls.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {

    /** An ad that takes a load's answer and gives the listener to tell, or null. */
    interface Target {
        AdListener answer(boolean loaded);
    }

    private final Location location;

    private AdRequest(Location location) {
        this.location = location;
    }

    /** Logs the load and answers it later on the main thread: a well-formed unit loads. */
    void load(String unit, final Target target) {
        Log.i("AdMob", "load " + unit + " location "
                + (location == null ? "none" : location.getLatitude() + "," + location.getLongitude()));
        final boolean loaded = unit != null && unit.matches("ca-app-pub-\\d+/\\d+");
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = target.answer(loaded);
            if (listener != null && loaded) {
                listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(1);
            }
        });
    }

    public static class Builder {
        private Location location;

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        /**
         * Ignores the ID; AdMob's builder marks that device as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(location);
        }
    }
}
