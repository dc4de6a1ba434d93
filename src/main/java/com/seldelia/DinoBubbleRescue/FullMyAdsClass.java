/*
 * Builds and shows AdMob and Facebook Audience Network banners and interstitials using the unit
 * IDs that AdsIDLoader stores in the "AdsIklan" preferences. The constructor reads the four IDs
 * once, so later preference writes only reach new instances. Banners try AdMob first and switch to
 * a Facebook banner when the AdMob load fails. Interstitials load on both networks, and
 * showInterCadangan shows the AdMob one if ready, else the Facebook one. Each dismissed
 * interstitial is reloaded by its listener so another is ready for the next show.
 */
package com.seldelia.DinoBubbleRescue;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FullMyAdsClass {

    private Context context;
    /*admob variable*/
    public static String
            BANNER_ADMOB = "XAB",
            INTER_ADMOB = "XAI",
            VIDEO_ADMOB = "VIDEO_ADMOB",
            LONG_ADMOB = "XO",
            LAT_ADMOB = "XA",
            ISLOCATION_ADMOB = "XUL",
            USEADMOB = "XIOMAY";

    /*facebook variable*/
    public static String
            BANNER_FB ="XFB",
            INTER_FB = "XFI";

    private SharedPreferences prefs;
    /**
     * Each is null until AdsIDLoader has stored a value, and the matching create method then does
     * nothing for that network.
     */
    private String bannerID, interstitialID, bannerFB, interFB;
    private AdView adView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.AdView bannerFBunit;
    private com.facebook.ads.InterstitialAd interFBunit;

    public FullMyAdsClass(Context c){
        this.context = c;
        prefs = context.getSharedPreferences("AdsIklan", Context.MODE_PRIVATE);
        // The keys are the same static names AdsIDLoader writes with, so both classes must use the
        // same preference file name.
        bannerID = prefs.getString(FullMyAdsClass.BANNER_ADMOB, null);
        interstitialID = prefs.getString(FullMyAdsClass.INTER_ADMOB, null);
        bannerFB = prefs.getString(FullMyAdsClass.BANNER_FB, null);
        interFB = prefs.getString(FullMyAdsClass.INTER_FB, null);
    }


    /**
     * Only attaches a location when the stored ISLOCATION_ADMOB flag is true; otherwise it builds
     * a plain request.
     */
    private AdRequest getAdRequest(){

        boolean isSearchLocationEnabled = prefs.getBoolean(FullMyAdsClass.ISLOCATION_ADMOB, false);
        if (isSearchLocationEnabled) {
            Location currentLocation = new Location("");
            try{
                // Latitude and longitude are stored as strings. If either fails to parse as a
                // number, the catch replaces both coordinates with the fixed values below.
                double latitude = Double.parseDouble(prefs.getString(FullMyAdsClass.LAT_ADMOB, null));
                currentLocation.setLatitude(latitude);
                double longitude = Double.parseDouble(prefs.getString(FullMyAdsClass.LONG_ADMOB, null));
                currentLocation.setLongitude(longitude);
            } catch (NumberFormatException e){
                /*LOS ANGELES*/
                currentLocation.setLatitude(34.050033);
                currentLocation.setLongitude(-118.212781);
            }

            // Both branches register the same test device ID.
            return new AdRequest.Builder()
                    .setLocation(currentLocation)
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
        }

        return new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
    }


    /**
     * Does nothing when no Facebook banner ID is stored. Otherwise it adds a new 50dp banner
     * centred horizontally in the layout and loads it.
     */
    public void createBannerFB(RelativeLayout layout){
        if (bannerFB != null){
            // Destroy the previous unit and remove it from the layout so repeated calls don't
            // leak or stack banners.
            if(bannerFBunit != null){
                bannerFBunit.destroy();
                layout.removeView(bannerFBunit);
            }

            bannerFBunit = new com.facebook.ads.AdView(context, bannerFB, AdSize.BANNER_HEIGHT_50);
            bannerFBunit.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // GONE hides the failed banner so it takes no room in the layout until a later
                    // load succeeds.
                    bannerFBunit.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    bannerFBunit.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            //end banner callback

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(bannerFBunit, params);
            bannerFBunit.loadAd();
        }
    }

    /**
     * Shows an AdMob banner built from the stored ID. If that banner fails to load, it falls back
     * to createBannerFB in the same layout.
     */
    public void createBannerCadangan(final RelativeLayout layout){
        if (adView != null)
            adView.destroy();

        if (bannerID != null) {
            //DISPLAY  BANNER
            adView = new AdView(context);
            // The stored ID holds only what follows the "ca-app-pub-" prefix, which is added here.
            adView.setAdUnitId("ca-app-pub-" + bannerID);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.loadAd(getAdRequest());
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adView.setVisibility(View.GONE);
                    // Facebook is tried only after AdMob reports a failure, so one failed AdMob
                    // load leads to one Facebook banner request.
                    createBannerFB(layout);
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
            layout.addView(adView);
        }
    }

    /**
     * Loads an interstitial on each network whose ID is stored, so both may be ready at once. A
     * call with neither ID stored does nothing.
     */
    public void createInterstitialCadangan(){
        if (interstitialID != null) {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdUnitId("ca-app-pub-"+interstitialID);
            mInterstitialAd.loadAd(getAdRequest());
            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    // A closed AdMob interstitial is replaced by a newly created and loaded one,
                    // so mInterstitialAd always points at the latest unit.
                    createInterstitialCadangan();
                }
            });

        }

        if (interFB != null){
            if (interFBunit != null)
                interFBunit.destroy();

            interFBunit = new com.facebook.ads.InterstitialAd(context, interFB);
            interFBunit.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The same Facebook unit is loaded again after it is dismissed.
                    interFBunit.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interFBunit.loadAd();
        }

    }

    /**
     * AdMob wins whenever its ad is loaded. If neither ad is ready, the call shows nothing and
     * does not start a load.
     */
    public void showInterCadangan(){
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else if (interFBunit != null && interFBunit.isAdLoaded()){
            interFBunit.show();
        }
    }

    /**
     * Releases both banner views and the Facebook interstitial. The AdMob interstitial is left as
     * it is.
     */
    public void onDestroy(){
        if (bannerFBunit != null)
            bannerFBunit.destroy();
        if (interFBunit != null)
            interFBunit.destroy();
        if (adView != null)
            adView.destroy();
    }
}
