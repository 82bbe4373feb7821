/*
 * Streams one lecture chosen by the "pos" extra, an index into
 * SelectBayansActivity.bayansArrayList, with play/pause and seek controls. The MediaPlayer is
 * prepared asynchronously. The prepared flag is set in onPrepared and cleared on error, and it
 * gates the button, the seek bar and the progress loop. Once the player is prepared, a Runnable on
 * the main-thread Handler updates the seek bar and the elapsed time, then reschedules itself.
 * onDestroy removes that Runnable and releases the player.
 */
package belvitor.ringtones;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Model.BayansListResponse.BayanList;
import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

/** Streams one lecture of SelectBayansActivity.bayansArrayList (extra "pos"): play/pause and a seek bar. */
public class PlayBayanActivity extends ParentActivity {

    MediaPlayer mediaPlayer;
    ImageButton btn_play_pause;
    SeekBar seekBar;
    TextView tv_bayan_name, tv_current_time, tv_total_time;
    boolean prepared = false;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                tv_current_time.setText(formatTime(mediaPlayer.getCurrentPosition()));
                // The Runnable reschedules itself once a second for as long as the player exists
                // and is prepared.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating into the inherited content_frame keeps the parent's layout, including mTitle,
        // around this screen; if that throws, the layout becomes the whole content instead.
        try {
            ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_play_bayan, contentFrame, true);
        } catch (Exception e) {
            setContentView(R.layout.activity_play_bayan);
        }
        UtilsAnees.setStatusBarColor(PlayBayanActivity.this, R.color.headerColor);
        mTitle.setText("Listen Lectures");
        AdmobAds.showAdmobFullScreenAds(PlayBayanActivity.this);

        tv_bayan_name = (TextView) findViewById(R.id.tv_bayan_name);
        tv_current_time = (TextView) findViewById(R.id.tv_current_time);
        tv_total_time = (TextView) findViewById(R.id.tv_total_time);
        btn_play_pause = (ImageButton) findViewById(R.id.btn_play_pause);
        seekBar = (SeekBar) findViewById(R.id.seekBar);

        BayanList bayan = null;
        try {
            // The extra is read as a String. "" + turns a missing extra into "null", which
            // parseInt rejects, and an out-of-range index throws from get, so both cases end in
            // the catch.
            int pos = Integer.parseInt("" + getIntent().getStringExtra("pos"));
            bayan = SelectBayansActivity.bayansArrayList.get(pos);
        } catch (Exception e) {
            showToast("Lecture not found", lengthShort);
            finish();
            // finish does not stop onCreate, so the return keeps the player setup from running
            // without a lecture.
            return;
        }
        tv_bayan_name.setText("" + bayan.getName());

        mediaPlayer = new MediaPlayer();
        // The speech content type tells the system the audio is spoken word.
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Both the duration and getCurrentPosition are in milliseconds, so seek bar
                // progress can be passed straight to seekTo.
                seekBar.setMax(mp.getDuration());
                tv_total_time.setText(formatTime(mp.getDuration()));
                mp.start();
                btn_play_pause.setImageResource(R.drawable.pause);
                // The progress loop starts only after preparation, because position calls are not
                // valid before it.
                handler.post(updateProgress);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // prepared stays true after completion, so a later tap calls start, which plays
                // the lecture again from the beginning.
                btn_play_pause.setImageResource(R.drawable.toplay);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                showToast("Unable to play this lecture. Please check your Internet Connection.", lengthLong);
                // Returning true marks the error as handled, so the completion listener is not
                // called as well.
                return true;
            }
        });
        try {
            // Spaces in the stored URL are sent as %20.
            mediaPlayer.setDataSource(("" + bayan.getUrl()).replaceAll(" ", "%20"));
            // prepareAsync returns at once; playback begins only in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            showToast("Unable to play this lecture.", lengthLong);
        }

        btn_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before onPrepared, or after an error, are ignored.
                if (!prepared) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btn_play_pause.setImageResource(R.drawable.toplay);
                } else {
                    mediaPlayer.start();
                    btn_play_pause.setImageResource(R.drawable.pause);
                    handler.post(updateProgress);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check skips the setProgress calls made by the progress loop, which
                // would otherwise seek the player to its own position every second.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Whole minutes and seconds with no hour field. For example, 125000 ms gives "02:05", and
     * 3700000 ms gives "61:40".
     */
    static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the release, and setting the field to null makes any
        // tick that still runs skip the player.
        handler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
