package belvitor.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;


import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.bilali.pksports.R;
import com.galletia.news.AppController;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import belvitor.Model.IslamiDuasResponse.IslamiDuasResponse;
import belvitor.interfaces.VolleyResponse;
import belvitor.manager.ConnectionManager;
import belvitor.ringtones.DuasList;
import testsupport.StubNet;

@RunWith(RobolectricTestRunner.class)
public class SharepeepApiTest {

    private HttpServer server;
    private String base;
    private final List<String> requests = new ArrayList<>();
    private Application app;

    /** What a request handed to the caller's VolleyResponse. */
    private static class Result implements VolleyResponse {
        String body;
        VolleyError error;
        boolean done;

        @Override
        public void onResponse(String response) {
            body = response;
            done = true;
        }

        @Override
        public void onErrorResponse(VolleyError e) {
            error = e;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (AppController.getInstance() == null) {
            new AppController(app).onCreate(); // as MyApp does
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String uri = ex.getRequestURI().toString();
            requests.add(uri);
            int code = 200;
            String body;
            if (uri.contains("server_error")) {
                code = 500;
                body = "{}";
            } else if (uri.contains("malformed")) {
                body = "<html>not json";
            } else if (uri.contains("envelope_ok")) {
                body = "{\"error\":\"0\",\"message\":\"ok\",\"data\":1}";
            } else if (uri.contains("envelope_fail")) {
                body = "{\"error\":\"1\",\"message\":\"Account blocked\"}";
            } else {
                body = "{\"islamic_duas_list\":[{\"dua_urdu_name\":\"Morning\",\"dua_list\":[{\"dua\":\"d\"}]}]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void await(Result r) throws InterruptedException {
        for (int i = 0; i < 500 && !r.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void contentJsonWithoutEnvelopeReachesTheCallerAsServed() throws Exception {
        Result r = new Result();
        SharepeepApi.getIslamicDuas(app, base + "duas.json", r);
        await(r);

        assertNull(r.error);
        IslamiDuasResponse duas = new Gson().fromJson(r.body, IslamiDuasResponse.class);
        assertEquals("Morning", duas.getIslamicDuasList().get(0).getDuaUrduName());
        assertEquals("d", duas.getIslamicDuasList().get(0).getDuaList().get(0).getDua());
    }

    @Test
    public void urlsAreBuiltFromTheCallersArguments() throws Exception {
        Result search = new Result();
        SharepeepApi.getYoutubeResutlsApi(app, base + "search?part=snippet&key=k", "surah yaseen", "CAoQAA", search);
        await(search);
        Result matches = new Result();
        SharepeepApi.getMatchResutlsApi(app, base + "matches.json", "3", matches);
        await(matches);

        assertTrue(requests.contains("/search?part=snippet&key=k&q=surah+yaseen&pageToken=CAoQAA"));
        assertTrue(requests.contains("/matches.json?page=3"));

        // names and playlist ids go to the content host and the YouTube Data API; here the
        // test-side host mapping sends them to this server
        StubNet.base();
        String stubPort = System.getProperty("stub.port");
        System.setProperty("stub.port", String.valueOf(server.getAddress().getPort()));
        try {
            Result naats = new Result();
            SharepeepApi.getNaatsList(app, "Junaid%20Jamshed", naats);
            await(naats);
            Result playlist = new Result();
            SharepeepApi.getYoutubePlayList(app, "PL12", "stub-key-1", playlist);
            await(playlist);
        } finally {
            System.setProperty("stub.port", stubPort);
        }
        assertTrue(requests.contains("/content.example/apps/api/naats.json?category=Junaid%20Jamshed"));
        assertTrue(requests.contains("/www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PL12&key=stub-key-1"));
    }

    @Test
    public void serverErrorAndMalformedBodyReachTheCallersErrorBranch() throws Exception {
        Result failed = new Result();
        SharepeepApi.getQuranList(app, base + "server_error.json", failed);
        await(failed);
        Result malformed = new Result();
        SharepeepApi.getRecitersList(app, base + "malformed.json", malformed);
        await(malformed);

        assertNull(failed.body);
        assertTrue(failed.error instanceof ServerError);
        assertNull(malformed.body);
        assertTrue(malformed.error instanceof ParseError);
    }


    @Test
    public void onAServerErrorTheDuasScreenKeepsShowingItsCachedCopy() throws Exception {
        String cached = "{\"islamic_duas_list\":[{\"dua_urdu_name\":\"Cached\",\"dua_list\":[]}]}";
        app.getSharedPreferences("personaldata", Context.MODE_PRIVATE).edit().putString("dua_response", cached).commit();
        Intent intent = new Intent(app, DuasList.class);
        intent.putExtra("api_url", base + "server_error.json");
        DuasList screen = Robolectric.buildActivity(DuasList.class, intent).setup().get();
        for (int i = 0; i < 500 && !requests.contains("/server_error.json"); i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(requests.contains("/server_error.json"));
        ListView list = screen.findViewById(R.id.listview_duas);
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name);
        assertEquals("Cached", name.getText().toString());
        assertEquals(cached, app.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("dua_response", ""));
    }

    @Test
    public void connectionManagerForwardsOnlyEnvelopesWithErrorZero() throws Exception {
        Result ok = new Result();
        ConnectionManager.getInstance().volleyRequestWithoutDialog(app, base + "envelope_ok", Request.Method.GET, "t", ok);
        await(ok);
        assertNotNull(ok.body);
        assertTrue(ok.body.contains("\"data\":1"));

        Result refused = new Result();
        ConnectionManager.getInstance().volleyRequestWithoutDialog(app, base + "envelope_fail", Request.Method.GET, "t", refused);
        for (int i = 0; i < 300 && !"Account blocked".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Account blocked", ShadowToast.getTextOfLatestToast());
        assertTrue(!refused.done);
    }
}
