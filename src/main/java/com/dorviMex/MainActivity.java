/*
 * Runs a timed addition quiz for small numbers: each question shows one random count of 1 to 6 and
 * another of 1 to 3, both as pictures and as digits, and the player taps one of nine answer
 * buttons numbered 1 to 9. autoRandom sets up each question and stores the expected sum in
 * successResult; onClick compares the tapped value with it, updates the score or error count,
 * plays a sound and asks the next question. CounterClass drives the round from start to the final
 * screen, writing what is left into remaining so that pause, resume and the back dialog can
 * restart it. Three layouts (menu, game, final) are switched by visibility, and one MediaPlayer
 * field is shared by every sound path.
 */
package com.dorviMex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilali.pksports.R;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import soup.neumorphism.NeumorphButton;

/**
 * Serves as its own click listener for the nine answer buttons; every other button gets its own
 * anonymous listener in onCreate.
 */
public class MainActivity extends ParentActivity implements View.OnClickListener {

    Button btnMenu, btnExit, btnShare, btnMoreGames;
    Button playOneMinute, playTwoMinutes;
    Button btn_alphabets, btn_videos;
    /**
     * scores and errors count the answers in the current round and are reset by both play buttons;
     * successResult holds the sum for the question on screen and userInput the value of the last
     * tapped button; gameOver counts finished rounds in this activity instance.
     */
    int scores = 0, errors = 0, gameOver = 0, successResult, userInput;
    NeumorphButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    ImageView imageviewOne, imageviewTwo, imageviewThree, imageviewFour, imageViewFive, imageViewSix;
    ImageView imageviewsOne, imageviewsTwo, imageviewsThree, imageviewsFour;
    Typeface typeface;
    TextView rand1, rand2;
    TextView textViewScores, textViewErrors, textViewTotalScores, textViewTotalCorrect, textViewTotalInCorrect, timeSeconds;
    LinearLayout layoutMenu, layoutMain, layoutFinal;
    /**
     * The running countdown, or null before the first round; it is replaced, never reused, each
     * time a round starts or resumes.
     */
    CounterClass timer;
    /**
     * Milliseconds left in the round as of the last tick, or the full length before the first
     * tick; used as the length of the new timer on resume or when the back dialog is dismissed.
     */
    Long remaining;
    MediaPlayer mediaPlayer;
    /**
     * Set only when the game layout was showing at pause, so onResume knows whether to bring the
     * round back.
     */
    boolean pausedInGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTablet(this)) {
            setContentView(R.layout.activity_main_kid_sum);
        } else {
            setContentView(R.layout.activity_main_kid_sum);
        }

        // Sets the status bar colour from the app's dark primary colour before any views are
        // looked up.
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);

        // The field typeface is the one CounterClass.onFinish applies to the final-screen texts.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

        layoutMenu = findViewById(R.id.layout_menu);
        layoutMain = findViewById(R.id.layout_main);
        layoutFinal = findViewById(R.id.layout_final);
        rand1 = findViewById(R.id.rand1);
        rand2 = findViewById(R.id.rand2);
        btn1 = (NeumorphButton) findViewById(R.id.btn_one);
        btn2 = (NeumorphButton) findViewById(R.id.btn_two);
        btn3 = (NeumorphButton) findViewById(R.id.btn_three);
        btn4 = (NeumorphButton) findViewById(R.id.btn_four);
        btn5 = (NeumorphButton) findViewById(R.id.btn_five);
        btn6 = (NeumorphButton) findViewById(R.id.btn_six);
        btn7 = (NeumorphButton) findViewById(R.id.btn_seven);
        btn8 = (NeumorphButton) findViewById(R.id.btn_eight);
        btn9 = (NeumorphButton) findViewById(R.id.btn_nine);
        textViewScores = ((TextView) findViewById(R.id.scores));
        textViewErrors = ((TextView) findViewById(R.id.errors));
        textViewTotalScores = ((TextView) findViewById(R.id.textView_total_scores));
        textViewTotalCorrect = ((TextView) findViewById(R.id.textView_total_corrects));
        textViewTotalInCorrect = ((TextView) findViewById(R.id.textView_total_incorrects));
        timeSeconds = ((TextView) findViewById(R.id.time_seconds));
        typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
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

        playOneMinute = ((Button) findViewById(R.id.btn_oneminutes));
        playTwoMinutes = ((Button) findViewById(R.id.btn_twominutes));
        btnMoreGames = ((Button) findViewById(R.id.btn_moregames));
        btnMenu = ((Button) findViewById(R.id.btn_menu));
        btn_alphabets = ((Button) findViewById(R.id.btn_alphabets));
        btn_videos = findViewById(R.id.btn_videos);

        // This local typeface shadows the field and styles the menu buttons, the score and error
        // counters, the final texts and the time label.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        playOneMinute.setTypeface(typeface);
        playTwoMinutes.setTypeface(typeface);
        btn_alphabets.setTypeface(typeface);
        btn_videos.setTypeface(typeface);
        btnMoreGames.setTypeface(typeface);
        textViewScores.setTypeface(typeface);
        textViewErrors.setTypeface(typeface);
        textViewTotalScores.setTypeface(typeface);
        textViewTotalCorrect.setTypeface(typeface);
        textViewTotalInCorrect.setTypeface(typeface);
        timeSeconds.setTypeface(typeface);
        btnExit = ((Button) findViewById(R.id.btn_exit));
        btnShare = ((Button) findViewById(R.id.btn_share));

        // Adds the press animation and opens a share chooser whose plain-text message carries the
        // current score and a store link built from getPackageName(), so the link follows whatever
        // package the app is installed under.
        PushDownAnim.setPushDownAnimTo(btnShare)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads scores when tapped, so after a round it shares that round's total.
                        String appName = "Hi, Look my Sum Of Digits app Score!." + "\n" + "Score: " + String.valueOf(scores);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, appName + "\n\n Using: " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share link!"));
                    }
                });

        PushDownAnim.setPushDownAnimTo(btn_alphabets)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        btn_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Opens a share chooser with the app name as subject and a store link built from the
        // package name; the game state is left untouched.
        btnMoreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to share you an useful app: Live Cricket app." + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=eng");
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });

        // Starts a one-minute round: any sound still playing is stopped and released, both
        // counters return to 0 and are shown, only the game layout stays visible, and a new timer
        // ticking once a second is started.
        playOneMinute.setOnClickListener(new View.OnClickListener() {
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
                // 60 * 1000 is 60,000 ms, so the first tick shows 59 or 60 seconds depending on
                // timing.
                timer = new CounterClass(60 * 1000, 1000);
                timer.start();
            }
        });

        // Same start-up as the one-minute button, but with a 120,000 ms timer.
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
                timer = new CounterClass(2 * 60 * 1000, 1000);
                timer.start();
            }
        });

        // Restarts the activity with the extra play = "play_1" and finishes this one, so the new
        // instance goes straight into a one-minute round through the check on its intent extras
        // below.
        PushDownAnim.setPushDownAnimTo(btnMenu)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent menu = new Intent(MainActivity.this, MainActivity.class);
                        menu.putExtra("play", "play_1");
                        startActivity(menu);
                        finish();
                    }
                });

        // Closes the activity without asking; the timer and sound are then cleaned up in onPause
        // and onDestroy.
        PushDownAnim.setPushDownAnimTo(btnExit)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Makes a first question before any answer button can be tapped, so successResult already
        // holds a sum from 2 to 9.
        autoRandom();
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);

        // Adds the press animation to the nine answer buttons in one call.
        PushDownAnim.setPushDownAnimTo(
                btn1, btn2, btn3,
                btn4, btn5, btn6,
                btn7, btn8, btn9)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        // Extras are present only when the activity was started with them, for example by the menu
        // button; without extras the menu layout stays as the layout file defines it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String play = bundle.getString("play");
            // Any extras whose "play" value is missing or different from "play_1" lead to a
            // two-minute round.
            if (play != null && !play.isEmpty() && play.equals("play_1")) {
                playOneMinute.performClick();
            } else {
                playTwoMinutes.performClick();
            }
        }

        // The banner is loaded only when AdmobAdsClass.isPurchased reports no purchase for this
        // context.
        if (!AdmobAdsClass.isPurchased(this)) {
            AdmobAds.showAdmobBanner(this, findViewById(R.id.banner_container));
        }
    }

    /**
     * Countdown that shows the whole seconds left, plays a warning sound during the last ten
     * seconds and switches to the final screen when time runs out; an inner class so it can read
     * and write the activity's fields.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Set right away so that a pause before the first tick still resumes with the full
            // length.
            remaining = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remaining = millisUntilFinished;
            // Splits the remaining milliseconds into hours, minutes within the hour and seconds
            // within the minute, each two digits wide, for example 75,400 ms gives "00:01:15".
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            String[] units = hms.split(":");
            int hour = Integer.parseInt(units[0]);
            int minutes = Integer.parseInt(units[1]);
            int second1 = Integer.parseInt(units[2]);
            // Parses the three parts back and turns them into total whole seconds; for "00:01:15"
            // this is 0 * 3600 + 1 * 60 + 15 = 75, the number shown on screen.
            int second = (hour * 3600) + (minutes * 60) + second1;
            // From 10 seconds down, each tick releases any sound still held and plays the time
            // sound, so one is started about every second until the end.
            if (second <= 10) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playSound(R.raw.time);
            }
            timeSeconds.setText(String.valueOf(second));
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
            AdmobAds.showAdmobFullScreenAds(MainActivity.this);
            textViewTotalScores.setTypeface(typeface);
            textViewTotalCorrect.setTypeface(typeface);
            textViewTotalInCorrect.setTypeface(typeface);
            // Correct shows the same number as Score because each right answer adds exactly 1 to
            // scores.
            textViewTotalScores.setText("Score:    " + String.valueOf(scores));
            textViewTotalCorrect.setText("Correct: " + String.valueOf(scores));
            // One less space before two-digit counts keeps the numbers lined up with the lines
            // above, for example "Failed:   7" and "Failed:  12" end in the same column.
            if (errors < 10) {
                textViewTotalInCorrect.setText("Failed:   " + String.valueOf(errors));
            } else {
                textViewTotalInCorrect.setText("Failed:  " + String.valueOf(errors));
            }
            // Sets the time label to 0 because the last tick can come before the final second runs
            // out and leave 1 showing.
            timeSeconds.setText("0");
        }
    }

    /**
     * Returns one element of the array chosen uniformly with a new Random; the array must not be
     * empty, or nextInt throws.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * Makes the next question: picks the two counts, shows that many pictures in each group and
     * the digits, then stores their sum as the answer onClick checks against.
     */
    public void autoRandom() {
        // rnd is from 1 to 6, the number of pictures in the first group.
        int[] intArray = new int[]{1, 2, 3, 4, 5, 6};
        int rnd = getRandom(intArray);

        // rno is drawn from {3, 1, 2}, so it is from 1 to 3 and the sum is from 2 to 9, always
        // matching one of the nine buttons.
        int[] intArra = new int[]{3, 1, 2};
        int rno = getRandom(intArra);

        // Each branch shows the first rnd pictures and hides the rest, for example rnd = 4 shows
        // pictures one to four and hides five and six; every view is set each time, so nothing
        // from the last question is left over.
        if (rnd == 1) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rnd == 2) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rnd == 3) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rnd == 4) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rnd == 5) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.GONE);
        } else if (rnd == 6) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.VISIBLE);
        }


        // Same scheme for the second group: the first rno pictures are visible and the others are
        // gone.
        if (rno == 1) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (rno == 2) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (rno == 3) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (rno == 4) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.VISIBLE);
        }

        // The digits match the picture counts, so a question can be solved by counting or by
        // reading.
        rand1.setText(String.valueOf(rnd));
        rand2.setText(String.valueOf(rno));

        // For rnd = 4 and rno = 2 successResult becomes 6, and only the sixth button scores.
        successResult = result(rnd, rno);
    }

    /**
     * Adds the two counts; autoRandom stores the sum as the expected answer.
     */
    public int result(int a, int b) {
        return (a + b);
    }

    /**
     * Handles a tap on any of the nine answer buttons: the button's id sets userInput to its
     * number, a match with successResult adds one to scores with the success sound, otherwise one
     * is added to errors with the error sound; the counter that changed is shown again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_one:
                userInput = 1;
                // A held player is reset, released and set to null before playSound makes a new
                // one, so the field never refers to more than one player and a quick run of taps
                // cuts the last sound short.
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
            case R.id.btn_two:
                userInput = 2;
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
            case R.id.btn_three:
                userInput = 3;
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
            case R.id.btn_four:
                userInput = 4;
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
            case R.id.btn_five:
                userInput = 5;
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
            case R.id.btn_six:
                userInput = 6;
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
            case R.id.btn_seven:
                userInput = 7;
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
            case R.id.btn_eight:
                userInput = 8;
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
            case R.id.btn_nine:
                userInput = 9;
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                break;
        }
        // Runs after every tap, right or wrong, so each question gets exactly one answer and each
        // tap adds exactly one to scores or to errors.
        autoRandom();
    }

    /**
     * Creates a player for the raw resource, starts it and stores it in the shared field; callers
     * release any earlier player first.
     */
    protected void playSound(int resId) {
        mediaPlayer = MediaPlayer.create(this, resId);
        mediaPlayer.start();
        // When playback ends, the player in the field is reset, released and set to null so a
        // finished sound holds no resources and the next release check sees null.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (MainActivity.this.mediaPlayer != null) {
                    MainActivity.this.mediaPlayer.reset();
                    MainActivity.this.mediaPlayer.release();
                    MainActivity.this.mediaPlayer = null;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Only a round in progress is marked for resume; on the menu or final screen nothing is
        // restarted later.
        if (layoutMain.getVisibility() == View.VISIBLE) {
            layoutMain.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.GONE);
            pausedInGame = true;
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pausedInGame) {
            pausedInGame = false;
            layoutMain.setVisibility(View.VISIBLE);
            // A CountDownTimer cannot be restarted after cancel, so a fresh CounterClass is built
            // from the stored remaining time.
            timer = new CounterClass(remaining, 1000);
            timer.start();
        }
    }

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
        // The round is already paused here, so the dialog decides whether to go on or leave.
        if (layoutMain.getVisibility() == View.VISIBLE) {
            timer.cancel();
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // The positive button is labelled "No" and goes on with the round from
                        // remaining with a new timer.
                        case DialogInterface.BUTTON_POSITIVE:
                            timer = new CounterClass(remaining, 1000);
                            timer.start();
                            break;
                        // The negative button is labelled "Yes" and finishes the activity.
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

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            timer.cancel();
        }
        // Cancels a timer even when no player was held, for example when the activity is destroyed
        // in the middle of a round with no sound playing.
        if (timer != null) {
            timer.cancel();
        }
        layoutMain.setVisibility(View.GONE);
        layoutFinal.setVisibility(View.GONE);
        layoutMenu.setVisibility(View.GONE);
        super.onDestroy();
    }
}
