/*
 * Runs a timed subtraction quiz for children. Each question draws two numbers from pools sized by
 * the "game" extra (Easy, Medium or Hard), shows them as text and, for small values, as rows of
 * pictures, then waits for digit taps. Taps go from onClick into calculateResults, which builds
 * the answer in userAnswer, grades it against successResult, plays a success or error sound and
 * calls autoRandom for the next question. A CounterClass countdown of one or two minutes, chosen
 * by the "play" extra, drives the seconds display and ends the round on the final screen with
 * totals. The click handlers, the timer and the lifecycle methods share scores, errors, remaining
 * and mediaPlayer, rebuilding the timer from remaining and releasing the single player before each
 * new sound.
 */
package com.dorviMex;

import android.annotation.SuppressLint;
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
 * Three LinearLayouts act as screens (menu, game, final), and they are switched only by toggling
 * visibility, so one activity instance covers a whole round.
 */
public class MathSubtraction extends ParentActivity implements View.OnClickListener {

    TextView tv_answer;
    TextView rand1, rand2;
    /**
     * Pools of candidate operands filled by autoRandom; each holds 0 up to its length minus one,
     * because index 0 keeps the default 0.
     */
    int[] testarray;
    int[] testarray2;
    TextView textViewScores, textViewErrors, textViewTotalScores, textViewTotalCorrect, textViewTotalInCorrect;
    TextView timeSeconds;
    LinearLayout layoutMenu, layoutMain, layoutFinal;
    Button btnMoreGames, btnShare, playOneMinute, playTwoMinutes, btnMenu, btnExit, btn_alphabets, btn_videos;
    NeumorphButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_clear, btn_next;

    /**
     * Expected difference of the current question; calculateResults compares input to it and uses
     * it to decide whether one or two digits are needed.
     */
    int successResult;
    /**
     * Last digit tapped, set by onClick just before calculateResults runs.
     */
    int userInput;

    CounterClass timer;
    int scores = 0;
    int errors = 0;
    /**
     * Counts how many rounds have reached onFinish.
     */
    int gameOver = 0;
    /**
     * Digits typed so far for the current question; cleared by autoRandom and by the clear button.
     */
    String userAnswer = "";
    /**
     * Milliseconds left on the countdown, written by the CounterClass constructor and by each
     * tick, and read when onResume or the exit dialog builds a fresh timer to carry on from where
     * the round stopped.
     */
    Long remaining;
    /**
     * At most one player is kept here; each path that plays a new sound first releases the old one
     * and nulls the field so later checks skip it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Difficulty and round length taken from the launching intent, and passed on again when the
     * menu button relaunches the activity.
     */
    String gameMode = "";
    String play = "";
    //ImageView
    ImageView imageviewOne, imageviewTwo, imageviewThree, imageviewFour, imageViewFive, imageViewSix;
    ImageView imageviewsOne, imageviewsTwo, imageviewsThree, imageviewsFour;
    Typeface typeface;
    /**
     * Set by onPause when it hides a running game, so onResume knows to show the game again and
     * restart the countdown.
     */
    boolean pausedInGame = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTablet(this)) {
            setContentView(R.layout.activity_math_subtraction);
        }
        else {
            setContentView(R.layout.activity_math_subtraction);
        }

        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
        typeface = Typeface.createFromAsset(getAssets(), "fonts" + "/font.ttf");
        //Layout
        layoutMenu = findViewById(R.id.layout_menu);
        layoutMain = findViewById(R.id.layout_main);
        layoutFinal = findViewById(R.id.layout_final);

        //Rand
        rand1 = findViewById(R.id.rand1);
        rand2 = findViewById(R.id.rand2);

        //Buttons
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

        //textView
        textViewScores = findViewById(R.id.scores);
        textViewErrors = findViewById(R.id.errors);
        textViewTotalScores = findViewById(R.id.textView_total_scores);
        textViewTotalCorrect = findViewById(R.id.textView_total_corrects);
        textViewTotalInCorrect = findViewById(R.id.textView_total_incorrects);

        tv_answer = findViewById(R.id.tv_answer);

        //countdown time
        timeSeconds = findViewById(R.id.time_seconds);

        //font
        typeface = Typeface.createFromAsset(getAssets(), "fonts" + "/font.ttf");

        //image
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

        //startGame
        playOneMinute = findViewById(R.id.btn_oneminutes);
        playTwoMinutes = findViewById(R.id.btn_twominutes);
        btnMoreGames = findViewById(R.id.btn_moregames);
        btnMenu = findViewById(R.id.btn_menu);
        btn_alphabets = findViewById(R.id.btn_alphabets);
        btn_videos = findViewById(R.id.btn_videos);
        btnExit = findViewById(R.id.btn_exit);
        btnShare = findViewById(R.id.btn_share);

        // Shares a plain-text message with the current score and a store link built from this
        // app's package name, through the system chooser.
        PushDownAnim.setPushDownAnimTo(btnShare).setScale(1, 15f).setDurationPush(50).setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String scoresString = "Hi, Look my Sum Of Digits app Score!.";
                        scoresString = scoresString += "\nScore: " +String.valueOf(scores);
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        intent.putExtra(Intent.EXTRA_TEXT, scoresString + "\n\n Using: " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share link!"));
                    }
                });
        PushDownAnim.setPushDownAnimTo(btn_alphabets).setScale(1, 15f).setDurationPush(50).setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

        btn_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Shares a recommendation text with a store link for this package through the system
        // chooser; no game state is touched.
        btnMoreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "Kids Learning");
                share.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to share you an useful app: Kids Learning app.\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=eng");
                startActivity(Intent.createChooser(share, "Share link!"));
            }
        });
        // Starts a one-minute round: silences any sound, zeroes both counters and their displays,
        // switches to the game screen and starts a 60,000 ms countdown that ticks once per second.
        playOneMinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A sound still playing from an earlier round is stopped and released before the
                // counters reset.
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
                timer = new CounterClass(1 * 60000, 1 * 1000);
                timer.start();
            }
        });
        // Same steps as the one-minute start but with a 120,000 ms countdown; the two handlers
        // have to be changed together to keep rounds consistent.
        playTwoMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                timer = new CounterClass(2 * 60000, 1 * 1000);
                timer.start();
            }
        });

        // Relaunches this activity with the same game and play extras and finishes the current
        // one, so the new instance starts a fresh round through the extras check in onCreate.
        PushDownAnim.setPushDownAnimTo(btnMenu).setScale(1, 15f).setDurationPush(50).setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MathSubtraction.this, MathSubtraction.class);
                        intent.putExtra("game", gameMode);
                        intent.putExtra("play", play);
                        startActivity(intent);
                        finish();
                    }
                });
        PushDownAnim.setPushDownAnimTo(btnExit).setScale(1, 15f).setDurationPush(50).setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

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

        // Adds only the press animation; clicks on these buttons are handled by this activity's
        // onClick, registered just above.
        PushDownAnim.setPushDownAnimTo(btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_clear, btn_next).setScale(1, 15f).setDurationPush(50).setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        // The play extra picks the round length: exactly "play_1" gives one minute, while null,
        // empty or any other value gives two. gameMode is read here, before autoRandom runs at the
        // end of onCreate, because autoRandom sizes its pools from it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            play = bundle.getString("play");
            gameMode = bundle.getString("game");
            if (play == null || play.isEmpty() || !play.equals("play_1")) {
                playTwoMinutes.performClick();
            } else {
                playOneMinute.performClick();
            }
        }
        // The banner is shown only when AdmobAdsClass reports no purchase.
        if (!AdmobAdsClass.isPurchased(this)) {
            LinearLayout admobLayout = findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(this, admobLayout);
        }


        autoRandom();
    }

    /**
     * Returns a uniformly chosen element; with the pools built by autoRandom that is a value from
     * 0 to length minus one. An empty array makes nextInt throw.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * Builds the next question: resets the typed answer, sizes both pools from gameMode, draws one
     * operand from each, orders them so the difference is not negative, updates the pictures and
     * texts, and stores the difference in successResult. Only the exact strings Easy, Medium and
     * Hard resize the pools; for any other value they keep whatever an earlier call left in them.
     */
    public void autoRandom() {
        userAnswer = "";
        tv_answer.setText("");
        if (gameMode != null && !gameMode.isEmpty() && gameMode.equals("Easy")) {
            testarray = new int[20];
            testarray2 = new int[10];
        } else if (gameMode != null && !gameMode.isEmpty() && gameMode.equals("Medium")) {
            testarray = new int[50];
            testarray2 = new int[10];
        } else if (gameMode != null && !gameMode.isEmpty() && gameMode.equals("Hard")) {
            testarray = new int[100];
            testarray2 = new int[20];
        }
        // Index 0 stays at its default 0, so a draw can give 0, and the pools cover 0..19, 0..49
        // or 0..99 for the first number and 0..9 or 0..19 for the second.
        for (int i = 1; i < testarray.length; i++) {
            testarray[i] = i;
        }
        for (int i = 1; i < testarray2.length; i++) {
            testarray2[i] = i;
        }

        int randCount = getRandom(testarray);
        int randCount2 = getRandom(testarray2);
        // keep the first number larger than the second
        if (randCount <= randCount2) {
            // The post-decrement makes the first number the old second and lowers the second by
            // one, so the difference is 1: drawing 3 and 7 gives 7 - 6. When the second is 0 or 1
            // both numbers end up equal and the difference is 0, so drawing 0 and 1 gives 1 - 1.
            if (randCount2 > 1) {
                randCount = randCount2--;
            } else {
                randCount = randCount2;
            }
        }

        // Shows one picture per unit for a first number from 1 to 6; 0 or anything above 6 hides
        // all six, leaving only the number text.
        if (randCount == 1) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        }
        else if (randCount == 2) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        }
        else if (randCount == 3) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        }
        else if (randCount == 4) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);

        }
        else if (randCount == 5) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.GONE);

        }
        else if(randCount == 6){
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.VISIBLE);

        }
        else {
            imageviewOne.setVisibility(View.GONE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        }


        // The second row works the same way for 1 to 4 pictures; 0 or anything above 4 hides them
        // all.
        if(randCount2 == 1){
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        }
        else if(randCount2 == 2){
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        }
        else if(randCount2 == 3){
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.GONE);
        }
        else if(randCount2 == 4){
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.VISIBLE);
        }
        else {
            imageviewsOne.setVisibility(View.GONE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        }
        rand1.setText(String.valueOf(randCount));
        rand2.setText(String.valueOf(randCount2));

        // With the ordering above the difference is at most 99 (Hard, 99 - 0), 49 on Medium and 19
        // on Easy, so an answer never needs more than two digits.
        successResult = result(randCount, randCount2);

        if (successResult < 0) {
            autoRandom();
        }

    }

    /**
     * Plain difference a - b with no clamping; the order of the operands decides the sign.
     */
    public int result(int a, int b) {
        int c = 0;
        c = a - b;
        return c;
    }

    /**
     * Routes the keypad: each digit button stores its value in userInput, shows it and hands off
     * to calculateResults. Clear only empties the typed answer, and next draws a new question
     * without touching scores or errors. tv_answer shows just the latest digit, not everything
     * typed so far.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_zero) {
            userInput = 0;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_clear) {
            userAnswer = "";
            tv_answer.setText("");
        } else if (v.getId() == R.id.btn_next) {
            tv_answer.setText("");
            autoRandom();
        } else if (v.getId() == R.id.btn_one) {
            userInput = 1;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_two) {
            userInput = 2;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_three) {
            userInput = 3;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_four) {
            userInput = 4;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_five) {
            userInput = 5;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_six) {
            userInput = 6;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_seven) {
            userInput = 7;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_eight) {
            userInput = 8;
            tv_answer.setText(userInput + "");
            calculateResults();
        } else if (v.getId() == R.id.btn_nine) {
            userInput = 9;
            tv_answer.setText(userInput + "");
            calculateResults();
        }
    }

    /**
     * Creates and starts a player for the given raw resource and releases it when playback
     * completes; it overwrites the field, so callers release any earlier player first.
     */
    protected void playSound(int sounds) {

        mediaPlayer = MediaPlayer.create(this, sounds);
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
     * Appends the latest digit to userAnswer and grades it. For answers above 9 the first digit
     * only waits, and the second triggers a parse of both: with successResult 12, tapping 1
     * returns early, and tapping 2 parses "12" and scores. For answers 0 to 9 the single digit is
     * compared directly. Right or wrong, autoRandom follows and clears userAnswer, so each
     * question gets one try.
     */
    public void calculateResults() {
        userAnswer = userAnswer + userInput;
        // two-digit answers wait for the second digit
        if (successResult > 9) {
            if (userAnswer.length() <= 1) {
                return;
            }
        }
        if (userAnswer != null && !userAnswer.isEmpty()) {
            if (successResult > 9) {
                // A wrong first digit is not rejected early: expecting 15 and tapping 2 then 3
                // compares 23 and counts one error.
                if (Integer.parseInt(userAnswer) == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);

                    scores++;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);

                    errors++;
                    textViewErrors.setText(String.valueOf(errors));
                }
                autoRandom();
            } else {
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);

                    scores++;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);

                    errors++;
                    textViewErrors.setText(String.valueOf(errors));
                }
                autoRandom();
            }
        }
    }

    /**
     * Stops the sound, hides the game screen while remembering it was showing, and cancels the
     * timer; remaining keeps the last ticked value for onResume.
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
     * Builds a new timer from remaining, so a pause with 42,300 ms left continues as a 42,300 ms
     * countdown, and time spent paused does not count against the round.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pausedInGame) {
            pausedInGame = false;
            layoutMain.setVisibility(View.VISIBLE);
            timer = new CounterClass(remaining, 1 * 1000);
            timer.start();
        }
    }

    /**
     * Sound stops first in every case. During a game the countdown stops and a dialog asks about
     * exiting: the positive button, labelled No, restarts the countdown from remaining, and the
     * negative one, labelled Yes, finishes the activity. On the menu screen back finishes, on the
     * final screen it hides the final and menu layouts, and otherwise the default back handling
     * runs.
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
                            timer = new CounterClass(remaining, 1 * 1000);
                            timer.start();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            timer.cancel();
                            if (timer != null) {
                                timer.cancel();
                            }
                            finish();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            builder.setMessage("Are you sure you want to exit?").setPositiveButton("No", dialogClickListener)
                    .setNegativeButton("Yes", dialogClickListener).show();

        } else if (layoutMenu.getVisibility() == View.VISIBLE) {
            finish();
        } else if (layoutFinal.getVisibility() == View.VISIBLE) {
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
     * Releases the player, cancels the timer and hides all three screens before the activity goes
     * away.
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
     * Works out an adaptive anchored banner size from the screen width in density-independent
     * pixels: 1080 px at density 2.625 gives 411 dp. If anything throws or the size comes back
     * null, SMART_BANNER is returned instead.
     */
    public AdSize getAdSize() {
        AdSize adSize = AdSize.SMART_BANNER;
        try {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.

            adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            this, adWidth);
        } catch (Exception ignored) {
        }
        if (adSize != null)
            return adSize;
        else
            return AdSize.SMART_BANNER;
    }

    /**
     * Countdown that keeps remaining current, drives the seconds display and the last-ten-seconds
     * sound, and closes the round when it finishes. Its constructor writes the outer remaining, so
     * creating a timer records its full length before the first tick.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            remaining = millisInFuture;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            remaining = millisUntilFinished;
            // The remaining time is formatted as hh:mm:ss and then parsed back into whole seconds:
            // 75,400 ms becomes 00:01:15 and then 0 + 60 + 15 = 75. Partial seconds are dropped,
            // so the display rounds down.
            String hms1 = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            String time1[] = hms1.split(":");
            int testTime = Integer.parseInt(time1[0]) * 3600 + Integer.parseInt(time1[1]) * 60 + Integer.parseInt(time1[2]);
            // From 10 seconds down, each tick releases the previous player and starts the time
            // sound again.
            if (testTime <= 10) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playSound(R.raw.time);
            }
            timeSeconds.setText(String.valueOf(testTime));
        }

        /**
         * Ends the round: plays the final sound, shows only the final screen, counts the finished
         * round, requests a full-screen ad and writes the totals in the loaded font.
         */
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
            AdmobAds.showAdmobFullScreenAds(MathSubtraction.this);
            textViewTotalScores.setTypeface(typeface);
            textViewTotalCorrect.setTypeface(typeface);
            textViewTotalInCorrect.setTypeface(typeface);

            // Score and Correct both show scores, because each correct answer adds exactly one
            // point.
            textViewTotalScores.setText("Score:    " +String.valueOf(scores));
            textViewTotalCorrect.setText("Correct: " +String.valueOf(scores));
            // Below 10 the error count has one digit, so one extra space keeps the value lined up
            // with the two-digit case.
            if (errors < 10) {
                textViewTotalInCorrect.setText("Failed:   " + String.valueOf(errors));
            } else {
                textViewTotalInCorrect.setText("Failed:  " + String.valueOf(errors));
            }

            // The display is set to zero here so it ends at 0 whatever the last tick showed.
            timeSeconds.setText("0");
        }
    }
}
