/*
 * Runs a timed addition drill: each round draws two random numbers and shows them as digits and as
 * rows of pictures, and the player taps digit buttons to enter their sum. The launching intent's
 * extras set the difficulty, which sizes the number pools in autoRandom, and the round length,
 * which starts a one- or two-minute CounterClass countdown. calculateResults compares the typed
 * digits with successResult, plays a sound, updates the score or error tally and draws the next
 * round. The time left is kept in a shared field, so pausing, resuming and the back dialog can
 * rebuild the timer where it stopped. When the countdown ends, a summary layout replaces the game
 * layout.
 */
package com.dorviMex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilali.pksports.R;
import com.google.android.gms.ads.AdSize;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import soup.neumorphism.NeumorphButton;

/**
 * Acts as the shared click listener for the twelve keypad buttons. Every other button gets its own
 * anonymous listener in onCreate.
 */
public class DorviMexActivity extends ParentActivity implements View.OnClickListener {

    /**
     * Picture slots for the first number. autoRandom shows the first N of them to picture a drawn
     * value N.
     */
    ImageView imageviewOne, imageviewTwo, imageviewThree, imageviewFour, imageViewFive,  imageViewSix;
    /**
     * Picture slots for the second number, used the same way but with only four slots.
     */
    ImageView imageviewsOne, imageviewsTwo, imageviewsThree, imageviewsFour;
    /**
     * Countdown for the current game. Each start, resume or dialog resume builds a new
     * CounterClass from remaining instead of restarting a cancelled one.
     */
    CounterClass timer;
    NeumorphButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_clear, btn_next;
    Button playOneMinute, playTwoMinutes, btnMoreGames, btnShare, btnMenu, btn_alphabets, btn_videos, btnExit;
    /**
     * Running tallies for the current game. Both play buttons reset them, and onFinish shows them
     * in the summary.
     */
    int scores = 0, errors = 0;
    LinearLayout layoutMenu, layoutMain, layoutFinal;
    TextView rand1, rand2, timeSeconds;
    /**
     * Pools for the two operands, sized by difficulty in autoRandom. Slot i holds i, so a random
     * pick gives a value from 0 to length-1.
     */
    int[] testarray, testarray2;
    Typeface typeface;
    /**
     * Digit from the last keypad press, which calculateResults appends to userAnswer.
     */
    int userInput;
    /**
     * Expected sum of the current round, set by autoRandom through result.
     */
    int successResult;
    /**
     * Counts finished games and is incremented in onFinish.
     */
    int gameOver = 0;
    /**
     * Digits typed so far this round. autoRandom and the clear button reset it to empty.
     */
    String userAnswer = "";
    /**
     * Difficulty key read from the intent extras. The menu button passes it unchanged to the
     * relaunched activity.
     */
    String gameMode = "";
    /**
     * Round-length key from the extras, also passed along when the menu button relaunches.
     */
    String play = "";
    /**
     * Holds at most one player. Each caller of playSound releases the earlier player before a new
     * one is assigned.
     */
    MediaPlayer mediaPlayer;
    TextView tv_answer;
    TextView textViewScores, textViewErrors;
    TextView textViewTotalScores, textViewTotalCorrect, textViewTotalInCorrect;
    /**
     * Milliseconds left on the countdown. The CounterClass constructor and each tick write it, and
     * onResume and the back dialog read it to rebuild the timer.
     */
    Long remaining;
    /**
     * Set when onPause hides a visible game, so that onResume knows to show it again and restart
     * the timer.
     */
    boolean pausedInGame = false;

    /**
     * Binds the views and wires every button. If the launching intent carries extras it then
     * starts a game, and finally it draws the first round.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTablet(this)) {
            setContentView(R.layout.activity_math_sums);
        } else {
            setContentView(R.layout.activity_math_sums);
        }
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

        layoutMenu = findViewById(R.id.layout_menu);

        layoutMain = findViewById(R.id.layout_main);

        layoutFinal = findViewById(R.id.layout_final);

        rand1 = findViewById(R.id.rand1);
        rand2 = findViewById(R.id.rand2);

        btn1 = findViewById(R.id.btn_one);
        btn2 = findViewById(R.id.btn_two);
        btn3 = findViewById(R.id.btn_three);
        btn4 = findViewById(R.id.btn_four);
        btn5 = findViewById(R.id.btn_five);
        btn6 = findViewById(R.id.btn_six);
        btn7 = findViewById(R.id.btn_seven);
        btn8 = findViewById(R.id.btn_eight);
        btn9 = findViewById(R.id.btn_nine);
        btn0 = findViewById(R.id.btn_zero);

        btn_clear = findViewById(R.id.btn_clear);
        btn_next = findViewById(R.id.btn_next);

        textViewScores = findViewById(R.id.scores);
        textViewErrors = findViewById(R.id.errors);

        textViewTotalScores = findViewById(R.id.textView_total_scores);
        textViewTotalCorrect = findViewById(R.id.textView_total_corrects);
        textViewTotalInCorrect = findViewById(R.id.textView_total_incorrects);

        tv_answer = findViewById(R.id.tv_answer);
        timeSeconds = findViewById(R.id.time_seconds);

        typeface = Typeface.createFromAsset(getAssets(),
                "fonts/font.ttf");

        imageviewOne = findViewById(R.id.imageview_one);
        imageviewTwo = findViewById(R.id.imageview_two);
        imageviewThree = findViewById(R.id.imageview_three);
        imageviewFour = findViewById(R.id.imageview_four);
        imageViewFive = findViewById(R.id.imageview_five);
        imageViewSix = findViewById(R.id.imageview_six);

        imageviewsOne = findViewById(R.id.imageviews_one);
        imageviewsTwo = findViewById(R.id.imageviews_two);
        imageviewsThree = findViewById(R.id.imageviews_three);
        imageviewsFour = findViewById(R.id.imageviews_four);

        playOneMinute = findViewById(R.id.btn_oneminutes);
        playTwoMinutes = findViewById(R.id.btn_twominutes);

        btnMoreGames = findViewById(R.id.btn_moregames);

        btnMenu = findViewById(R.id.btn_menu);

        btn_alphabets = findViewById(R.id.btn_alphabets);

        btn_videos = findViewById(R.id.btn_videos);

        btnExit = findViewById(R.id.btn_exit);

        btnShare = findViewById(R.id.btn_share);
        // Shares the current score as plain text, together with the store listing built from this
        // app's package name, through a chooser.
        PushDownAnim.setPushDownAnimTo(btnShare).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareBody = "Hi, Look my Sum Of Digits app Score!.\nScore: " + String.valueOf(scores);
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "\n\n Using: https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
            }
        });

        PushDownAnim.setPushDownAnimTo(btn_alphabets).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btn_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Opens a chooser to share a plain-text recommendation with a subject line and the store
        // listing for this package.
        btnMoreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Kids Learning");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi, I would like to share you an useful app: Kids Learning app.\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=eng");
                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
            }
        });


        // Starts a one-minute game: stops any sound, zeroes both tallies and their views, switches
        // to the game layout and starts a 60,000 ms timer that ticks every 1,000 ms.
        playOneMinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                scores = 0;
                errors = 0;
                textViewScores.setText(String.valueOf(scores));
                textViewErrors.setText(String.valueOf(errors));
                layoutMenu.setVisibility(View.GONE);
                layoutFinal.setVisibility(View.GONE);
                layoutMain.setVisibility(View.VISIBLE);
                timer = new CounterClass(60000, 1000);
                timer.start();
            }
        });

        // Same steps as the one-minute button, but with a 120,000 ms countdown.
        playTwoMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                scores = 0;
                errors = 0;
                textViewScores.setText(String.valueOf(scores));
                textViewErrors.setText(String.valueOf(errors));
                layoutMenu.setVisibility(View.GONE);
                layoutFinal.setVisibility(View.GONE);
                layoutMain.setVisibility(View.VISIBLE);
                timer = new CounterClass(120000, 1000);
                timer.start();
            }
        });


        // Restarts by launching a fresh instance with the same difficulty and length extras and
        // finishing this one. The new instance starts its game on its own in onCreate.
        PushDownAnim.setPushDownAnimTo(btnMenu).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DorviMexActivity.this, DorviMexActivity.class);
                i.putExtra("game", gameMode);
                i.putExtra("play", play);
                startActivity(i);
                finish();

            }
        });
        PushDownAnim.setPushDownAnimTo(btnExit).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Digit, clear and next all route to this activity's onClick, which tells them apart by
        // view id.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        PushDownAnim.setPushDownAnimTo(btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_clear, btn_next)
                .setScale(1, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        // A game starts only when the intent has extras. A play value of play_1 picks one minute,
        // and any other value, including null, picks two minutes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            play = extras.getString("play");
            gameMode = extras.getString("game");

            if (play != null && !play.isEmpty() && play.equals("play_1")) {
                playOneMinute.performClick();
            } else {
                playTwoMinutes.performClick();
            }
        }

        if (!AdmobAdsClass.isPurchased(this)) {
            AdmobAds.showAdmobBanner(this, findViewById(R.id.banner_container));

        }
        // Draws the first question in the same onCreate pass that may already have started the
        // timer.
        autoRandom();
    }

    /**
     * Picks one element at random. With the pools from autoRandom this is a value from 0 to
     * length-1. An empty array would make nextInt throw.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * Clears the typed answer, builds both pools for the difficulty and draws the two operands.
     * Each operand is shown as text and as a row of pictures, and their sum is stored in
     * successResult.
     */
    public void autoRandom() {
        userAnswer = "";
        tv_answer.setText("");

        // Easy draws the first number from 0–9 and the second from 0–4. Medium draws from 0–29 and
        // 0–15, and hard from 0–49 and 0–39.
        if (gameMode != null && !gameMode.isEmpty() && gameMode.equals(getString(R.string.easy))) {
            testarray = new int[10];
            testarray2 = new int[5];
        } else if (gameMode != null && !gameMode.isEmpty() && gameMode.equals(getString(R.string.medium))) {
            testarray = new int[30];
            testarray2 = new int[16];
        } else if (gameMode != null && !gameMode.isEmpty() && gameMode.equals(getString(R.string.hard))) {
            testarray = new int[50];
            testarray2 = new int[40];
        }

        // Index 0 keeps its default of 0, so zero is a possible operand.
        for (int i = 1; i < testarray.length; i++) {
            testarray[i] = i;
        }
        for (int i = 1; i < testarray2.length; i++) {
            testarray2[i] = i;
        }

        int rn1 = getRandom(testarray);
        int rn2 = getRandom(testarray2);

        // Values 1 to 6 show that many pictures in the first row; for example, 3 shows the first
        // three and hides the rest. A value of 0 or above 6 hides them all, leaving only the
        // digit.
        if (rn1 == 1) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rn1 == 2) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rn1 == 3) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rn1 == 4) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rn1 == 5) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rn1 == 6) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.VISIBLE);
        } else {
            imageviewOne.setVisibility(View.GONE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        }

        // Same scheme for the second row. It has four pictures, so any value above 4 shows none.
        if (rn2 == 1) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (rn2 == 2) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (rn2 == 3) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (rn2 == 4) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.VISIBLE);
        } else {
            imageviewsOne.setVisibility(View.GONE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        }

        String n1 = String.valueOf(rn1);
        rand1.setText(n1);


        String n2 = String.valueOf(rn2);
        rand2.setText(n2);



        // The sum decides how calculateResults reads input: sums up to 9 take one key press, and
        // sums of 10 or more wait for two.
        successResult = result(rn1, rn2);

        // Redraws when the sum would need three digits, because the keypad answer is read as at
        // most two digits.
        if (successResult > 99) {
            autoRandom();
        }
    }

    /**
     * Digit keys record their digit, show it in the answer box and check it at once. Clear drops
     * the partial answer. Next skips to a new round without changing either tally.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.btn_zero) {
            userInput = 0;
            // The box shows only the latest digit, not the accumulated userAnswer.
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_clear) {
            userAnswer = "";
            tv_answer.setText("");
        } else if (id == R.id.btn_next) {
            tv_answer.setText("");
            autoRandom();
        } else if (id == R.id.btn_one) {
            userInput = 1;
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_two) {
            userInput = 2;
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_three) {
            userInput = 3;
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_four) {
            userInput = 4;
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_five) {
            userInput = 5;
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_six) {
            userInput = 6;
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_seven) {
            userInput = 7;
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_eight) {
            userInput = 8;
            tv_answer.setText("" + userInput);
            calculateResults();
        } else if (id == R.id.btn_nine) {
            userInput = 9;
            tv_answer.setText("" + userInput);
            calculateResults();
        }
    }

    /**
     * Creates and starts a player for the raw resource, then releases it and nulls the field when
     * playback completes.
     */
    protected void playSound(int id) {
        mediaPlayer = MediaPlayer.create(this, id);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    /**
     * Appends the digit and scores the round once the answer is complete, then draws a new round.
     * Example: for sum 14, pressing 1 makes userAnswer "1" and nothing else happens. Pressing 4
     * next makes it "14", which matches, so scores rises. Pressing 1 then 3 gives 13 and counts an
     * error.
     */
    public void calculateResults() {

        userAnswer = userAnswer + userInput;
        // two-digit sums are only checked once the second digit is entered
        if (successResult > 9) {
            if (userAnswer.length() > 1) {
                // userAnswer has exactly two digits here, because autoRandom resets it after every
                // scored round.
                if (Integer.parseInt(userAnswer) == successResult) {
                    // Releases any player still held so that playSound does not overwrite an
                    // unreleased one.
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);

                    // Pre-increment, so the view shows the updated tally.
                    textViewScores.setText(String.valueOf(++scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);

                    textViewErrors.setText(String.valueOf(++errors));
                }
                // The next round starts after a wrong answer as well, so each question gets one
                // attempt.
                autoRandom();
            }
        } else {
            // One-digit sums compare the pressed digit directly, so every key press ends the
            // round. For example, with sum 7, pressing 5 counts an error.
            if (userAnswer != null && !userAnswer.isEmpty()) {
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);

                    textViewScores.setText(String.valueOf(++scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);

                    textViewErrors.setText(String.valueOf(++errors));
                }
                autoRandom();
            }
        }
    }

    /**
     * Restores only a game that onPause hid. The new timer runs from remaining, the time left at
     * the last tick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pausedInGame) {
            pausedInGame = false;
            layoutMain.setVisibility(View.VISIBLE);
            if (timer != null) {
                timer = new CounterClass(remaining, 1000);
                timer.start();
            }
        }
    }

    /**
     * Stops sound, hides a visible game and records that it did, then cancels the timer. remaining
     * keeps the time left for onResume.
     */
    @Override
    protected void onPause() {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (layoutMain.getVisibility() == View.VISIBLE) {
            pausedInGame = true;
            layoutMain.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.GONE);
        }
        if (timer != null) {
            timer.cancel();
        }

        super.onPause();
    }

    /**
     * During a game, cancels the timer and asks for confirmation. On the menu it finishes the
     * activity, on the summary it hides that layout, and otherwise it falls back to the default
     * back handling.
     */
    @Override
    public void onBackPressed() {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
        }

        if (layoutMain.getVisibility() == View.VISIBLE) {
            timer.cancel();
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Builds a new timer from remaining, the time left when the dialog
                            // opened, because the cancelled one is not restarted.
                            timer = new CounterClass(remaining, 1000);
                            timer.start();

                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            timer.cancel();
                            if (timer != null) {
                                timer.cancel();
                            }

                            // Finishes the activity while the timer is cancelled, so no later tick
                            // or finish updates its views.
                            finish();

                            break;
                    }
                }
            };

            // "No" is the positive button and resumes the game; "Yes" exits
            AlertDialog.Builder builder = new AlertDialog.Builder(DorviMexActivity.this);
            builder.setTitle("Exit");
            builder.setMessage("Are you sure you want to exit?").setPositiveButton("No", dialogClickListener)
                    .setNegativeButton("Yes", dialogClickListener).show();


        } else if (layoutMenu.getVisibility() == View.VISIBLE) {
            finish();
        } else if (layoutFinal.getVisibility() == View.VISIBLE) {
            // Hides the summary, which leaves no layout visible until another action shows one.
            layoutFinal.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.GONE);
        } else {
            if (timer != null) {
                timer.cancel();
            }
            super.onBackPressed();
        }
    }

    /**
     * Releases sound, cancels the countdown so no tick or finish callback runs after destruction,
     * and hides all three layouts.
     */
    @Override
    protected void onDestroy() {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

            timer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        layoutMain.setVisibility(View.GONE);
        layoutFinal.setVisibility(View.GONE);
        layoutMenu.setVisibility(View.GONE);

        super.onDestroy();
    }

    /**
     * Converts the window width from pixels to dp for an adaptive anchored banner; for example,
     * 1080 px at density 2.625 gives 411 dp. Any exception or null result falls back to
     * SMART_BANNER.
     */
    public com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.SMART_BANNER;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;
            int adWidth = (int) (adWidthPixels / density);
            // Get adaptive ad size and return for setting on the ad view.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception ee) {

        }
        if (adSize != null) {
            return adSize;
        } else {
            return AdSize.SMART_BANNER;
        }

    }


    /**
     * Countdown for one game. As an inner class it updates the activity's views, sound player and
     * remaining field directly.
     */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Seeds remaining, so a pause before the first tick still resumes with the full
            // duration.
            remaining = millisInFuture;
        }

        @Override
        public void onFinish() {

            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            playSound(R.raw.finals);
            layoutFinal.setVisibility(View.VISIBLE);
            layoutMenu.setVisibility(View.GONE);
            layoutMain.setVisibility(View.GONE);
            gameOver++;

            AdmobAds.showAdmobFullScreenAds(DorviMexActivity.this);

            textViewTotalScores.setTypeface(typeface);
            textViewTotalCorrect.setTypeface(typeface);
            textViewTotalInCorrect.setTypeface(typeface);

            textViewTotalScores.setText("Score:    " + String.valueOf(scores));
            // The correct count reuses scores, because each correct answer adds exactly one point.
            textViewTotalCorrect.setText("Correct: " + String.valueOf(scores));
            // Error counts of 10 or more get one space fewer after the label than single-digit
            // counts.
            if (errors < 10) {
                textViewTotalInCorrect.setText("Failed:   " + String.valueOf(errors));
            } else {
                textViewTotalInCorrect.setText("Failed:  " + String.valueOf(errors));
            }
            // Sets the seconds display to 0, because the last tick may have shown a value above
            // zero.
            timeSeconds.setText("0");
        }

        @Override
        public void onTick(long millisUntilFinished) {

            remaining = millisUntilFinished;

            // Formats the time as hh:mm:ss, then parses it back to seconds; for example, 45,300 ms
            // gives 00:00:45 and then 45, so partial seconds are dropped.
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

            String[] from_time_array = hms.split(":");
            int toSecondsTime = Integer.parseInt(from_time_array[0]) * 3600 + Integer.parseInt(from_time_array[1]) * 60 + Integer.parseInt(from_time_array[2]);

            // Each tick releases the previous player before starting the time sound, so only one
            // player is held at a time.
            if (toSecondsTime <= 10) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playSound(R.raw.time);
            }

            timeSeconds.setText(String.valueOf(toSecondsTime));
        }
    }

    /**
     * Sum of the two operands. Its value chooses the one-digit or two-digit input path in
     * calculateResults.
     */
    public int result(int num, int num1) {
        int rsult = num + num1;
        return rsult;
    }

}
