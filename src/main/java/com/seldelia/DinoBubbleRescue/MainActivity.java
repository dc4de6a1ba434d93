package com.seldelia.DinoBubbleRescue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * Launcher activity: refreshes the stored ad IDs, shows the banner and loads the interstitials;
 * back shows an interstitial.
 */
public class MainActivity extends Activity {

    private FullMyAdsClass ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        // The IDs arrive on another thread, so the ads built below use the ones stored by an
        // earlier start.
        new AdsIDLoader(this);
        ads = new FullMyAdsClass(this);
        ads.createBannerCadangan(layout);
        ads.createInterstitialCadangan();
    }

    @Override
    public void onBackPressed() {
        // Shown before super, which finishes the activity.
        ads.showInterCadangan();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ads.onDestroy();
        super.onDestroy();
    }
}
