/*
 * Runs a timed multiplication quiz in which each question shows two random factors, both as
 * numbers and as rows of images, and the player taps digit buttons to enter the product.
 * autoRandom picks a question and stores the product in successResult. onClick turns each digit
 * press into userInput, and calculateResults appends it to userAnswer, scores the answer once
 * enough digits are in, and asks autoRandom for the next question. A CounterClass countdown,
 * started by the one- or two-minute handlers, updates the seconds display, keeps the time left in
 * remaining and on finish swaps to the summary layout. Lifecycle and back handling cancel that
 * timer and release the shared MediaPlayer, and a paused round resumes through a fresh timer built
 * from remaining.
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

public class MathMultiplication extends ParentActivity implements View.OnClickListener {
    Button btn_videos;
    Button btnMoreGames, btnMenu, btnExit, btnShare;
    NeumorphButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0;
    NeumorphButton btn_next, btn_clear;
    Button playTwoMinutes, playOneMinute, btn_alphabets;
    LinearLayout layoutMenu, layoutMain, layoutFinal;
    ImageView imageviewOne, imageviewTwo, imageviewThree, imageviewFour, imageViewFive, imageViewSix;
    ImageView imageviewsOne, imageviewsTwo, imageviewsThree, imageviewsFour;
    TextView rand1, rand2, tv_answer, textViewScores, textViewErrors, textViewTotalScores, textViewTotalCorrect,
            textViewTotalInCorrect, timeSeconds;
    Typeface typeface;
    /**
     * Pools the two factors are drawn from, sized by difficulty in autoRandom; index 0 is never
     * written, so 0 stays a possible draw.
     */
    int[] testarray, testarray2;
    /**
     * Current countdown; it is replaced rather than restarted whenever a round begins or resumes.
     */
    CounterClass timer;
    /**
     * Milliseconds left at the last tick, used to rebuild the countdown after a pause or a
     * cancelled exit dialog; it stays null until the first tick.
     */
    Long remaining;
    /**
     * Product of the current two factors, compared against the digits the player enters.
     */
    int successResult, scores = 0, errors = 0, userInput, gameOver = 0;
    MediaPlayer mediaPlayer;
    /**
     * Digits typed so far for the current question; it is cleared by autoRandom and by the clear
     * button.
     */
    String userAnswer = "";
    /**
     * Difficulty read from the launching intent ("Easy", "Medium" or "Hard"); it decides the pool
     * sizes in autoRandom.
     */
    String gameMode="";
    /**
     * Round length read from the launching intent; "play_1" selects the one-minute round.
     */
    String play = "";
    /**
     * Set by onPause only when a round was on screen, so onResume knows to show the game layout
     * again and restart the countdown.
     */
    boolean pausedInGame = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTablet(this)) {
            setContentView(R.layout.activity_math_multiplication);
        } else {
            setContentView(R.layout.activity_math_multiplication);
        }
        UtilsAnees.setStatusBarColor(MathMultiplication.this, R.color.colorPrimaryDark);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        layoutMenu = (LinearLayout) findViewById(R.id.layout_menu);
        layoutMain = (LinearLayout) findViewById(R.id.layout_main);
        layoutFinal = (LinearLayout) findViewById(R.id.layout_final);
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
        playOneMinute = (Button) findViewById(R.id.btn_oneminutes);
        playTwoMinutes = (Button) findViewById(R.id.btn_twominutes);
        btnMoreGames = findViewById(R.id.btn_moregames);
        btnMenu = findViewById(R.id.btn_menu);
        btn_alphabets = findViewById(R.id.btn_alphabets);
        btn_videos = findViewById(R.id.btn_videos);
        btnExit = findViewById(R.id.btn_exit);
        btnShare = findViewById(R.id.btn_share);
        // Shares the current score as plain text with a store link built from this app's package
        // name, through the system chooser.
        PushDownAnim.setPushDownAnimTo(btnShare)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = "Hi, Look my Sum Of Digits app Score!." +
                                "\nScore: " + String.valueOf(scores);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text +
                                "\n\n Using: https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share link!"));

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
                    public void onClick(View view) {

                    }
                });
        btn_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnMoreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Learning");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to share you an useful app: Kids Learning app.\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=eng");
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });

        // Starts a fresh one-minute round by stopping any playing sound, zeroing both counters and
        // their labels, and showing only the game layout.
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
                // 60000 ms total with a tick every 1000 ms, so onTick fires about once per second.
                timer = new CounterClass((60000), 1000);
                timer.start();
            }
        });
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
                // Same as the one-minute start, but with 120000 ms for a two-minute round.
                timer = new CounterClass((120000), 1000);
                timer.start();
            }
        });
        // Restarts this same activity with the same difficulty and round-length extras, which
        // begins a new round at once, then finishes the current instance.
        PushDownAnim.setPushDownAnimTo(btnMenu)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MathMultiplication.this, MathMultiplication.class);
                        intent.putExtra("game", gameMode);
                        intent.putExtra("play", play);
                        startActivity(intent);
                        finish();
                    }
                });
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
        PushDownAnim.setPushDownAnimTo(
                btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_clear, btn_next)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        // Without extras, neither round button is clicked here, so no countdown starts from
        // onCreate.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            play = extras.getString("play");
            gameMode = extras.getString("game");
            // Any value other than "play_1", including null, falls through to the two-minute
            // round.
            if (play != null && !play.isEmpty() && play.equals("play_1")) {
                playOneMinute.performClick();
            } else {
                playTwoMinutes.performClick();
            }
        }
        // The banner is loaded only when the purchase check reports no purchase.
        if (!AdmobAdsClass.isPurchased(this)) {

            LinearLayout layout_banner = findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(this, layout_banner);
        }
        // Runs after the round has started so the first question uses the gameMode just read from
        // the extras.
        autoRandom();
    }

    /**
     * Builds a new Random on each call and returns one element chosen by a uniform index, so
     * repeated values in the array weigh that value more heavily.
     */
    public static int getRandom(int[] array) {
        Random rnd = new Random();
        return array[rnd.nextInt(array.length)];
    }

    /**
     * Clears the previous entry, then draws a first factor from testarray and a second from
     * testarray2 and shows each one as a digit and as a count of visible images. Pool sizes are
     * Easy 10 and 5, Medium 20 and 6, and Hard 50 and 10. Because slot 0 is left at 0, the draws
     * run from 0 to size minus one, for example 0 to 9 and 0 to 4 on Easy.
     */
    public void autoRandom() {
        userAnswer = "";
        tv_answer.setText("");
        if (gameMode != null && !gameMode.isEmpty() && gameMode.equals("Easy")) {
            testarray = new int[10];
            testarray2 = new int[5];
        } else if (gameMode != null && !gameMode.isEmpty() && gameMode.equals("Medium")) {
            testarray = new int[20];
            testarray2 = new int[6];
        } else if (gameMode != null && !gameMode.isEmpty() && gameMode.equals("Hard")) {
            testarray = new int[50];
            testarray2 = new int[10];
        }


        // Fills slots 1 to length-1 with their own index; for Easy, testarray becomes {0,1,...,9}
        // and testarray2 becomes {0,1,2,3,4}.
        for (int i = 1; i < testarray.length; i++) {
            testarray[i] = i;
        }
        for (int i = 1; i < testarray2.length; i++) {
            testarray2[i] = i;
        }
        int randomValue = 0;
        int randomValue2 = 0;
        randomValue = getRandom(testarray);

        randomValue2 = getRandom(testarray2);

        // Only values 1 to 6 have matching images in the first row; 0 and anything above 6, which
        // Medium and Hard can draw, hide all six.
        if (randomValue == 1) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (randomValue == 2) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (randomValue == 3) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (randomValue == 4) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (randomValue == 5) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.GONE);
        } else if (randomValue == 6) {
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
        // The second row has four images, so 0 or a value above 4 hides them all while the number
        // label still shows the value.
        if (randomValue2 == 1) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (randomValue2 == 2) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (randomValue2 == 3) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (randomValue2 == 4) {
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

        rand1.setText(String.valueOf(randomValue));
        rand2.setText(String.valueOf(randomValue2));
        // Easy tops out at 9*4=36 and Medium at 19*5=95, so only Hard can reach the redraw below;
        // for example, 12*9=108 on Hard draws again.
        successResult = result(randomValue, randomValue2);
        // answers are entered with at most two digits, so pick again
        if (successResult > 99) {
            autoRandom();
        }
    }

    @Override
    public void onClick(View v) {
        // Each digit button stores its digit in userInput and shows only that single digit in
        // tv_answer before scoring; the full entry accumulates in userAnswer.
        switch (v.getId()) {
            case R.id.btn_one:
                userInput = 1;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_two:
                userInput = 2;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_three:
                userInput = 3;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_four:
                userInput = 4;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_five:
                userInput = 5;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_six:
                userInput = 6;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_seven:
                userInput = 7;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_eight:
                userInput = 8;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_nine:
                userInput = 9;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_zero:
                userInput = 0;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            // Discards the partly typed entry but keeps the same question.
            case R.id.btn_clear:
                userAnswer = "";
                tv_answer.setText("");
                break;
            // Skips the current question without changing the score or error count.
            case R.id.btn_next:
                tv_answer.setText("");
                autoRandom();
                break;
        }
    }

    /**
     * Replaces the field with a new player for the given raw resource; callers release the old one
     * first, because the field holds only one player.
     */
    protected void playSound(int songId) {
        mediaPlayer = MediaPlayer.create(this, songId);
        mediaPlayer.start();
        // Releases the player once the clip ends and nulls the field, so later callers see no live
        // player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    /**
     * Countdown for one round; its callbacks read and update the activity's layouts, counters,
     * sound player and remaining.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Shows the summary layout, hides the other two, plays the closing sound and requests
            // a full-screen ad.
            playSound(R.raw.finals);
            layoutFinal.setVisibility(View.VISIBLE);
            layoutMenu.setVisibility(View.GONE);
            layoutMain.setVisibility(View.GONE);
            gameOver = gameOver + 1;
            AdmobAds.showAdmobFullScreenAds(MathMultiplication.this);
            textViewTotalScores.setTypeface(typeface);
            textViewTotalCorrect.setTypeface(typeface);
            textViewTotalInCorrect.setTypeface(typeface);
            textViewTotalScores.setText("Score:    " + String.valueOf(scores));
            // The correct count shown is the same scores value as the total score, since each
            // correct answer adds exactly one point.
            textViewTotalCorrect.setText("Correct: " + String.valueOf(scores));
            // Drops one padding space once errors reaches two digits so the numbers line up with
            // the rows above.
            if (errors < 10) {
                textViewTotalInCorrect.setText("Failed:   " + String.valueOf(errors));
            } else {
                textViewTotalInCorrect.setText("Failed:  " + String.valueOf(errors));
            }
            timeSeconds.setText("0");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Saved every tick so a pause or the back dialog can resume with this much time left.
            remaining = millisUntilFinished;
            // Formats the time as hours, minutes and seconds; for example, 65000 ms becomes
            // "00:01:05".
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            String[] array = hms.split(":");
            // Turns the parts back into whole seconds, so "00:01:05" gives 3600*0 + 60*1 + 5 = 65.
            int total = (Integer.parseInt(array[0]) * 3600) + (Integer.parseInt(array[1]) * 60) + Integer.parseInt(array[2]);
            // In the last ten seconds the warning clip is restarted on every tick.
            if (total <= 10) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playSound(R.raw.time);
            }
            timeSeconds.setText(String.valueOf(total));
        }
    }

    /**
     * Scores the entry once it has as many digits as the answer needs: two when the product is 10
     * or more, one otherwise. After scoring, a sound plays and autoRandom loads the next question,
     * which also clears userAnswer.
     */
    public void calculateResults() {
        // Appending the int to the string builds the number digit by digit; pressing 1 then 2
        // gives "12".
        userAnswer = userAnswer + userInput;
        // Two-digit answers wait for a second digit. For a product of 12, a first press of 1
        // leaves "1" unscored, and a second press of 2 parses to 12 and counts as correct.
        if (successResult > 9) {
            if (userAnswer.length() > 1) {
                // Any two-digit entry that does not parse to the product, such as "21" for 12,
                // counts as an error.
                if (Integer.parseInt(userAnswer) == successResult) {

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
                autoRandom();
            }
        } else {
            // The entry is never empty after the append above, so a one-digit answer, including 0,
            // is judged on the first press.
            if (userAnswer != null && !userAnswer.isEmpty()) {
                // Compares the single pressed digit with the product; for 3*2=6, pressing 6 scores
                // and any other digit adds an error.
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
                autoRandom();
            }
        }
    }


    /**
     * Plain product of the two factors, used as the expected answer.
     */
    public int result(int a, int b) {
        int result = a * b;
        return result;
    }

    @Override
    protected void onPause() {
        // Stops and frees any clip before the activity leaves the foreground.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Hides the round and flags it so onResume can bring it back; the menu layout is hidden
        // too.
        if (layoutMain.getVisibility() == View.VISIBLE) {
            layoutMain.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.GONE);
            pausedInGame = true;
        }
        // The countdown is cancelled rather than paused, and onResume builds a new one from
        // remaining.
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
            // If the pause came before the first tick, remaining is still null, so the game layout
            // reappears but no countdown is started.
            if (remaining != null) {
                timer = new CounterClass(remaining, 1000);
                timer.start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Silences sound and stops the countdown before deciding what back should do.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        // During a round, asks for confirmation instead of leaving at once.
        if (layoutMain.getVisibility() == View.VISIBLE) {

            timer.cancel();
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // The positive button is labelled "No" and resumes play with a new
                        // countdown built from the saved time left.
                        case DialogInterface.BUTTON_POSITIVE:
                            timer = new CounterClass((remaining), 1000);
                            timer.start();
                            break;

                        // The negative button is labelled "Yes" and ends the activity.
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
            // From the menu layout, back closes the activity.
            finish();
        } else if (layoutFinal.getVisibility() == View.VISIBLE) {
            // From the summary, back hides it; with none of the three layouts visible, the next
            // back press reaches the final branch and the default handling.
            layoutFinal.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.GONE);
        } else {
            if (timer != null) {
                timer.cancel();
            }
            // Default back handling, reached when none of the three layouts is visible.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees any sound player and cancels the countdown so no tick or finish callback touches
        // the views after destruction.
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
     * Requests an adaptive anchored banner as wide as the screen in dp, falling back to
     * SMART_BANNER if the display query throws or no size is returned.
     */
    public AdSize getAdSize() {
        AdSize adSize = AdSize.SMART_BANNER;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts pixels to dp; for example, 1080 px at density 3.0 gives 360 dp.
            int adWidth = (int) (widthPixels / density);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception ex) {
        }
        // Guards against a null size from the adaptive request by returning the smart banner
        // instead.
        if (adSize != null) {
            return adSize;
        } else {
            return AdSize.SMART_BANNER;
        }
    }
}
