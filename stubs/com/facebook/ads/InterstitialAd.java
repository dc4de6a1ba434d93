// Stand-in for the Facebook Audience Network SDK, served by no registry here: only the members the app calls.
// show() puts up a Toast naming the placement, then reports the ad displayed and dismissed.
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd implements Loader.Target {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded, destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Loader.load(placementId, this);
    }

    @Override
    public AdListener answer(boolean loaded) {
        this.loaded = loaded && !destroyed;
        return destroyed ? null : listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Toast.makeText(context, "Facebook interstitial " + placementId, Toast.LENGTH_SHORT).show();
        loaded = false;
        if (listener != null) {
            // Dismissed at once; the SDK waits for the user to close the ad.
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
