// Stand-in for the AdMob SDK, served by no registry here: only the members the app calls.
// show() puts up a Toast naming the unit, then reports the ad closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd implements AdRequest.Target {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, this);
    }

    @Override
    public AdListener answer(boolean loaded) {
        this.loaded = loaded;
        return listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Toast.makeText(context, "AdMob interstitial " + adUnitId, Toast.LENGTH_SHORT).show();
        loaded = false;
        if (listener != null) {
            // Closes at once; AdMob waits for the user to close the ad.
            listener.onAdClosed();
        }
    }
}
