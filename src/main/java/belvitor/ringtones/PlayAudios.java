/*
 * Shows a playlist of recitations chosen through the launching intent, plays them with a
 * JcPlayerView, and can download one entry into a folder on external storage. In onCreate the
 * comma-separated "surahs" extra holds 1-based indexes that select names from two lists parsed
 * from the qurandata XML. Each selected name that has a URL at the same index becomes a JcAudio,
 * built from a local file when an earlier download left one, otherwise from the URL. The player
 * playlist and the RecyclerView adapter are built from that list, and player time callbacks push a
 * progress fraction into the adapter. downloadFiles uses the DownloadIdModel at the same index to
 * pause, resume or cancel a download, and on completion swaps that index's JcAudio for the local
 * file.
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bilali.pksports.R;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import belvitor.Adapter.AudioAdapter;
import belvitor.Model.DownloadIdModel;
import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayAudios extends ParentActivity implements OnInvalidPathListener, JcPlayerManagerListener {

    private static final String TAG = PlayAudios.class.getSimpleName();

    private RecyclerView recyclerView;
    private AudioAdapter audioAdapter;
    private JcPlayerView player;
    /**
     * Native-script names for every entry in the metadata XML, looked up by 1-based index minus
     * one.
     */
    ArrayList<String> surahListArabicLocal = new ArrayList<>();
    ArrayList<String> engSuraListLocal = new ArrayList<>();
    /**
     * English names for the selected entries only, in selection order; this is the list the
     * adapter shows.
     */
    ArrayList<String> engSuraList = new ArrayList<>();
    ArrayList<String> surahListArabic = new ArrayList<>();
    /**
     * One model per selected name, in the same order as surahListArabic; it holds the PRDownloader
     * id used by the dialog buttons of downloadFiles.
     */
    ArrayList<DownloadIdModel> downloadIdModelsArray = new ArrayList<>();
    /**
     * Id shared by the download dialog callbacks; each button reloads it from
     * downloadIdModelsArray before acting.
     */
    int downloadIdOne;
    /**
     * Playlist source; for each selected name that has a URL, its entry sits at that name's index.
     */
    ArrayList<JcAudio> jcAudios = new ArrayList<>();
    /**
     * Passed unchanged to the AudioAdapter constructor.
     */
    int myposition = 115;
    /**
     * URLs parallel to the "surahs" indexes; getStringArrayListExtra gives null when the extra is
     * absent, which the loop below checks.
     */
    ArrayList<String> urlsList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both branches inflate the same layout into content_frame; if either throws, the
            // layout becomes the whole content view instead.
            if (isTablet(PlayAudios.this)) {
                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_play_audios, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_play_audios, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_play_audios);
        }
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        surahListArabicLocal = MetaDataParser.getSurahNames(PlayAudios.this, getResources().getXml(R.xml.qurandata));
        engSuraListLocal = MetaDataParser.getTranslatedSuraNames(getResources().getXml(R.xml.qurandata));
        Intent args = getIntent();
        try {
            if (args != null) {
                // The title replaces mTitle's text only when it is present and not empty.
                urlsList = args.getStringArrayListExtra("urlsList");
                String title = args.getStringExtra("title");
                String surahs = args.getStringExtra("surahs");
                if (title != null && !title.isEmpty()) {
                    mTitle.setText(title);
                }
                if (surahs != null && !surahs.isEmpty()) {

                    // Splits on commas with any surrounding whitespace, so "1, 2 ,114" gives "1",
                    // "2" and "114".
                    List<String> favList = Arrays.asList(surahs.split("\\s*,\\s*"));
                    if (favList != null && favList.size() > 0) {
                        for (int i = 0; i < favList.size(); i++) {
                            // Indexes are 1-based, so "2" reads element 1 of each list. A
                            // non-number or an index out of range throws into the empty catch
                            // below, keeping the names added before it.
                            int fromTranslationArrayList = Integer.parseInt(favList.get(i));
                            String textEng = this.engSuraListLocal.get(fromTranslationArrayList - 1);
                            engSuraList.add(textEng + "");
                            String surahNameLocalVal = this.surahListArabicLocal.get(fromTranslationArrayList - 1);
                            surahListArabic.add(surahNameLocalVal + "");
                        }

                    }
                }
            }

        } catch (Exception e) {

        }


        AdmobAds.showAdmobFullScreenAds(PlayAudios.this);
        this.engSuraListLocal = MetaDataParser.getTranslatedSuraNames(getResources().getXml(R.xml.qurandata));


        jcAudios = new ArrayList<>();



        // Every selected name gets a DownloadIdModel, but only names with a URL at the same index
        // get an audio entry.
        for (int i = 0; i < surahListArabic.size(); i++) {
            DownloadIdModel downloadIdModel = new DownloadIdModel();
            downloadIdModel.setSurahName(surahListArabic.get(i));
            downloadIdModelsArray.add(downloadIdModel);
            String arabicName = surahListArabic.get(i);
            if (urlsList != null && i < urlsList.size()) {
                String url = urlsList.get(i);
                // The display name is the fixed Arabic prefix plus the name; the URL also fixes
                // the local file name checked for.
                checkIfFilePresent("سورة " + arabicName, url);

            }
        }

        // With no audio entries, neither the playlist nor the adapter is created.
        if (jcAudios != null && jcAudios.size() > 0) {
            player.initPlaylist(jcAudios, this);
            adapterSetup();
        }


    }


    @Override
    protected void onStop() {
        super.onStop();

        // The player is asked to post its notification whenever the activity stops, and again in
        // onPause.
        player.createNotification();
    }

    /**
     * The adapter reads the player's own playlist, so a clicked position indexes both the list
     * rows and the playlist.
     */
    protected void adapterSetup() {

        audioAdapter = new AudioAdapter(player.getMyPlaylist(), engSuraList,PlayAudios.this,myposition);
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Negative positions are ignored; any other position plays that playlist entry.
                if (position >= 0) {
                    player.playAudio(player.getMyPlaylist().get(position));
                }
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
                Toast.makeText(PlayAudios.this, "Delete song at position " + position, Toast.LENGTH_SHORT).show();

                jcAudios.get(position).getPath();
            }
        });

        // A vertical, non-reversed list. Change animations are turned off after the adapter is
        // set, so frequent progress updates redraw rows without the change animation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onPaused(JcStatus jcStatus) {
    }

    @Override
    public void onContinueAudio(JcStatus jcStatus) {

    }

    @Override
    public void onPlaying(JcStatus jcStatus) {
    }

    /**
     * Each time tick from the player becomes a progress update for the row of the playing audio.
     */
    @Override
    public void onTimeChanged(JcStatus jcStatus) {
        updateProgress(jcStatus);
    }

    @Override
    public void onStopped(JcStatus jcStatus) {
    }

    @Override
    public void onCompletedAudio() {
    }

    @Override
    public void onPreparedAudio(JcStatus jcStatus) {
    }

    @Override
    public void onJcpError(Throwable throwable) {

        // Player errors are shown to the user as a long toast with the throwable's message.
        Toast.makeText(PlayAudios.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.createNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed.
        player.kill();
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // A toast names the path of the audio the player could not use.
        Toast.makeText(PlayAudios.this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    /**
     * Logs duration and position, then posts the adapter update to the UI thread because the
     * adapter changes row views.
     */
    private void updateProgress(final JcStatus jcStatus) {
        Log.d(TAG, "Song duration = " + jcStatus.getDuration() + "\n song position = " + jcStatus.getCurrentPosition());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Equals position divided by duration: with duration 200000 and position 50000, 1
                // - 150000 / 200000 gives 0.25.
                float progressFraction = 1 - (float) (jcStatus.getDuration() - jcStatus.getCurrentPosition()) / jcStatus.getDuration();
                audioAdapter.updateProgress(jcStatus.getJcAudio(), progressFraction);
            }
        });
    }

    /**
     * Turns change animations on only while the entry is removed from the player and the row
     * removal is announced, then turns them off again as in adapterSetup.
     */
    private void removeItem(int position) {

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        player.removeAudio(player.getMyPlaylist().get(position));
        audioAdapter.notifyItemRemoved(position);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /**
     * pos must index downloadIdModelsArray, surahListArabic and jcAudios, since the callbacks read
     * or replace the entry at that index.
     */
    public void downloadFiles(final String url, final int pos) {


        // Dexter asks for read and write storage access; the download only starts when every
        // requested permission is granted.
        Dexter.withActivity(PlayAudios.this)
                .withPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            try {
                                String folderName = getString(R.string.folder_name);
                                String fileName = url.replaceAll("[htt://+/,.]", "");
                                // The target folder is the folder_name string under the external
                                // storage root.
                                String myPath = new File(Environment.getExternalStorageDirectory() + "/" + folderName).getAbsolutePath();

                                // A horizontal 0-100 dialog that the user cannot dismiss with back
                                // or an outside touch; its three buttons control the download.
                                ProgressDialog mProgressDialog = new ProgressDialog(PlayAudios.this);
                                mProgressDialog.setTitle(getString(R.string.download_message));
                                mProgressDialog.setMessage(getString(R.string.wait));
                                mProgressDialog.setIndeterminate(false);
                                mProgressDialog.setMax(100);
                                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                mProgressDialog.setProgress(0);
                                mProgressDialog.setCancelable(false);
                                mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Resume", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        downloadIdOne = downloadIdModelsArray.get(pos).getDownloadId();
                                        // A running download is paused and the button then reads
                                        // Resume; a paused one is resumed and the button reads
                                        // Pause. Any other status changes nothing.
                                        if (Status.RUNNING == PRDownloader.getStatus(downloadIdOne)) {
                                            PRDownloader.pause(downloadIdOne);
                                            if (mProgressDialog != null) {
                                                if (mProgressDialog.isShowing()) {
                                                    mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("Resume");
                                                }
                                            }
                                        }
                                        else if (Status.PAUSED == PRDownloader.getStatus(downloadIdOne)) {

                                            PRDownloader.resume(downloadIdOne);
                                            if (mProgressDialog != null) {
                                                if (mProgressDialog.isShowing()) {
                                                    mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("Pause");
                                                }
                                            }
                                        }

                                    }
                                });

                                mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Hides the dialog, then cancels the download by the id
                                        // stored for this index.
                                        downloadIdOne = downloadIdModelsArray.get(pos).getDownloadId();
                                        if (mProgressDialog != null) {

                                            if (mProgressDialog.isShowing()) {
                                                mProgressDialog.dismiss();
                                            }
                                        }

                                        PRDownloader.cancel(downloadIdOne);

                                    }
                                });

                                mProgressDialog.setButton(ProgressDialog.BUTTON_NEUTRAL, "Background", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only hides the dialog; the download keeps running and
                                        // its completion still replaces the playlist entry.
                                        downloadIdOne = downloadIdModelsArray.get(pos).getDownloadId();
                                        if (mProgressDialog != null) {

                                            if (mProgressDialog.isShowing()) {
                                                mProgressDialog.dismiss();
                                            }
                                        }

                                    }
                                });

                                mProgressDialog.show();

                                // The returned id is stored for this index at the end, so the
                                // buttons can look it up.
                                downloadIdOne = PRDownloader.download(url, myPath, fileName)
                                        .build()
                                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                            @Override
                                            public void onStartOrResume() {

                                            }
                                        })
                                        .setOnPauseListener(new OnPauseListener() {
                                            @Override
                                            public void onPause() {

                                            }
                                        })
                                        .setOnCancelListener(new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                        })
                                        .setOnProgressListener(new OnProgressListener() {
                                            @Override
                                            public void onProgress(Progress progress) {
                                                // The percentage is computed in long arithmetic:
                                                // 3000000 of 12000000 bytes gives 3000000 * 100 /
                                                // 12000000 = 25.
                                                long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                                mProgressDialog.setProgress((int) progressPercent);
                                            }
                                        })
                                        .start(new OnDownloadListener() {
                                            @Override
                                            public void onDownloadComplete() {
                                                if (mProgressDialog != null) {

                                                    if (mProgressDialog.isShowing()) {
                                                        mProgressDialog.dismiss();
                                                    }
                                                }
                                                // The entry at pos becomes a file-path audio named
                                                // with the bare name, without the prefix used in
                                                // onCreate.
                                                String arabicName = surahListArabic.get(pos);
                                                String path = myPath + "/" + fileName;
                                                // Uses set, so jcAudios must already hold an element
                                                // at pos.
                                                jcAudios.set(pos, JcAudio.createFromFilePath(arabicName, path));

                                            }

                                            @Override
                                            public void onError(com.downloader.Error error) {
                                                // On failure the dialog is only hidden; the playlist
                                                // entry keeps its earlier source.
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
                                // Links this download to its index so the Resume, Cancel and
                                // Background buttons control it.
                                downloadIdModelsArray.get(pos).setDownloadId(downloadIdOne);

                            } catch (Exception e) {

                            }
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes on with the system request without showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Derives the same folder and file name as downloadFiles and appends one JcAudio named
     * nameAudio; if anything throws, nothing is appended.
     */
    public void checkIfFilePresent(String nameAudio, String url) {

        try {
            String folderName = getString(R.string.folder_name);
            String fileName = url.replaceAll("[htt://+/,.]", "");
            String myPath = new File(Environment.getExternalStorageDirectory() + "/" + folderName).getAbsolutePath();
            File dir = new File(myPath, fileName);


            // play the downloaded copy when present, otherwise stream from the URL
            if (dir.exists()) {
                jcAudios.add(JcAudio.createFromFilePath(nameAudio, myPath + "/" + fileName));
            } else {
                jcAudios.add(JcAudio.createFromURL(nameAudio, url));
            }
        } catch (Exception e) {

        }

    }

}
