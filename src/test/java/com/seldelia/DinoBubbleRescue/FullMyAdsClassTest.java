/*
 * Drives the ad helper against AdMob and Facebook classes that answer each load later on the main
 * looper: a well-formed ID loads and anything else fails. Each test seeds the "AdsIklan"
 * preferences, builds the helper and runs idle() so load answers arrive. It then checks the
 * layout's children and their visibility, the toasts from shown interstitials and the logged AdMob
 * requests.
 */
package com.seldelia.DinoBubbleRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullMyAdsClassTest {

    private Context context;
    private RelativeLayout layout;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        layout = new RelativeLayout(context);
    }

    private FullMyAdsClass adsWith(String... keysAndValues) {
        // Clears the file first, so keys from an earlier call don't carry over; arguments pair a
        // key with a value, so an odd count throws.
        SharedPreferences.Editor editor = context.getSharedPreferences("AdsIklan", Context.MODE_PRIVATE).edit().clear();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
        return new FullMyAdsClass(context);
    }

    private static void idle() {
        // Load answers are posted to the main looper, so no listener runs until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastAdMobLoad() {
        // Each AdMob load logs "load <unit> location <lat,lng or none>" under this tag.
        return ShadowLog.getLogsForTag("AdMob").get(ShadowLog.getLogsForTag("AdMob").size() - 1).msg;
    }

    @Test
    public void bannerShowsAdMobWhenLoaded() {
        adsWith("XAB", "1/2", "XFB", "3_4").createBannerCadangan(layout);
        idle();

        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
        // The helper prefixes the stored XAB with ca-app-pub-, and no Facebook view is added when
        // AdMob loads.
        assertTrue(lastAdMobLoad().startsWith("load ca-app-pub-1/2 "));
    }

    @Test
    public void failedAdMobBannerFallsBackToCentredFacebookBannerHiddenOnError() {
        // "bad" doesn't have the AdMob unit form, so the load fails: the AdMob view goes GONE and
        // a Facebook banner is added after it.
        adsWith("XAB", "bad", "XFB", "3_4").createBannerCadangan(layout);
        idle();

        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
        View facebook = layout.getChildAt(1);
        assertTrue(facebook instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, facebook.getVisibility());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) facebook.getLayoutParams()).getRule(RelativeLayout.CENTER_HORIZONTAL));

        ((com.google.android.gms.ads.AdView) layout.getChildAt(0)).loadAd(new AdRequest.Builder().build());
        idle();
        // A second AdMob failure must not add another fallback banner.
        assertEquals(2, layout.getChildCount());

        // The failing placement's banner is the third child, and onError hides it.
        adsWith("XFB", "bad").createBannerFB(layout);
        idle();
        assertEquals(View.GONE, layout.getChildAt(2).getVisibility());
    }

    @Test
    public void networksWithoutIdsAreSkipped() {
        FullMyAdsClass ads = adsWith("XFB", "3_4");
        ads.createBannerCadangan(layout);
        ads.createInterstitialCadangan();
        idle();
        ads.showInterCadangan();

        // With no XAB, no banner from either network is added; with no interstitial ID, nothing is
        // shown.
        assertEquals(0, layout.getChildCount());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Loads the interstitials, then shows one twice: each close or dismissal brings a new one. */
    private void assertShownTwice(FullMyAdsClass ads, String toast) {
        ads.createInterstitialCadangan();
        idle();
        for (int shown = 1; shown <= 2; shown++) {
            ads.showInterCadangan();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            // show clears the loaded flag, so the second pass only toasts if the close or
            // dismissal reloaded the ad during the idle() below.
            assertEquals(shown, ShadowToast.shownToastCount());
            idle();
        }
    }

    @Test
    public void interstitialShowsAdMobFirstAndLoadsANewOneAfterClose() {
        assertShownTwice(adsWith("XAI", "1/2", "XFI", "3_4"), "AdMob interstitial ca-app-pub-1/2");
    }

    @Test
    public void facebookInterstitialShowsWhenAdMobHasNoneAndReloadsAfterDismissal() {
        assertShownTwice(adsWith("XAI", "bad", "XFI", "3_4"), "Facebook interstitial 3_4");
    }

    @Test
    public void requestsCarryTheStoredLocationOrLosAngeles() {
        adsWith("XAB", "1/2", "XA", "51.5", "XO", "-0.1").createBannerCadangan(layout);
        // Without XUL set, requests carry no location.
        assertTrue(lastAdMobLoad().endsWith(" location none"));

        // Adds to the earlier keys without clearing them, so XA and XO stay at 51.5 and -0.1.
        context.getSharedPreferences("AdsIklan", Context.MODE_PRIVATE).edit().putBoolean("XUL", true).commit();
        new FullMyAdsClass(context).createBannerCadangan(layout);
        assertTrue(lastAdMobLoad().endsWith(" location 51.5,-0.1"));

        context.getSharedPreferences("AdsIklan", Context.MODE_PRIVATE).edit().putString("XO", "west").commit();
        new FullMyAdsClass(context).createBannerCadangan(layout);
        // XO no longer parses, so the request falls back to these fixed coordinates.
        assertTrue(lastAdMobLoad().endsWith(" location 34.050033,-118.212781"));
    }

    @Test
    public void onDestroyReleasesTheFacebookInterstitialAndAdMobBanner() {
        FullMyAdsClass ads = adsWith("XAB", "bad", "XFB", "3_4", "XFI", "3_4");
        ads.createBannerCadangan(layout);
        ads.createInterstitialCadangan();
        // Destroying before idle() means the queued answers reach destroyed ads. The failed AdMob
        // banner reports nothing, so no Facebook fallback is added, and the Facebook interstitial
        // is not loaded when shown.
        ads.onDestroy();
        idle();
        ads.showInterCadangan();

        assertEquals(1, layout.getChildCount());
        assertNull(ShadowToast.getLatestToast());
    }
}
