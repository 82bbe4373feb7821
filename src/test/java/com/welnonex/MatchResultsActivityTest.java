/*
 * Opens MatchResultsActivity on a results feed under Content.base() and waits with Content.until,
 * since rows appear only after the feed loads. It checks that the progress bar is hidden and
 * checks the header and team texts, including that the winning team takes the first slot.
 * Scrolling to the end loads further pages until an empty one arrives. After that, three matches
 * remain and no footer.
 */
package com.welnonex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Content;

/** match_results: pages of results, teams, scores and the winner; the next page on scroll; an empty page ends it. */
@RunWith(RobolectricTestRunner.class)
public class MatchResultsActivityTest {

    private String base;

    @Before
    public void setUp() throws Exception {
        base = Content.base();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsResultsWithTheWinnerFirstAndPagesUntilAnEmptyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchResultsActivity.class)
                .putExtra("api_url", base + "content.example/api/match_results.json");
        MatchResultsActivity activity = Robolectric.buildActivity(MatchResultsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        Content.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals("Oman vs UAE", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.resualtTextHeader));
        Content.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Pakistan vs India", text(row, R.id.resualtTextHeader));
        // the winner (India, team 2) is shown first with its own innings
        assertEquals("India", text(row, R.id.team1Name_results));
        // The score is shown as runs/wickets, both printed as decimals with one digit, so 161 for
        // 4 reads 161.0/4.0.
        assertEquals("161.0/4.0", text(row, R.id.team1ScoreWithWickets_results));
        assertEquals("Pakistan", text(row, R.id.team2Name_results));
        assertEquals("India won", text(row, R.id.matchFixture_results));

        // scrolling to the end loads page 2, then page 3 is empty: three matches and no footer
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // At least four items means a footer row now follows the three matches while more pages
        // may remain.
        Content.until(() -> list.getAdapter().getItemCount() >= 4);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the end again requests page 3, which is empty. The footer is then dropped
        // and the count falls back to exactly 3.
        Content.until(() -> list.getAdapter().getItemCount() == 3);
        // Position 2 must be scrolled to and bound before its holder can be read.
        list.scrollToPosition(2);
        Content.until(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("UAE vs Pakistan", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.resualtTextHeader));
    }
}
