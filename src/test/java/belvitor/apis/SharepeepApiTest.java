/*
 * Robolectric tests of SharepeepApi, where each call goes through the app's Volley queue to a URL
 * under Content.base() and reports to a Result that the test waits on. The cases cover a body
 * passed on unchanged, URLs built from the caller's arguments, the VolleyError type each failure
 * gives, and DuasList keeping its cached copy when its request fails.
 */
package belvitor.apis;

import static org.junit.Assert.assertEquals;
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
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.galletia.news.AppController;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import belvitor.Model.IslamiDuasResponse.IslamiDuasResponse;
import belvitor.interfaces.VolleyResponse;
import belvitor.ringtones.DuasList;
import testsupport.Content;

@RunWith(RobolectricTestRunner.class)
public class SharepeepApiTest {

    private String base;
    private Application app;

    /** What a request handed to the caller's VolleyResponse. */
    private static class Result implements VolleyResponse {
        String body;
        VolleyError error;
        /**
         * Both callbacks set done, so await returns after success or failure; the tests then
         * expect exactly one of body and error to be filled.
         */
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
        base = Content.base(); // the Volley queue as MyApp makes it, and the content stand-in
    }

    private void await(Result r) {
        // Volley answers asynchronously, so the test waits here until one of the two callbacks has
        // run.
        Content.until(() -> r.done);
    }

    @Test
    public void contentJsonWithoutEnvelopeReachesTheCallerAsServed() throws Exception {
        Result r = new Result();
        SharepeepApi.getIslamicDuas(app, base + "content.example/api/read_dua.json", r);
        await(r);

        assertNull(r.error);
        // Parsing the body straight into IslamiDuasResponse makes the test fail if SharepeepApi
        // wraps or alters what the server sent.
        IslamiDuasResponse duas = new Gson().fromJson(r.body, IslamiDuasResponse.class);
        assertEquals("Morning Duas", duas.getIslamicDuasList().get(0).getDuaUrduName());
        assertEquals("O Allah, by You we enter the morning", duas.getIslamicDuasList().get(0).getDuaList().get(0).getEngTranslation());
    }

    @Test
    public void urlsAreBuiltFromTheCallersArguments() throws Exception {
        // names and playlist ids go to the content host and the YouTube Data API
        Result naats = new Result();
        // Only a reciter's name, and below a playlist id and API key, are passed in; the bodies
        // can match only if SharepeepApi built the right content-host and YouTube URLs from them.
        SharepeepApi.getNaatsList(app, "Qadri", naats);
        await(naats);
        Result playlist = new Result();
        SharepeepApi.getYoutubePlayList(app, "PLstubNaats", "stub-key-1", playlist);
        await(playlist);
        assertTrue(naats.body, naats.body.contains("Tajdar-e-Haram"));
        assertTrue(playlist.body, playlist.body.contains("Naat Sharif 1"));
    }

    @Test
    public void serverErrorAndMalformedBodyReachTheCallersErrorBranch() throws Exception {
        Result failed = new Result();
        // missing.json answers with an HTTP error status; Volley reports 4xx statuses as
        // ClientError, a subclass of ServerError, so the instanceof check below holds for either.
        SharepeepApi.getQuranList(app, base + "content.example/api/missing.json", failed);
        await(failed);
        Result malformed = new Result();
        // malformed.json is served but cannot be parsed, and that must reach onErrorResponse as a
        // ParseError, never onResponse.
        SharepeepApi.getRecitersList(app, base + "content.example/api/malformed.json", malformed);
        await(malformed);

        assertNull(failed.body);
        assertTrue(failed.error instanceof ServerError);
        assertNull(malformed.body);
        assertTrue(malformed.error instanceof ParseError);
    }


    @Test
    public void onAServerErrorTheDuasScreenKeepsShowingItsCachedCopy() throws Exception {
        String cached = "{\"islamic_duas_list\":[{\"dua_urdu_name\":\"Cached\",\"dua_list\":[]}]}";
        // Seeds the cache the screen reads under "dua_response"; commit writes it before the
        // activity starts.
        app.getSharedPreferences("personaldata", Context.MODE_PRIVATE).edit().putString("dua_response", cached).commit();
        AtomicInteger finished = new AtomicInteger();
        // Counting REQUEST_FINISHED shows when the failing request is over; a Result cannot be
        // used because the screen makes the request with its own callback.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.incrementAndGet();
        });
        Intent intent = new Intent(app, DuasList.class);
        intent.putExtra("api_url", base + "content.example/api/missing.json");
        DuasList screen = Robolectric.buildActivity(DuasList.class, intent).setup().get();
        Content.until(() -> finished.get() > 0);
        // Volley delivers its error on the main looper, so idling it lets the screen's error
        // handler run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.listview_duas);
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name);
        assertEquals("Cached", name.getText().toString());
        // The stored JSON must be unchanged, so the error path neither clears nor overwrites the
        // cache.
        assertEquals(cached, app.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("dua_response", ""));
    }
}
