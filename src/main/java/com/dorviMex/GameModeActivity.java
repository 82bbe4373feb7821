/*
 * Difficulty picker screen. Three push-animated cards call passIntent with a string resource id.
 * passIntent plays a click sound when sound is enabled, then starts a game activity chosen by the
 * "game" extra received at creation, and finishes this screen. The started activity gets the
 * chosen difficulty label as "game" and "play_1" as "play". The click player is created in init,
 * replaced on each click and released on back.
 */
package com.dorviMex;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.bilali.pksports.R;
import com.gameutils.Constants;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.utils.UtilsAnees;

import soup.neumorphism.NeumorphCardView;

public class GameModeActivity extends Activity {

    NeumorphCardView btn_easy, btn_medium, btn_hard;
    Activity activity;
    MediaPlayer mp;
    int view_width, view_height;
    /**
     * Both fields stay empty when the activity starts without extras. If the extras lack a key,
     * getString returns null, and passIntent checks for that.
     */
    String game = "", play = "";

    /**
     * The previous player is released before a new one is made, so each click starts a fresh
     * instance. With sound off, nothing plays and mp is left as it is.
     */
    public void startSound() {
        if (Constants.getSound(getApplicationContext())) {
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(this, R.raw.click);
            mp.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.setDefaultLanguage(this);
        setContentView(R.layout.activity_game_mode);

        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        // The listeners set up here read game only when a card is clicked, so reading the extras
        // afterwards still reaches them.
        init();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            game = extras.getString("game");
            play = extras.getString("play");
        }
    }

    /**
     * Frees the click player and closes the screen without starting another activity.
     */
    public void backIntent() {
        if (mp != null) {
            mp.release();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        backIntent();
    }

    private void init() {
        // This player is never started. The first startSound releases it and creates its own.
        mp = MediaPlayer.create(GameModeActivity.this, R.raw.click);

        btn_easy = (NeumorphCardView) findViewById(R.id.btn_easy);
        btn_medium = (NeumorphCardView) findViewById(R.id.btn_medium);
        btn_hard = (NeumorphCardView) findViewById(R.id.btn_hard);
        activity = GameModeActivity.this;


        // Each card shrinks over 50 ms on press and springs back over 125 ms, then passes its
        // difficulty label resource.
        PushDownAnim.setPushDownAnimTo(btn_easy).setScale(1, 15f).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passIntent(R.string.easy);
            }
        });

        PushDownAnim.setPushDownAnimTo(btn_hard).setScale(1, 15f).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passIntent(R.string.hard);
            }
        });

        PushDownAnim.setPushDownAnimTo(btn_medium).setScale(1, 15f).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passIntent(R.string.medium);
            }
        });


    }


    /**
     * mode is a string resource id, and its text in the current locale is what gets sent on. For
     * math_sums, easy goes to MainActivity while medium and hard both go to DorviMexActivity. The
     * other two games send every difficulty to one class. Any other or missing game only plays the
     * sound and stays on this screen.
     */
    public void passIntent(int mode) {
        startSound();
        if (game != null && !game.isEmpty() && game.equals("math_sums")) {
            String passMode = getString(mode);
            if (passMode != null && !passMode.isEmpty() && passMode.equals(getString(R.string.easy))) {
                Intent intent = new Intent(GameModeActivity.this, MainActivity.class);
                intent.putExtra("game", passMode);
                intent.putExtra("play", "play_1");
                startActivity(intent);
                finish();
            } else if (passMode != null && !passMode.isEmpty() && passMode.equals(getString(R.string.hard))) {
                Intent intent = new Intent(GameModeActivity.this, DorviMexActivity.class);
                intent.putExtra("game", passMode);
                intent.putExtra("play", "play_1");
                startActivity(intent);
                finish();
            } else if (passMode != null && !passMode.isEmpty() && passMode.equals(getString(R.string.medium))) {
                Intent intent = new Intent(GameModeActivity.this, DorviMexActivity.class);
                intent.putExtra("game", passMode);
                intent.putExtra("play", "play_1");
                startActivity(intent);
                finish();
            }
        } else if (game != null && !game.isEmpty() && game.equals("math_multiplication")) {
            String passMode = getString(mode);
            Intent intent = new Intent(GameModeActivity.this, MathMultiplication.class);
            intent.putExtra("game", passMode);
            intent.putExtra("play", "play_1");
            startActivity(intent);
            finish();
        } else if (game != null && !game.isEmpty() && game.equals("math_subtraction")) {
            String passMode = getString(mode);
            Intent intent = new Intent(GameModeActivity.this, MathSubtraction.class);
            intent.putExtra("game", passMode);
            intent.putExtra("play", "play_1");

            startActivity(intent);
            finish();
        }
    }

    /**
     * Shares plain text made of the SHARE_APP_LINK string with this package name appended, through
     * a system chooser.
     */
    public void share() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The chosen share target is cleared from the task when the task is reset.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

// Add data to the intent, the receiving app will decide
// what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Xyz");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.SHARE_APP_LINK) + getPackageName());

        startActivity(Intent.createChooser(share, "Share Link!"));
    }


}
