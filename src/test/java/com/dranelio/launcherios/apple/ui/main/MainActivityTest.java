/*
 * Exercises MainActivity under Robolectric through the system property stub.port, which tells the
 * activity which local port to ask for its dashboard. It checks that rows fetched over HTTP
 * replace the bundled ones and that the fetched JSON is saved under ios_launcher_api in the
 * personaldata prefs. It checks that the bundled rows stay when the connection is refused or when
 * the answer is an HTML page, and that Remote Config values are copied into the same prefs. Tests
 * may overwrite stub.port, so setUp saves its value and tearDown puts it back.
 */
package com.dranelio.launcherios.apple.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dranelio.launcherios.apple.testutil.Views;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import testsupport.StubNet;

/** The hub: dashboard rows from the server (the stand-in), else the local JSON; Remote Config into prefs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Value of stub.port as it stands right after StubNet.base(), kept so tearDown can restore it
     * after a test points the activity at another port.
     */
    private String port;

    @Before
    public void setUp() throws Exception {
        StubNet.base();
        port = System.getProperty("stub.port");
        // Picasso gets its context from this provider, so it must be set up before any activity
        // that loads images is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so without this a redirected port would leak
        // into every later test.
        System.setProperty("stub.port", port);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("personaldata", Context.MODE_PRIVATE);
    }

    private static View open() {
        // setup() drives the activity through create, start and resume; returning the decor view
        // lets text lookups search the whole window, dialogs excluded.
        return Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
    }

    @Test
    public void serverRowsReplaceTheLocalOnes() {
        View root = open();
        // The bundled row is there at once, while the server's rows arrive only after an
        // asynchronous load, hence the polling wait before checking a row that only the server
        // supplies.
        assertNotNull(Views.text(root, "Layout Design"));
        Views.idleUntil(() -> Views.text(root, "Islamic Hub") != null);
        assertNotNull(Views.text(root, "Islamic Hub"));
        // The raw server JSON is stored, so the quoted name of one of its rows must appear in the
        // saved string.
        assertTrue(prefs().getString("ios_launcher_api", "").contains("\"Quotes\""));
    }

    @Test
    public void localRowsWhenTheServerFails() throws Exception {
        // Binding port 0 takes a free port; closing the socket at the end of the try block leaves
        // a port nothing listens on, so the activity's request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("stub.port", String.valueOf(closed.getLocalPort()));
        }
        View root = open();
        Views.idle(1000);
        // Each of these titles comes from the bundled JSON; the title is passed as the assertion
        // message so a failure names the missing row.
        for (String title : new String[]{"Ringtones", "Video Player", "Layout Design", "Feedback"}) {
            assertNotNull(title, Views.text(root, title));
        }
        assertNull(Views.text(root, "Islamic Hub"));

        // an error page instead of JSON: the local rows stay and the page is not stored
        CountDownLatch answered = new CountDownLatch(1);
        // A real HTTP server on a free loopback port; it answers on its own thread, not on the
        // main looper.
        HttpServer errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", exchange -> {
            byte[] body = "<html>Service Unavailable</html>".getBytes();
            // Status 200 with an HTML body, so only the failure to parse it, not the status code,
            // can keep it out of the rows and prefs.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The latch is released after the response is closed, so the whole body has been sent,
            // and only for the dashboard request, so requests for other paths do not release it.
            if (exchange.getRequestURI().getPath().endsWith("dashboard.json")) answered.countDown();
        });
        errorPage.start();
        try {
            System.setProperty("stub.port", String.valueOf(errorPage.getAddress().getPort()));
            View again = open();
            // await blocks the test thread for up to 10 seconds while the server thread answers;
            // false here means the dashboard was never requested.
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            Thread.sleep(300); // the answer reaches the main looper
            Views.idle(1000);
            assertNotNull(Views.text(again, "Layout Design"));
            // The HTML text must not reach ios_launcher_api, so a bad answer never overwrites
            // previously stored rows.
            assertFalse(prefs().getString("ios_launcher_api", "").contains("Service Unavailable"));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges, and the finally
            // block does it even when an assertion fails.
            errorPage.stop(0);
        }
    }

    @Test
    public void remoteConfigValuesAreCopiedToPrefs() {
        Map<String, Object> values = new HashMap<>();
        // remote_data is a JSON list of names; each listed name is expected to be read from Remote
        // Config and written to prefs under the same key, as checked here for rc_probe.
        values.put("remote_data", "{\"remote_data\":[{\"name\":\"rc_probe\"}]}");
        values.put("rc_probe", "from-remote-config");
        // With no fetch, Remote Config serves these defaults, so the activity sees them as its
        // remote values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        open();
        Views.idle(500);
        assertEquals("from-remote-config", prefs().getString("rc_probe", ""));
    }
}
