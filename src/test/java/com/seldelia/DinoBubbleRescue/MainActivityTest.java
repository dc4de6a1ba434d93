/*
 * Starts the activity twice against a mock ID server. The first run must store the IDs, and the
 * second must show an AdMob banner and, on back, an AdMob interstitial.
 */
package com.seldelia.DinoBubbleRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's start, in Robolectric, with MockWebServer serving the ad IDs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsStoresIdsShowsBannerAndInterstitialOnBack() throws Exception {
        MockWebServer server = new MockWebServer();
        // One response per start, since each onCreate fetches the IDs again.
        server.enqueue(new MockResponse().setBody(AdsIDLoaderTest.BODY));
        server.enqueue(new MockResponse().setBody(AdsIDLoaderTest.BODY));
        System.setProperty("ads.server", server.url("/").toString());

        // The fetch answers on an OkHttp thread, so this first start is what stores the IDs that
        // the second start's ads read.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        AdsIDLoaderTest.awaitAnswer(server);
        assertEquals("1/2", first.get().getSharedPreferences("AdsIklan", Context.MODE_PRIVATE).getString("XAB", null));
        first.destroy();

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        AdsIDLoaderTest.awaitAnswer(server);
        // Delivers the banner's posted load answer.
        shadowOf(Looper.getMainLooper()).idle();
        // The content frame holds the activity's RelativeLayout, whose first child is the banner.
        ViewGroup layout = second.get().findViewById(android.R.id.content);
        View banner = ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        second.get().onBackPressed();
        // The unit comes from XAI "3/4" in the served body.
        assertEquals("AdMob interstitial ca-app-pub-3/4", ShadowToast.getTextOfLatestToast());
        second.destroy();
        server.shutdown();
    }
}
