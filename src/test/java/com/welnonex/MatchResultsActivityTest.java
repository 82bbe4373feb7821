package com.welnonex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.galletia.news.AppController;
import com.galletia.news.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** match_results: pages of results, teams, scores and the winner; the next page on scroll; an empty page ends it. */
@RunWith(RobolectricTestRunner.class)
public class MatchResultsActivityTest {

    private static String match(int id, String title, String result) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"match_result\":\"" + result + "\","
                + "\"team_1_id\":1,\"team_2_id\":2,\"match_won_by_id\":2,"
                + "\"teamA\":{\"name\":\"Pakistan\"},\"teamB\":{\"name\":\"India\"},"
                + "\"innings\":[{\"runs\":150,\"wickets\":3,\"overs\":20,\"batting_team_id\":1},"
                + "{\"runs\":151,\"wickets\":5,\"overs\":19.2,\"batting_team_id\":2}]}";
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        if (AppController.getInstance() == null) {
            new AppController(RuntimeEnvironment.getApplication()).onCreate();
        }
        server = new LocalServer()
                .answer("/results?page=1", "{\"matches\":[" + match(1, "1st T20", "India won by 5 wickets") + ","
                        + match(2, "2nd T20", "India won by 5 wickets") + "]}")
                .answer("/results?page=2", "{\"matches\":[" + match(3, "3rd T20", "India won by 5 wickets") + "]}")
                .answer("/results?page=3", "{\"matches\":[]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsResultsWithTheWinnerFirstAndPagesUntilAnEmptyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchResultsActivity.class)
                .putExtra("api_url", server.url("/results"));
        MatchResultsActivity activity = Robolectric.buildActivity(MatchResultsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        LocalServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1st T20", text(row, R.id.resualtTextHeader));
        // the winner (India, team 2) is shown first with its own innings
        assertEquals("India", text(row, R.id.team1Name_results));
        assertEquals("151.0/5.0", text(row, R.id.team1ScoreWithWickets_results));
        assertEquals("Pakistan", text(row, R.id.team2Name_results));
        assertEquals("India won by 5 wickets", text(row, R.id.matchFixture_results));

        // scrolling to the end loads page 2, then page 3 is empty: three matches and no footer
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() >= 4);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(2);
        LocalServer.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("3rd T20", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.resualtTextHeader));
    }
}
