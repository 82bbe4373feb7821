/*
 * Shows a list of naat audio tracks for the name passed in the launching intent, and plays them
 * through one static MediaPlayer with a play/pause button, 2-second skip buttons and a seek bar
 * that refreshes every 100 ms. The list is shown from a cached JSON string when one exists and is
 * then fetched again through SharepeepApi, which overwrites the cache and rebuilds the adapter.
 * Tapping a row plays the track from the app folder on external storage if a file with the derived
 * name exists there, and otherwise streams it in the Player task; the download row instead asks
 * for storage permissions and saves the file through DownloadFile before playing it. Each new
 * track releases and replaces the static player, and its completion listener moves myposition
 * forward and wraps it to 0, so the list loops. A separate group of methods loads app promotions
 * from cached or bundled JSON and shows at most one entry, chosen among apps that are not
 * installed.
 */
package belvitor.ringtones;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import belvitor.Model.AllApisLinksResponse.AllApisLinksResponse;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.NaatsListResponse.Naat;
import belvitor.Model.NaatsListResponse.NaatsListResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The player, seek bar, play button and time views are static, so they outlive any one instance
 * and the static seek-bar runnable can reach them without an activity reference; onCreate rebinds
 * each of them every time the activity is created.
 */
public class PlayNaatActivity extends ParentActivity implements View.OnClickListener {
    public static final String LOG_TAG = "QiraatActivity";
    private static ImageButton btn;
    /**
     * Current playback position in milliseconds, copied from getCurrentPosition by playAudio,
     * Player.onPostExecute and the seek-bar runnable.
     */
    private static double timeElapsed;
    /**
     * Track length in milliseconds from getDuration; it also becomes the seek bar maximum, so seek
     * bar progress and player positions share one scale.
     */
    private static double finalTime;
    /**
     * playAudio and Player.onPostExecute post updateSeekBarTime here; the runnable then keeps
     * reposting itself for as long as mediaPlayer is non-null.
     */
    private static Handler durationHandler = new Handler();
    /**
     * Set to true when playback starts in playAudio or Player.onPostExecute; the pausePlay
     * listener decides by calling isPlaying instead.
     */
    private static boolean playPause = false;   //boolean flag to toggle play and pause
    private static boolean intialStage = true;  //boolean flag to indicate the state of the player

    /**
     * Boxed flag that is true after a successful prepare and false after a failed one;
     * Player.doInBackground returns it, and every catch there assigns it before that return.
     */
    static Boolean prepared;
    /**
     * Total length label and remaining-time label, filled with minutes:seconds text.
     */
    static TextView surahmediabartotaltime, surahmediabarcurranttime;
    private static MediaPlayer mediaPlayer;
    private static SeekBar seekbar;
    //runnable that updates the seekbar for displaying progress of audio
    private static Runnable updateSeekBarTime = new Runnable() {
        public void run() {
            try {
                // A release that sets mediaPlayer to null ends the refresh loop on the next tick,
                // because the repost below sits inside this check.
                if (mediaPlayer != null) {

                    //get current position
                    timeElapsed = mediaPlayer.getCurrentPosition();
                    //set seekbar progress
                    seekbar.setProgress((int) timeElapsed);
                    //set time remaing
                    double timeRemaining = finalTime - timeElapsed;
                    // Worked example: 125000 ms left gives toMinutes 2 and 125 - 120 = 5 seconds,
                    // so the label reads "2:5" because seconds are not zero-padded.
                    surahmediabarcurranttime
                            .setText(
                                    String.format("%d:%d",
                                            TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                                            TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))
                                    ));
                    //repeat yourself that again in 100 miliseconds
                    durationHandler.postDelayed(this, 100);
                }
            } catch (Exception e) {

            }
        }
    };
    /**
     * Both buttons seek inside the current track by forwardTime or backwardTime; they do not
     * change the track.
     */
    ImageButton surahmediabarnext, surahmediabarprevious;
    /**
     * Absolute path of the last finished download, or an empty string after a failure;
     * DownloadFile.onPostExecute reads this field rather than its own parameter.
     */
    String Downloaded_FileName = "";
    private ListView listView;
    /**
     * Replaced as a whole, never edited in place, whenever a cached or fetched list is parsed; the
     * click handler, playMusic and the completion listeners index into whichever list is current.
     */
    ArrayList<Naat> naatDetailArrayList;
    /**
     * Index of the current track, handed to every CustomNaatListAdapter built here; the starting
     * value is used only until a row is tapped, and playMusic resets it to 0 when it is past the
     * end of the list.
     */
    int myposition = 115;
    CustomNaatListAdapter adapter;
    ProgressDialog mProgressDialog;
    private int forwardTime = 2000;  //2000 milliseconds or 2 seconds
    private int backwardTime = 2000;
    int pos = 0;
    /**
     * isFirst and counterAds together decide how often onItemClick calls
     * AdmobAds.showAdmobFullScreenAds.
     */
    boolean isFirst = true;
    int counterAds = 0;
    /**
     * Cancelable "Loading..." dialog shown in onCreate while the list is fetched with no cached
     * copy; getNaatsList dismisses it when a response arrives.
     */
    private ProgressDialog progress;
    //handle button clicks
    private View.OnClickListener pausePlay = new View.OnClickListener() {
        public void onClick(View v) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btn.setBackgroundResource(R.drawable.toplay);

                } else {
                    mediaPlayer.start();
                    btn.setBackgroundResource(R.drawable.pause);
                }

            } else {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        }
    };
    String title = "";

    /**
     * Order matters: the layout must be inflated before any view lookup, the list is loaded before
     * the click listener is attached, and the static player is reset because a previous instance
     * may have left one behind.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both branches inflate the same layout, so the tablet check does not change the
            // result.
            if (isTablet(this)) {

                // Relies on super.onCreate having set a layout that contains content_frame; every
                // view looked up below comes from the layout inflated into it.
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_qirat, contentFrameLayout, true);
            } else {

                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_qirat, contentFrameLayout, true);
            }
            /*
             * color the title bar
             * */
            UtilsAnees.setStatusBarColor(PlayNaatActivity.this, R.color.headerColor);

            progress = new ProgressDialog(this);
            progress.setMessage("Loading...");
            progress.setCancelable(true);


            // mTitle is inherited from the parent activity.
            mTitle.setText("Listen Naat");

            listView = (ListView) findViewById(R.id.surahList);

            /*
             * setting custom adapter start*/

            Bundle bundle = getIntent().getExtras();
            naatDetailArrayList = new ArrayList<>();
            if (bundle != null) {
                // A missing or non-numeric "pos" extra makes parseInt throw, and the outer catch
                // turns that into the error dialog, which skips the rest of the setup.
                pos = Integer.parseInt("" + bundle.getString("pos"));
                // Concatenating with "" turns a missing extra into the text "null", so the
                // empty-string check below passes even without a name.
                title = "" + bundle.getString("name");
                if (title != null && !title.isEmpty()) {
                    Gson gson = new Gson();
                    // Example: "Best Naat" becomes "Best%20Naat", giving the cache key
                    // "naat_Best%20Naat"; getNaatsList writes under the same key, so a later
                    // launch finds this cache.
                    String name = title.replaceAll(" ", "%20");
                    String optionValue = retrivePreferencesValues("naat_" + name);
                    // A cached list is shown at once, before the network reply arrives.
                    if (optionValue != null && !optionValue.isEmpty()) {
                        try {
                            naatDetailArrayList = new ArrayList<>();
                            NaatsListResponse naatsListResponse = gson.fromJson(optionValue, NaatsListResponse.class);
                            naatDetailArrayList.addAll(naatsListResponse.getNaats());
                            adapter = new CustomNaatListAdapter(PlayNaatActivity.this, naatDetailArrayList, myposition,title);
                            listView.setAdapter(adapter);
                        } catch (Exception e) {
                        }
                    } else {
                        // With no cache, the loading dialog is shown only when online; offline,
                        // the user gets a toast, yet the fetch below is still attempted.
                        if (progress != null) {
                            if (!progress.isShowing()) {
                                if (isConnected()) {
                                    progress.show();
                                } else {
                                    showToast("Please check your Internet Connection. Thanks", "long");
                                }
                            }
                        }
                    }
                    // Runs whether or not a cache was found, so a cached list is replaced by the
                    // fresh one when it arrives; the encoded name is what getNaatsList receives as
                    // its url argument.
                    getNaatsList(name);
                }
            }
            /*
             * setting custom adapter end*/

            try {
                // The static player may still hold a track from an earlier instance; it is paused
                // and released before being replaced so that two players never hold audio at once.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();

                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                // Reports only the player setup failure; setup then goes on.
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayNaatActivity.this);
                builder.setTitle("Error!");
                builder.setMessage("Encountered Exception: " + e.toString());
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
            /*image button one to pause play*/
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.mipmap.ic_launcher);
            btn = (ImageButton) findViewById(R.id.surahmediabarplaypause);
            // The button starts with the play image because nothing is playing yet.
            btn.setBackgroundResource(R.drawable.toplay);
            seekbar = (SeekBar) findViewById(R.id.mSeekbar1);
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mediaPlayer != null) {
                        // Only drags by the user seek; setProgress calls from updateSeekBarTime
                        // report fromUser as false, so they never feed back into seekTo.
                        if (fromUser) {
                            mediaPlayer.seekTo(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            btn.setOnClickListener(pausePlay);
            surahmediabartotaltime = (TextView) findViewById(R.id.surahmediabartotaltime);
            surahmediabarcurranttime = (TextView) findViewById(R.id.surahmediabarcurranttime);
            // This player is released again near the end of onCreate and replaced by a fresh one.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            seekbar.setClickable(false);
            surahmediabarnext = (ImageButton) findViewById(R.id.surahmediabarnext);
            surahmediabarprevious = (ImageButton) findViewById(R.id.surahmediabarprevious);
            surahmediabarnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View args0) {
                    // Example: at 59000 ms in a 60000 ms track, 59000 + 2000 is past the end, so
                    // the player seeks to 60000 instead.
                    if (mediaPlayer != null) {
                        //get current position
                        int temp = (int) mediaPlayer.getCurrentPosition();
                        //check if seekForward time is lesser than max duration
                        if ((temp + forwardTime) <= mediaPlayer.getDuration()) {
                            //forward song
                            mediaPlayer.seekTo(temp + forwardTime);
                        } else {
                            //forward to end position
                            mediaPlayer.seekTo(mediaPlayer.getDuration());
                        }
                    }

                }
            });
            surahmediabarprevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View args0) {
                    // Example: at 1500 ms, 1500 - 2000 is negative, so the player seeks to 0
                    // instead.
                    if (mediaPlayer != null) {
                        //get current position
                        int temp = (int) mediaPlayer.getCurrentPosition();
                        //check if seekBackward time is greater than 0 sec
                        if ((temp - backwardTime) >= 0) {
                            //backward song
                            mediaPlayer.seekTo(temp - backwardTime);
                        } else {
                            //backward to starting position
                            mediaPlayer.seekTo(0);
                        }
                    }

                }
            });

            /*
             * manage incoming call
             * */
            PhoneStateListener phoneStateListener = new PhoneStateListener() {
                private boolean pausedByCall = false;

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // Example: a ring during playback pauses it and sets the flag; answering
                    // (offhook) finds it already paused and leaves the flag set; hanging up (idle)
                    // starts it again and clears the flag.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        //Incoming call: Pause music
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                pausedByCall = true;
                            }
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        //Not in call: Play music
                        if (mediaPlayer != null) {
                            // The listener reads the static field, so it controls whichever player
                            // is current when the call state changes.
                            if (pausedByCall && !mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                            }
                        }
                        pausedByCall = false;
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        //A call is dialing, active or on hold
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                pausedByCall = true;
                            }
                        }
                    }
                    super.onCallStateChanged(state, incomingNumber);
                }
            };

            TelephonyManager mTelephonyManager = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            // The listener is registered only when the telephony service exists.
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            // Final reset, so the activity starts with an idle player that has no data source.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


            /*
             * list view click event
             * */

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position,
                                        long id) {
                    // Each tap calls the ad helper once; the first tap calls it a second time and
                    // clears the counter, and after that every fifth tap calls it a second time
                    // and clears the counter again.
                    AdmobAds.showAdmobFullScreenAds(PlayNaatActivity.this);
                    counterAds++;
                    if (isFirst) {
                        isFirst = false;
                        AdmobAds.showAdmobFullScreenAds(PlayNaatActivity.this);
                        counterAds = 0;
                    }
                    if (counterAds >= 5) {
                        AdmobAds.showAdmobFullScreenAds(PlayNaatActivity.this);
                        counterAds = 0;
                    }
                    // Stored before branching, so the adapter highlight and the completion
                    // listener's next-track step both start from the tapped row.
                    myposition = position;
                    // The download branch runs only when the clicked row view itself has the id
                    // download_live_wallpaper; any other row is played.
                    if (view.getId() == R.id.download_live_wallpaper) {
                        /*
                         *
                         * download it would be true*/
                        Dexter.withActivity(PlayNaatActivity.this)
                                .withPermissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        if (report.areAllPermissionsGranted()) {
                                            performDownloadAction(position);
                                        }

                                        report.isAnyPermissionPermanentlyDenied();
                                    }

                                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        // Continuing the token lets the system permission dialog
                                        // appear without any rationale screen.
                                        token.continuePermissionRequest();
                                    }
                                }).check();


                    } else {
                        /*
                         *
                         * just play the file
                         * if not available then play the streaming*/
                        try {
                            // The URL keeps its scheme and has spaces encoded; the same string is
                            // then turned into a flat file name.
                            String url = "" + naatDetailArrayList.get(position).getUrl().replaceAll(" ", "%20");
                            String filename = "" + naatDetailArrayList.get(position).getUrl().replaceAll(" ", "%20");
                            filename = filename.replaceAll("[htt://+/,]", "");
                            playMusic(url, filename);
                        } catch (Exception e) {

                        }
                    }
                }
            });


        } catch (Exception e) {
            // Any exception during setup ends onCreate at this point and shows its text in a
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(PlayNaatActivity.this);
            builder.setTitle("Error!");
            builder.setMessage("Encountered Exception: " + e.toString());
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }
    }

    /**
     * A tap on imageview_ads does nothing; imageview_share opens this app's store page.
     */
    @Override
    public void onClick(View childView) {
        /*
         * clicking the ads view*/
        switch (childView.getId()) {
            case R.id.imageview_ads:
                break;
            case R.id.imageview_share:
                // The market URI is tried first; if no installed app can handle it,
                // ActivityNotFoundException leads to the store web page in a browser.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToShare = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToShare);
                } catch (ActivityNotFoundException e) {
                    //if market app is not installed within the user device, open web browser
                    myAppLinkToShare = new Intent(Intent.ACTION_VIEW);
                    myAppLinkToShare.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en"));
                    startActivity(myAppLinkToShare);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Stopping and releasing before super ensures audio does not continue after leaving; setting
     * the field to null also ends the seek-bar loop.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onBackPressed();
    }

    /**
     * Only calls super, so playback continues while the activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases the player if onBackPressed did not; after a back press the field is already null
     * and both checks are skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /*
     * play a naat from local storage, or stream it if it is not downloaded*/

    public void playMusic(String downloadUrl, String fileName) {

        try {
            // Example: with 10 tracks and myposition 10, playback restarts at index 0.
            if (myposition >= naatDetailArrayList.size()) {
                myposition = 0;
            }
            // A new adapter resets the list scroll; the first visible index and the top offset of
            // its view (for example index 7 at -30 px) are saved and restored through
            // setSelectionFromTop.
            int index = listView.getFirstVisiblePosition();
            View v = listView.getChildAt(0);
            int top = (v == null) ? 0 : v.getTop();

            adapter = new CustomNaatListAdapter(PlayNaatActivity.this, naatDetailArrayList, myposition, title);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
            listView.setSelectionFromTop(index, top);

            String dirName = getString(R.string.folder_name);
            // Stripping again is harmless because removing those characters twice gives the same
            // name, so callers may pass an already stripped name.
            fileName = fileName.replaceAll("[htt://+/,]", "");
            /*

             *if the file already exit at sdcard then play it or if internet connection is available play streaming*/
            File file = new File(android.os.Environment.getExternalStorageDirectory() + "/" + dirName, fileName);

            if (file.exists()) {
                playAudio(file.getAbsolutePath());
            } else {
                // With no local file, the URL is prepared and played in the Player task, off the
                // UI thread.
                if (isConnected()) {
                    new Player().execute(downloadUrl);
                } else {
                    UtilsAnees.AlertEdit(PlayNaatActivity.this, "Please check your internet connection.");
                }
            }

        } catch (Exception e) {

        }
    }


    /**
     * Plays a local file through its file descriptor, replacing the static player, refreshing the
     * list highlight, starting the seek-bar loop and wiring completion to the next track.
     */
    public void playAudio(String audioPath) {
        try {
            // Any failure in opening the file or reading its descriptor ends the method through
            // the outer catch, with nothing played.
            FileInputStream mFileInputStream = null;
            try {
                mFileInputStream = new FileInputStream(audioPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            FileDescriptor mFileDescriptor = null;
            try {
                mFileDescriptor = mFileInputStream.getFD();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (mFileDescriptor != null) {
                /*
                 * start playing the music
                 * */

                try {
                    // Stops and releases the previous track's player before a new one is built, so
                    // only one player exists.
                    if (mediaPlayer != null && mediaPlayer.isPlaying())
                    {
                        mediaPlayer.pause();
                        mediaPlayer.reset();
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Same scroll save and restore as in playMusic, around the redrawn adapter.
                    int index = listView.getFirstVisiblePosition();
                    View v = listView.getChildAt(0);
                    int top = (v == null) ? 0 : v.getTop();

                    adapter = new CustomNaatListAdapter(PlayNaatActivity.this, naatDetailArrayList, myposition, title);
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                    listView.setSelectionFromTop(index, top);
                    mediaPlayer.setDataSource(mFileDescriptor);
                    // Preparing synchronously is done here on the UI thread for a local file;
                    // streamed URLs are prepared in Player instead.
                    mediaPlayer.prepare();
                    prepared = true;

                    //get duration
                    finalTime = mediaPlayer.getDuration();
                    mediaPlayer.start();
                    playPause = true;
                    btn.setBackgroundResource(R.drawable.pause);
                    // The maximum is in milliseconds, matching the progress values that
                    // updateSeekBarTime sets and the values seekTo receives from the seek bar.
                    seekbar.setMax((int) finalTime);
                    timeElapsed = mediaPlayer.getCurrentPosition();
                    seekbar.setProgress((int) timeElapsed);
                    // Starts the 100 ms refresh loop for this track.
                    durationHandler.postDelayed(updateSeekBarTime, 100);
                    intialStage = false;
                    // Example: 185000 ms gives 3 minutes and 185 - 180 = 5 seconds, shown as
                    // "3:5".
                    String hms = String.format("%d:%d",
                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
                    );
                    surahmediabartotaltime.setText("" + hms);
                    // Advances to the next row and wraps; example: with 4 tracks and myposition 3,
                    // the step to 4 is out of range, so both the position and myposition become 0
                    // and the first track plays.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            try {
                                myposition++;
                                int position = 0;
                                if (myposition < naatDetailArrayList.size()) {
                                    position = myposition;
                                } else {
                                    myposition = position;
                                }
                                String url = "" + naatDetailArrayList.get(position).getUrl().replaceAll(" ", "%20");
                                String filename = "" + naatDetailArrayList.get(position).getUrl().replaceAll(" ", "%20");
                                filename = filename.replaceAll("[htt://+/,]", "");
                                playMusic(url, filename);
                            } catch (Exception e) {

                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    prepared = false;
                }
            }
        } catch (Exception e) {

        }


    }


    /**
     * Request code 99 repeats a write-permission request until it is granted and then downloads
     * the track at myposition; context is inherited from the parent activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 99:
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            99);

                } else {
                    performDownloadAction(myposition);
                }
                break;
        }
    }

    /**
     * Derives the same URL and file name as the click handler; an existing file is played,
     * otherwise the file is downloaded when external storage is mounted, and an alert is shown
     * when it is not.
     */
    public void performDownloadAction(int position) {
        try {
            String dirName = getString(R.string.folder_name);
            String downloadUrl = naatDetailArrayList.get(position).getUrl().replaceAll(" ", "%20");
            String fileName = naatDetailArrayList.get(position).getUrl().replaceAll(" ", "%20");
            fileName = fileName.replaceAll("[htt://+/,]", "");
            /*
             *if the file already exit at sdcard then play it, otherwise download it*/
            File file = new File(android.os.Environment.getExternalStorageDirectory() + "/" + dirName, fileName);

            if (file.exists()) {


                // Passes the already stripped name, which playMusic strips again to the same
                // value.
                playMusic(downloadUrl, fileName);
            } else {
                boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
                if (isSDPresent) {

                    downloadMusic(fileName, downloadUrl);
                } else {
                    UtilsAnees.AlertEdit(context, getString(R.string.sd_card_not_found));
                }
            }


        } catch (Exception ae) {

            String toast = ae.toString();

        }
    }

    /**
     * myFile is the stripped file name and devoFile the URL, in the order performDownloadAction
     * passes them; an existing file is played at once, otherwise a progress dialog is shown and
     * DownloadFile runs.
     */
    public void downloadMusic(String myFile, String devoFile) {

        String dirName = getString(R.string.folder_name);
        DownloadFile downloadFile;

        /*if the file is already downloaded then just playing the downloaded one or download it*/
        File file = new File(android.os.Environment.getExternalStorageDirectory() + "/" + dirName, myFile);
        if (file.exists()) {
            playAudio(file.getAbsolutePath());
        } else {
            if (isConnected()) {
                downloadFile = new DownloadFile();
                // Horizontal dialog from 0 to 100, matching the percentages that DownloadFile
                // publishes; it cannot be dismissed with the back key.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setTitle(getString(R.string.download_message));
                mProgressDialog.setMessage(getString(R.string.wait));
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMax(100);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setProgress(0);
                mProgressDialog.setCancelable(false);
                // Cancel only dismisses the dialog; the download task keeps running, and the file
                // is still saved and played when the task finishes.
                mProgressDialog.setButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    if (mProgressDialog != null) {
                                        if (mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                    }

                                } catch (Exception e) {

                                }
                            }
                        });
                mProgressDialog.show();
                // Argument order matches doInBackground, which reads strings[0] as the file name
                // and strings[1] as the URL.
                downloadFile.execute(myFile, devoFile);
            } else {
                UtilsAnees.AlertEdit(context, getString(R.string.no_internet));
            }
        }

    }

    /**
     * Background Async Task to download file
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {

        /**
         * Copies the URL to the app folder in 1 KB chunks while publishing a percentage, and
         * returns the file's absolute path, or an empty string on any failure.
         */
        @Override
        protected String doInBackground(String... strings) {
            String fileName = strings[0];
            String fileUrl = strings[1];
            // Cleared first so that a failure never leaves the path of an earlier download behind.
            Downloaded_FileName = "";
            File file = null;
            OutputStream fileWriter = null;

            try {
                URL url = new URL(fileUrl);
                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the server sends no length; the progress
                // formula below then reports 0 throughout.
                int totalLenghtOfFile = connection.getContentLength();

                /*
                 * create directory for media if not exist*/
                String dirName = getString(R.string.folder_name);
                File sdCard = Environment.getExternalStorageDirectory();
                /*
                 * create a file ( to be downloaded ) at that specified location */
                file = new File(sdCard.getAbsolutePath() + "/" + dirName, fileName);
                // Creates the folder chain when the file is missing, so the FileOutputStream below
                // can create the file.
                if (!file.exists()) {
                    // have the object build the directory structure, if needed.
                    file.getParentFile().mkdirs();
                }
                InputStream inputStream = new BufferedInputStream(url.openStream());
                // create a new file, to save the downloaded file
                fileWriter = new FileOutputStream(file);

                byte dataBuffer[] = new byte[1024];
                long bytesDownload = 0;
                int readBytes;

                while ((readBytes = inputStream.read(dataBuffer)) != -1) {
                    bytesDownload += readBytes;
                    // Example: 500000 of 2000000 bytes gives 500000 * 100 / 2000000 = 25;
                    // bytesDownload is a long, so the multiplication cannot overflow int.
                    int progress = totalLenghtOfFile > 0 ? (int) ((bytesDownload * 100) / totalLenghtOfFile) : 0;
                    // publishProgress hands the value to onProgressUpdate on the UI thread.
                    publishProgress(progress);
                    // writing dataBuffer to file
                    fileWriter.write(dataBuffer, 0, readBytes);
                }

                // close streams
                fileWriter.flush();
                fileWriter.close();
                inputStream.close();
                // Set only after the whole copy has been written and closed, so an interrupted
                // download is never reported as finished.
                Downloaded_FileName = file.getAbsolutePath();

            } catch (Exception e) {

                String toast = e.toString();
                // The partial file is deleted only when the output stream was opened; failures
                // before that point, such as connecting, leave the disk untouched.
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException ignored) {
                    }
                    file.delete();
                }
                Downloaded_FileName = "";

            }

            return Downloaded_FileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Drives the horizontal dialog built in downloadMusic.
            mProgressDialog.setProgress(progress[0]);


        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(String downloadedFileName) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // The field equals the returned value, since doInBackground returns it; a non-empty
            // path refreshes the list and plays the new file.
            if (!Downloaded_FileName.equals("")) {
                adapter.notifyDataSetChanged();
                playAudio(Downloaded_FileName);
            } else {
                UtilsAnees.AlertEdit(context, "Download failed. Please try again.");
            }

        }
    }

    /*
     * getting ads*/
    public void getAddsResponse() {
        String appAdsResponse = "";

        if (isConnected()) {
            // Appending "" turns a null preference into the text "null", which the check below
            // filters out; the online and offline branches do the same work.
            String cachedResponse = retrivePreferencesValues("all_apis_response") + "";
            if (cachedResponse != null && !cachedResponse.isEmpty() && !cachedResponse.equals("null")) {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(cachedResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());

            }
        } else {
            String cachedResponse = retrivePreferencesValues("all_apis_response") + "";
            if (cachedResponse != null && !cachedResponse.isEmpty() && !cachedResponse.equals("null")) {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(cachedResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());

            }
        }

        if (SelectBayansActivity.allApisLinksResponses != null) {
            if (SelectBayansActivity.allApisLinksResponses.size() > 0) {
                // Stops at the first entry named appAds; when none matches, appAdsResponse stays
                // empty and no request is made.
                for (int i = 0; i < SelectBayansActivity.allApisLinksResponses.size(); i++) {
                    String name = SelectBayansActivity.allApisLinksResponses.get(i).getName();
                    if (name != null && !name.isEmpty()) {
                        if (name.equals("appAds")) {
                            appAdsResponse = SelectBayansActivity.allApisLinksResponses.get(i).getLink();
                            break;
                        }
                    }
                }
            }
        }

        if (appAdsResponse != null && !appAdsResponse.isEmpty()) {
            SharepeepApi.getAppAds((Activity) PlayNaatActivity.this,
                    appAdsResponse, new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            ParentActivity1.appAdsResponse = gson.fromJson(response, AppAdsResponse.class);
                            // Stores the raw JSON under appAdsData, the key that OnlineOffline
                            // reads.
                            setSharedPreferences("appAdsData", response);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });

        }


    }

    /**
     * Sizes the buffer from available(), reads once, and decodes the bytes as UTF-8; returns null
     * if the asset cannot be opened or read.
     */
    public String loadAdsJSONFromAsset(String FileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(FileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * True as soon as any network reports CONNECTED; no connectivity service, no network entries,
     * or any exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * When the stored appAdsData equals the empty string, the bundled appAds.json seeds it and ads
     * are shown; then, online or offline alike, the stored JSON is parsed and showAds runs again.
     */
    public void OnlineOffline() {

        Gson gson = new Gson();
        if (retrivePreferencesValues("appAdsData").equals("")) {
            String jsonFileString = loadAdsJSONFromAsset("appAds.json");
            ParentActivity1.appAdsResponse = gson.fromJson(jsonFileString, AppAdsResponse.class);
            setSharedPreferences("appAdsData", jsonFileString);
            showAds();
        }

        if (isNetworkAvailable(PlayNaatActivity.this)) {
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();
        } else {
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();
        }
    }

    /**
     * Shows one promoted app in the ly_adds layout, picking at random when there are several and
     * skipping apps that are already installed.
     */
    public void showAds() {

        final ImageView img_icon = (ImageView) findViewById(R.id.img_icon);
        final TextView tv_appName = (TextView) findViewById(R.id.tv_appName);
        RatingBar rt_rating = (RatingBar) findViewById(R.id.rt_rating);
        ImageView img_download = (ImageView) findViewById(R.id.img_download);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        final RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_ads.setVisibility(View.GONE);
            }
        });

        // With more than one entry, a random one is tried; an installed app is removed from the
        // shared static list and the method recurses, and since each removal shrinks the list by
        // one, the recursion ends once one entry or none is left.
        if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 1) {
            int ran = new Random().nextInt(ParentActivity1.appAdsResponse.getPublishAppsData().size());
            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(ran).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                // Example: with 3 entries and an installed app at index 1, that entry is removed
                // and the next call chooses from the 2 that remain; removed entries stay gone for
                // later calls.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(ran);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(ran);
                tv_appName.setText(publishAppsDatum.getAppName());
                // Picasso shows the placeholder until the icon at the entry's link loads.
                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_playstore)
                        .into(img_icon);

                // The tap opens the promoted app's store page, falling back to the web page when
                // no app handles the market URI.
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            //if market app is not installed within the user device, open web browser
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(intent);
                        }
                    }
                });


            }
        } else {
            // With exactly one entry, it is shown unless that app is installed, in which case it
            // is removed and the layout hidden; with none, the layout is hidden.
            if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
                if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage())) {
                    ly_ads.setVisibility(View.GONE);
                    ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
                } else {
                    ly_ads.setVisibility(View.VISIBLE);
                    final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                    tv_appName.setText(publishAppsDatum.getAppName());
                    Picasso.get()
                            .load(publishAppsDatum.getIconLink())
                            .placeholder(R.drawable.ic_android_black_24dp)
                            .into(img_icon);
                    ly_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                //if market app is not installed within the user device, open web browser
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                ly_ads.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan of the installed application list for an exact package name match.
     */
    public boolean isAppInstaled(String mpackageName) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        boolean isInstalled = false;
        for (int i = 0; i < packages.size(); i++) {
            String applicationInfo = packages.get(i).packageName;
            if (applicationInfo != null && !applicationInfo.isEmpty()) {
                if (applicationInfo.equals(mpackageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Hides the ad layout on every resume; the catch covers a layout without that view.
            final RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }


    /*
     * fetch the naat list from the server and cache it
     * */
    public void getNaatsList(String url) {
        // The cache key built from this value matches the one onCreate reads, because both encode
        // spaces the same way.
        final String finalUrl = url.replaceAll(" ", "%20");
        SharepeepApi.getNaatsList(PlayNaatActivity.this, finalUrl, new VolleyResponse() {
            @Override
            public void onResponse(String response) {

                try {
                    // Dismisses the loading dialog opened in onCreate before the list is rebuilt.
                    if (progress != null) {
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                Gson gson = new Gson();
                // The raw response is cached before parsing, so the next launch can show it
                // immediately.
                setSharedPreferences("naat_" + finalUrl, response);
                // A new list and adapter replace the old ones, and later taps and playback index
                // into this list.
                naatDetailArrayList = new ArrayList<>();
                NaatsListResponse naatsListResponse = gson.fromJson(response, NaatsListResponse.class);

                naatDetailArrayList.addAll(naatsListResponse.getNaats());
                adapter = new CustomNaatListAdapter(PlayNaatActivity.this, naatDetailArrayList, myposition,title);
                listView.setAdapter(adapter);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are not acted on; a loading dialog shown earlier stays until the user
                // cancels it, which onCreate allows.
                String err = "";
                err = error.toString();

            }
        });
    }

    /**
     * Streams a URL: doInBackground replaces the static player and prepares the source off the UI
     * thread, and onPostExecute starts playback and the seek-bar loop on it.
     */
    class Player extends AsyncTask<String, Void, Boolean> {
        /**
         * Its own "Buffering..." dialog, which hides the activity's progress field inside this
         * class.
         */
        private ProgressDialog progress = new ProgressDialog(PlayNaatActivity.this);

        @Override
        protected Boolean doInBackground(String... params) {
            // Preparing MediaPlayer
            try {
                // Replaces the static player from the background thread; the UI thread only
                // touches it again in onPostExecute.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.reset();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    // A bad source is only logged here; the prepare call below then fails on a
                    // player with no data source, and its exception sets prepared to false.
                    mediaPlayer.setDataSource(params[0]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // prepare blocks while the network stream buffers, which is why it runs in
                // doInBackground.
                mediaPlayer.prepare();
                prepared = true;
            } catch (IllegalArgumentException e) {
                prepared = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IOException e) {
                prepared = false;
                e.printStackTrace();
            }
            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closes the buffering dialog whether or not preparation succeeded.
            if (progress.isShowing()) {
                progress.cancel();
            }
            /*
             * start playing the music
             * */
            try {
                //get duration
                finalTime = mediaPlayer.getDuration();
                mediaPlayer.start();
                playPause = true;
                btn.setBackgroundResource(R.drawable.pause);
                seekbar.setMax((int) finalTime);
                timeElapsed = mediaPlayer.getCurrentPosition();
                seekbar.setProgress((int) timeElapsed);
                durationHandler.postDelayed(updateSeekBarTime, 100);
                intialStage = false;
                String hms = String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
                );
                surahmediabartotaltime.setText("" + hms);


                // Same next-track wrap as in playAudio; playMusic then picks a stored copy or
                // streams again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        try {
                            myposition++;
                            int position = 0;
                            if (myposition < naatDetailArrayList.size()) {
                                position = myposition;
                            } else {
                                myposition = position;
                            }
                            String url = "" + naatDetailArrayList.get(position).getUrl().replaceAll(" ", "%20");
                            String filename = "" + naatDetailArrayList.get(position).getUrl().replaceAll(" ", "%20");
                            filename = filename.replaceAll("[htt://+/,]", "");
                            playMusic(url, filename);
                        } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception e) {

            }
        }

        public Player() {
        }

        /**
         * Shows the buffering dialog, which the user cannot cancel, before doInBackground starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setMessage("Buffering...");
            progress.setCancelable(false);
            progress.show();
        }

    }
}
