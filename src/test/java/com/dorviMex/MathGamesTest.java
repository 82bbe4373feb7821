/*
 * Drives the math games through GameModeActivity. The "game" extra and a difficulty card decide
 * which game activity starts and with which "game" extra, and the mode screen finishes itself. The
 * helpers build each game, read the two operands from rand1 and rand2, and answer by clicking
 * digit buttons. The tests check scoring, error counting, a timed round that ends in a final
 * layout with a shareable score, and what pausing, back and the exit dialog do to a running game.
 */
package com.dorviMex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bilali.pksports.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The math row of the hub: GameModeActivity -> a difficulty -> the timed game. */
@RunWith(RobolectricTestRunner.class)
public class MathGamesTest {

    /**
     * DIGITS[n] is the button id for digit n, so DIGITS[7] is btn_seven; the order must stay zero
     * to nine.
     */
    private static final int[] DIGITS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    @Before
    public void setUp() {
        // the raw sounds are short WAVs: let the shadow player know them
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Picks the difficulty on the mode screen and returns the game intent it starts. */
    private static Intent pick(String game, int card) {
        Intent hub = new Intent(RuntimeEnvironment.getApplication(), GameModeActivity.class)
                .putExtra("game", game).putExtra("play", "play_1");
        GameModeActivity mode = Robolectric.buildActivity(GameModeActivity.class, hub).setup().get();
        mode.findViewById(card).performClick();
        // Picking a card both starts the game and finishes the mode screen.
        assertTrue(mode.isFinishing());
        return shadowOf(mode).getNextStartedActivity();
    }

    private static <T extends Activity> T play(Class<T> game, Intent intent) {
        T activity = Robolectric.buildActivity(game, intent).setup().get();
        // Idling runs the work posted during setup, such as showing the first question.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static int number(Activity a, int id) {
        // The view must hold a plain integer; any other text makes parseInt throw.
        return Integer.parseInt(text(a, id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int answer) {
        // Clicks one button per decimal digit, so 12 clicks btn_one then btn_two; the answer must
        // not be negative.
        for (char c : String.valueOf(answer).toCharArray()) {
            a.findViewById(DIGITS[c - '0']).performClick();
        }
    }

    @Test
    public void easySumsShowADotPuzzleScoreRightAnswersCountErrorsAndEndWithTheScore() {
        Intent intent = pick("math_sums", R.id.btn_easy);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Easy", intent.getStringExtra("game"));
        MainActivity game = play(MainActivity.class, intent);

        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_main).getVisibility());
        int a = number(game, R.id.rand1);
        int b = number(game, R.id.rand2);
        assertEquals(View.VISIBLE, game.findViewById(R.id.imageview_one).getVisibility());
        // One dot image always shows, and the second shows only for an operand of at least 2; for
        // a = 1, imageview_two is GONE.
        assertEquals(a >= 2 ? View.VISIBLE : View.GONE, game.findViewById(R.id.imageview_two).getVisibility());
        assertEquals(b >= 2 ? View.VISIBLE : View.GONE, game.findViewById(R.id.imageviews_two).getVisibility());

        // Easy mode takes the answer as one button click, so this relies on a + b being at most 9.
        game.findViewById(DIGITS[a + b]).performClick();
        assertEquals("1", text(game, R.id.scores));

        int next = number(game, R.id.rand1) + number(game, R.id.rand2);
        // Clicks 2 when the right answer is 1, otherwise 1, so the click is always wrong.
        game.findViewById(DIGITS[next == 1 ? 2 : 1]).performClick();
        assertEquals("1", text(game, R.id.errors));

        // Idling 61 seconds lets the round's timer run out, and the final layout replaces the main
        // one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_final).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.layout_main).getVisibility());
        // The totals keep the spacing after the colon exactly as the screen prints it.
        assertEquals("Score:    1", text(game, R.id.textView_total_scores));
        assertEquals("Failed:   1", text(game, R.id.textView_total_incorrects));

        game.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        // The started activity is a share chooser, and the text is read from the send intent
        // inside it.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Score: 1"));
    }

    @Test
    public void typedAnswersScoreInAdditionMultiplicationAndSubtraction() {
        DorviMexActivity sums = play(DorviMexActivity.class, pick("math_sums", R.id.btn_medium));
        // Medium sums are answered by typing every digit, unlike Easy's single click, and one
        // right answer scores 1.
        type(sums, number(sums, R.id.rand1) + number(sums, R.id.rand2));
        assertEquals("1", text(sums, R.id.scores));

        MathMultiplication times = play(MathMultiplication.class, pick("math_multiplication", R.id.btn_hard));
        type(times, number(times, R.id.rand1) * number(times, R.id.rand2));
        assertEquals("1", text(times, R.id.scores));

        MathSubtraction minus = play(MathSubtraction.class, pick("math_subtraction", R.id.btn_easy));
        type(minus, number(minus, R.id.rand1) - number(minus, R.id.rand2));
        assertEquals("1", text(minus, R.id.scores));
        assertEquals("0", text(minus, R.id.errors));
    }

    @Test
    public void leftGameContinuesOnReturnAndBackAsksFirstNoResumesYesLeaves() {
        // The controller is kept so the test can drive pause and resume on the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, pick("math_sums", R.id.btn_easy)).setup();
        MainActivity game = controller.get();
        // Two seconds pass so the clock has moved before the app is left.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        // leaving the app and coming back continues the game and its clock
        controller.pause().resume();
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_main).getVisibility());
        int left = number(game, R.id.time_seconds);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After resuming, three more seconds lower the clock, which shows it kept running.
        assertTrue(number(game, R.id.time_seconds) < left);

        game.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        // Per the test name, the positive button means "no": the dialog closes and the clock keeps
        // falling, below 58 after eight idled seconds.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(number(game, R.id.time_seconds) < 58);

        game.onBackPressed();
        // The negative button means leaving, so the game activity finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
