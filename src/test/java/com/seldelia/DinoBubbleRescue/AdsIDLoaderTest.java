/*
 * Checks the ad-ID fetch against a MockWebServer. Each test queues one response, constructs the
 * loader, which sends its request without any further call, and waits until OkHttp has finished
 * before reading the "AdsIklan" preferences. Every served ID must be stored. A body that doesn't
 * parse, an error status or an incomplete ID set must leave stored values as asserted below.
 */
package com.seldelia.DinoBubbleRescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsIDLoaderTest {

    /**
     * A complete answer whose "ID" object holds all eight keys; MainActivityTest serves it too.
     */
    static final String BODY = "{\"ID\":{\"XAB\":\"1/2\",\"XAI\":\"3/4\",\"XFB\":\"5_6\",\"XFI\":\"7_8\","
            + "\"XO\":\"-0.1\",\"XA\":\"51.5\",\"XUL\":true,\"XIOMAY\":false}}";

    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The loader takes its base URL from this property, so its request reaches the mock
        // server.
        System.setProperty("ads.server", server.url("/").toString());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AdsIklan", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits for the request, then for OkHttp's thread, named after the url while it runs the call and its callback. */
    static RecordedRequest awaitAnswer(MockWebServer server) throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        String running = "OkHttp " + server.url("/");
        long end = System.currentTimeMillis() + 10_000;
        // Polls every 10 ms for up to 10 s; assertTrue fails the test if the deadline passes while
        // the thread is still alive.
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith(running))) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        return request;
    }

    private RecordedRequest load(MockResponse response) throws Exception {
        server.enqueue(response);
        // Waiting for the answer here means the assertions read the preferences after the loader
        // has written them.
        new AdsIDLoader(RuntimeEnvironment.getApplication());
        return awaitAnswer(server);
    }

    @Test
    public void storesEveryServedId() throws Exception {
        RecordedRequest request = load(new MockResponse().setBody(BODY));

        assertEquals("/Api/gameid.php?id=com.seldelia.DinoBubbleRescue", request.getPath());
        // The TreeMap sorts the keys, so the expected string doesn't depend on the preferences'
        // map order.
        assertEquals("{XA=51.5, XAB=1/2, XAI=3/4, XFB=5_6, XFI=7_8, XIOMAY=false, XO=-0.1, XUL=true}",
                new TreeMap<>(prefs.getAll()).toString());
    }

    @Test
    public void shortBodyErrorAnswerAndMissingKeyKeepStoredValues() throws Exception {
        // commit writes synchronously, so the old values are in place before the first load.
        prefs.edit().putString("XAB", "old").putString("XFI", "old").putString("XO", "old").commit();

        load(new MockResponse().setBody("{\"\"}"));
        load(new MockResponse().setResponseCode(500).setBody(BODY));
        assertEquals("old", prefs.getString("XAB", null));

        // XFI is missing from this body: XAB and XFB are overwritten, yet XFI and the served XO
        // both keep their old values.
        load(new MockResponse().setBody("{\"ID\":{\"XAB\":\"1/2\",\"XAI\":\"3/4\",\"XFB\":\"5_6\",\"XO\":\"9\"}}"));
        assertEquals("1/2", prefs.getString("XAB", null));
        assertEquals("5_6", prefs.getString("XFB", null));
        assertEquals("old", prefs.getString("XFI", null));
        assertEquals("old", prefs.getString("XO", null));
    }
}
