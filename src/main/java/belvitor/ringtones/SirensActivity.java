/*
 * Lists sounds fetched from a link in the launching intent, plays them in an embedded
 * JcPlayerView, and can download one and make it the default ringtone, notification or alarm
 * sound. showData turns the JSON response into rashidFunctionArrayList, the row titles in file for
 * ListenAdapter, and the jcAudios playlist, using a local file where one exists and the URL
 * otherwise. A long press opens performLongClick's dialog, then checkVersion checks storage and
 * write-settings permission, and downloadFiles fetches the sound with PRDownloader. When the
 * download completes, setSoundAfterDownloadForLatestVersion or setSoundAfterDownload registers it
 * in MediaStore and sets it through RingtoneManager. Row clicks index rashidFunctionArrayList and
 * the player playlist by the same list position, so those collections are expected to line up row
 * for row. Other members show interstitial, banner and house ads, handle share and rate taps, and
 * set or clear a contact's ringtone.
 */
package belvitor.ringtones;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import belvitor.Model.AllApisLinksResponse.AllApisLinksResponse;
import belvitor.Model.AllApisLinksResponse.ApiLink;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.RashidFunctionResponse.RashidFunction;
import belvitor.Model.RashidFunctionResponse.RashidFunctionResponse;
import belvitor.Model.RingtonesResponse.Ringtones;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SirensActivity extends ParentActivity implements View.OnClickListener, JcPlayerManagerListener {

    /**
     * Titles shown by ListenAdapter, one per entry with a non-empty ringtone name; showData
     * replaces the whole list on each response.
     */
    ArrayList<String> file = new ArrayList<String>();
    ListView grid;
    ListenAdapter adapter;
    private static final int PERMISSION_REQUEST_CODE = 10;
    /**
     * Row chosen in performLongClick; the dialog and onActivityResult read it later, so it must be
     * set before either runs.
     */
    int position;
    ImageView imageViewRateApp;
    ImageView imageViewShareApp;
    int index;
    ArrayList<ApiLink> apiLinks = new ArrayList<>();
    ArrayList<Ringtones> ringtonesList = new ArrayList<>();
    List<String> id1 = new ArrayList<String>();
    ArrayList<Integer> dataAudioList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * Row passed to ListenAdapter as the highlighted one; stays -1 until a row is tapped.
     */
    int myPositon = -1;
    private JcPlayerView player;
    Random r = new Random();
    /**
     * Makes the very first row tap show an interstitial at once, before counterAds starts
     * counting.
     */
    boolean isFirst = true;

    /**
     * Parsed entries from the last showData call, in response order; click handlers read
     * getRingtonesUrl from it by list position.
     */
    ArrayList<RashidFunction> rashidFunctionArrayList = new ArrayList<>();
    /**
     * Playlist handed to the player; an entry is added only for a non-empty URL, as a file path
     * when the download exists and a stream URL otherwise.
     */
    ArrayList<JcAudio> jcAudios = new ArrayList<>();
    /**
     * Row taps since the last interstitial; reset to 0 each time one is shown.
     */
    int counterAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the parent's content_frame; if anything in that throws, the
        // same layout becomes the whole content view instead.
        try {
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                View parentView = getLayoutInflater().inflate(R.layout.activity_sirens, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                View parentView = getLayoutInflater().inflate(R.layout.activity_sirens, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_sirens);
        }

        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);

        player = findViewById(R.id.jcplayer);
        grid = (ListView) findViewById(R.id.listview);
        // The extras carry "title" and "link"; without extras nothing is loaded and the list stays
        // empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            mTitle.setText(title);

            getRingtonesList(bundle.getString("link"));
        }

        AdmobAds.showAdmobFullScreenAds(this);
        // The dialog appears only when all three checks fail; "Allow" asks for storage access and
        // then opens the write-settings screen if needed.
        if (!hassettingPermissions() && !hasReadPermissions() && !hasWritePermissions()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission");
            builder.setMessage("Please allow permission to set Ringtones. Thanks");
            builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestAppPermissions();
                    requestsettingpermission();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
        // The banner is skipped for users that AdmobAdsClass reports as having purchased.
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            LinearLayout bannerContainer = findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(this, bannerContainer);
        }
        imageViewRateApp = (ImageView) findViewById(R.id.imageViewRating);
        imageViewShareApp = (ImageView) findViewById(R.id.imageViewShare);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // Example: tap 1 shows an ad and resets the count to 0, taps 2 to 5 raise it to 4,
                // and tap 6 reaches 5, shows the next ad and resets again.
                counterAds++;
                if (isFirst) {
                    isFirst = false;
                    AdmobAds.showAdmobFullScreenAds(SirensActivity.this);
                    counterAds = 0;
                }
                if (counterAds >= 5) {
                    AdmobAds.showAdmobFullScreenAds(SirensActivity.this);
                    counterAds = 0;
                }
                // Branches on the id of the clicked row view: resume pauses both players, settings
                // opens the set-as dialog, and anything else plays the row.
                int vid = v.getId();
                if (vid == R.id.resume) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }

                    player.pause();
                } else if (vid == R.id.settings) {
                    if (rashidFunctionArrayList != null && rashidFunctionArrayList.size() > 0) {
                        String ringtonesUrl = rashidFunctionArrayList.get(position).getRingtonesUrl();
                        if (ringtonesUrl != null && !ringtonesUrl.isEmpty()) {
                            performLongClick(position, ringtonesUrl);
                        }
                    }
                } else {
                    myPositon = position;
                    // The first visible row and its pixel offset are saved because setAdapter
                    // scrolls the list back to the top; setSelectionFromTop restores the same
                    // scroll position.
                    int index = grid.getFirstVisiblePosition();
                    View v1 = grid.getChildAt(0);
                    int top = (v1 == null) ? 0 : (v1.getTop());
                    // A new adapter is built so the tapped row is drawn as the highlighted one.
                    adapter = new ListenAdapter(SirensActivity.this, file, myPositon);
                    adapter.notifyDataSetChanged();
                    grid.setAdapter(adapter);
                    grid.setSelectionFromTop(index, top);
                    // Plays the playlist entry at the tapped row's position, which relies on the
                    // playlist and the row titles having the same order.
                    player.playAudio(player.getMyPlaylist().get(position));
                }
            }
        });

        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

                // Same path as the settings button: only an entry with a non-empty URL opens the
                // dialog.
                if (rashidFunctionArrayList != null && rashidFunctionArrayList.size() > 0) {
                    String ringtonesUrl = rashidFunctionArrayList.get(position).getRingtonesUrl();
                    if (ringtonesUrl != null && !ringtonesUrl.isEmpty()) {
                        performLongClick(position, ringtonesUrl);
                    }
                }
                // Returning true consumes the long press so the item click does not fire as well.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 belongs to the contact picker started from performLongClick.
        if (requestCode == 1) // Favriate Contact using mobile intent
        {
            if (resultCode == RESULT_OK) {
                // The sound is looked for as "ringtone" plus the selected position, e.g. ringtone3
                // for row 3, under media/audio/ringtones on external storage.
                String path = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
                String file = "ringtone" + position;

                try {
                    // The first row of the picked contact supplies its _ID, which is appended to
                    // the contacts URI to address that contact.
                    Uri contactData = data.getData();
                    String uriVal = contactData.getLastPathSegment();

                    String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.HAS_PHONE_NUMBER};

                    Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
                    cursor.moveToFirst();

                    String number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                    Uri u = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, number);

                    cursor.close();

                    // The contact's CUSTOM_RINGTONE is set to the file path; any failure, such as
                    // a missing column, is only logged and no toast is shown.
                    ContentValues values = new ContentValues();
                    File newSoundFile = new File(path, file);
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, uriVal);
                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newSoundFile.getAbsolutePath());
                    getContentResolver().update(u, values, null, null);
                    Toast.makeText(this, "Ringtone assigned to: " + name,
                            Toast.LENGTH_LONG).show();
                } catch (Exception er) {
                    Log.e("Ringtone assigned", er.toString());
                }
            }
        }
    }

    // Plays a raw sound resource
    protected void playName(int music) {
        // Any earlier sound is released first so only one MediaPlayer is held at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, music);
        mediaPlayer.start();
        // The player frees itself when the sound ends, which leaves the field null for the next
        // call.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        });
    }


    public boolean setSoundAfterDownloadForLatestVersion(int action, String downloadPath, String mediaFilenameNameString) {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + downloadPath + mediaFilenameNameString)));

        File newSoundFile = new File(downloadPath, mediaFilenameNameString);
        // From API 29 the sound is copied into a new MediaStore row by setSoundFromFile; older
        // versions register the file's own path in the DATA column below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return setSoundFromFile(action, newSoundFile);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, mediaFilenameNameString);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        try {
            if (RingtoneManager.TYPE_RINGTONE == action) {

                Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                // Any existing row with the same file path is deleted before the insert, so the
                // new row is the one passed to RingtoneManager.
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});

                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                Uri uri1 = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(this, action, uri1);

                Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
                Toast.makeText(this, "Ringtone Successfully Adjusted", Toast.LENGTH_LONG).show();
                return true;
            } else if (RingtoneManager.TYPE_NOTIFICATION == action) {
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});

                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                Uri uri1 = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(this, action, uri1);

                Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
                Toast.makeText(this, "Notification Successfully Adjusted", Toast.LENGTH_LONG).show();
                return true;
            } else if (RingtoneManager.TYPE_ALARM == action) {

                // The alarm branch builds its own values, with IS_ALARM set and IS_MUSIC cleared.
                ContentValues k = new ContentValues();
                k.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
                k.put(MediaStore.MediaColumns.TITLE, "nkDroid ringtone");
                k.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                k.put(MediaStore.MediaColumns.SIZE, (long) mediaFilenameNameString.length());
                k.put(MediaStore.Audio.Media.ARTIST, R.string.app_name);
                k.put(MediaStore.Audio.Media.IS_ALARM, true);
                k.put(MediaStore.Audio.Media.IS_MUSIC, false);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());

                // If the delete or insert throws, it is retried as a plain insert without the
                // delete, and a toast reports that the alarm did not work.
                try {
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
                    Uri uri1 = getContentResolver().insert(uri, k);
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri1);

                    Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), k);
                    Toast.makeText(this, new StringBuilder().append("Alarm set successfully"), Toast.LENGTH_LONG).show();
                } catch (Throwable t) {
                    Uri uri1 = getContentResolver().insert(uri, k);
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri1);

                    Uri newUri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
                    Toast.makeText(this, new StringBuilder().append("Alarm feature is not working"), Toast.LENGTH_LONG).show();
                }

                return true;
            }

        } catch (Exception e) {
            if (RingtoneManager.TYPE_RINGTONE == action) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                Uri newUri = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(this, action, newUri);
                Uri newUri1 = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
                return true;
            } else if (RingtoneManager.TYPE_NOTIFICATION == action) {

                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                Uri newUri = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(this, action, newUri);
                Uri newUri1 = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
                return true;
            } else if (RingtoneManager.TYPE_ALARM == action) {

                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                Uri newUri = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(this, action, newUri);
                Uri newUri1 = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
                return true;
            }


        }
        // Reached only for an action other than ringtone, notification or alarm.
        return false;
    }

    // From API 29 on MediaStore takes no _data path: the new row is given the downloaded file's bytes
    private boolean setSoundFromFile(int action, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // The flag column follows the action: TYPE_ALARM sets IS_ALARM, TYPE_NOTIFICATION sets
        // IS_NOTIFICATION, and any other value sets IS_RINGTONE.
        values.put(action == RingtoneManager.TYPE_ALARM ? MediaStore.Audio.Media.IS_ALARM : action == RingtoneManager.TYPE_NOTIFICATION
                ? MediaStore.Audio.Media.IS_NOTIFICATION : MediaStore.Audio.Media.IS_RINGTONE, true);
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the MediaStore stream once the file's bytes are copied; an
        // IOException returns false before any default is changed.
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        } catch (IOException e) {
            return false;
        }
        // The new content URI, not the file path, becomes the system default for that sound type.
        RingtoneManager.setActualDefaultRingtoneUri(this, action, uri);
        Toast.makeText(this, action == RingtoneManager.TYPE_ALARM ? "Alarm set successfully" : action == RingtoneManager.TYPE_NOTIFICATION
                ? "Notification Successfully Adjusted" : "Ringtone Successfully Adjusted", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Used when checkVersion finds a version below API 23; it inserts a row pointing at the file
     * path and sets it as the default.
     */
    public boolean setSoundAfterDownload(int action, String downloadPath, String mediaFilenameNameString) {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + downloadPath + mediaFilenameNameString)));

        File newSoundFile = new File(downloadPath, mediaFilenameNameString);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, mediaFilenameNameString);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        if (RingtoneManager.TYPE_RINGTONE == action) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
            Uri newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(this, action, newUri);

            Uri newUri1 = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
            Toast.makeText(this, "Ringtone Successfully Adjusted", Toast.LENGTH_LONG).show();

            return true;
        } else if (RingtoneManager.TYPE_NOTIFICATION == action) {

            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
            Uri newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(this, action, newUri);

            Uri newUri1 = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
            Toast.makeText(this, "Notification Successfully Adjusted", Toast.LENGTH_LONG).show();

            return true;
        } else if (RingtoneManager.TYPE_ALARM == action) {

            // Only the alarm branch deletes an existing row for the same path before inserting.
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
            Uri newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(this, action, newUri);

            Uri newUri1 = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
            Toast.makeText(this, "Alarm Successfully Adjusted", Toast.LENGTH_LONG).show();

            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Releases the one-shot MediaPlayer and shuts down the playlist player before the activity
        // is torn down.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        player.kill();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Only the one-shot MediaPlayer is released here; the JcPlayerView is killed in onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    /**
     * Clears CUSTOM_RINGTONE for the contact whose id is value; it returns true even when the
     * update throws, and the error is only logged.
     */
    public boolean ResetContactRingTone(String value) {
        try {
            String uriVal = ContactsContract.Contacts.CONTENT_URI.getLastPathSegment();

            Uri u = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, value);
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, uriVal);
            values.putNull(ContactsContract.Contacts.CUSTOM_RINGTONE);
            getContentResolver().update(u, values, null, null);
            Toast.makeText(this, "Ringtone is selected   " + value, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Log.e("", "ResetContactRingTone failed, Excpetion: " + ex.getMessage());
        }
        return true;
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        // Share sends a plain-text chooser with the app name and its store page built from this
        // package name.
        if (id == R.id.imageViewShare) {

            String stringExtra = "Hi I would like to share a new ringtone app with you: " + getString(R.string.app_name) + ":\n";
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_TEXT, stringExtra + "https://play.google.com/store/apps/details?id=" + this.getPackageName() + "&hl=en");
            startActivity(Intent.createChooser(intent, "Share link!"));

        } else if (id == R.id.imageViewRating) {
            // Rate opens the store app's page for this package; when no app handles the market
            // URI, the tap does nothing.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
            }
        }
    }


    /**
     * Only three outcomes lead to a download: API 23 and up with storage permission and
     * write-settings access, or any version below 23.
     */
    public void checkVersion(int action, int position, String ringtonesUrl) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                if (Settings.System.canWrite(this)) {
                    downloadFiles(action, position, ringtonesUrl, "latest");
                } else {
                    // Without write-settings access the system screen opens with request code 15,
                    // which onActivityResult does not act on, so the user must pick the sound
                    // again afterwards.
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 15);
                }
                Log.e("value", "Permission already Granted, Now you can save image.");
            } else {
                // Without storage permission only the request is made; the chosen sound is not
                // downloaded.
                requestPermission();
            }
        } else {
            downloadFiles(action, position, ringtonesUrl, "old");
            Log.e("value", "Not required for requesting runtime permission");
        }
    }


    /**
     * Both branches make the same request, with code 10, which onRequestPermissionsResult handles.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // When storage is granted, the write-settings screen follows if that access is
                // still missing; no download is started from here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can save image .");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(this)) {
                            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot save image.");
                }
                break;
        }
    }
    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted; the download path depends on it from API
     * 23.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }
    public void exitApp() {
        onBackPressed();
    }


    public void downloadFiles(final int action, int positon, String URL, final String version) {
        // Downloads go under folder_ringtone on external storage, while checkIfFilePresent looks
        // under folder_name with the same naming rule.
        String folderPath = getString(R.string.folder_ringtone);
        String fileName = URL.replaceAll("[htt://+/,.]", "");

        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderPath);
        final String dirPath = file.getAbsolutePath();

        PRDownloader.download(URL, dirPath, fileName)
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
                        // The percentage is worked out as bytes so far times 100 over total bytes;
                        // it is not shown anywhere.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        // "latest" (set by checkVersion for API 23 and up) takes the MediaStore
                        // path; "old" or null takes the path-only version.
                        if (version != null && version.equals("latest")) {
                            setSoundAfterDownloadForLatestVersion(action, dirPath, fileName);

                        } else {
                            setSoundAfterDownload(action, dirPath, fileName);
                        }
                    }

                    // A failed download shows no message and sets no sound.
                    @Override
                    public void onError(com.downloader.Error error) {

                    }
                });
    }

    public void performLongClick(int position, final String ringtonesUrl) {
        // An interstitial is requested and any one-shot sound is stopped before the set-as dialog
        // opens.
        AdmobAds.showAdmobFullScreenAds(SirensActivity.this);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The position is kept in the field because the dialog callback and onActivityResult read
        // it after this method returns.
        this.position = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sound Set as...");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item);
        arrayAdapter.add("Ringtone");
        arrayAdapter.add("Notification");
        arrayAdapter.add("Alarm");

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                String strName = arrayAdapter.getItem(which);
                // == works here because getItem returns the same interned literal objects added to
                // the adapter above.
                if (strName == "Ringtone") {
                    checkVersion(RingtoneManager.TYPE_RINGTONE, SirensActivity.this.position, ringtonesUrl);

                } else if (strName == "Notification") {
                    checkVersion(RingtoneManager.TYPE_NOTIFICATION, SirensActivity.this.position, ringtonesUrl);
                } else if (strName == "Alarm") {
                    checkVersion(RingtoneManager.TYPE_ALARM, SirensActivity.this.position, ringtonesUrl);
                } else if (strName == "Contact") {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 1);
                }
            }
        });

        builder.show();
    }

    /**
     * Request code for the read-and-write storage request; onRequestPermissionsResult only handles
     * code 10, so results for code 8 are not acted on.
     */
    private static final int PERMISSION_REQUEST_CODE1234 = 8;

    private void requestAppPermissions() {
        // Nothing is requested below API 21 or when both storage permissions are already held.
        if (Build.VERSION.SDK_INT < 21) return;

        if (hasReadPermissions() && hasWritePermissions())
            return;

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE1234);
    }

    private boolean hasReadPermissions() {
        return (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean hasWritePermissions() {
        return (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Opens the write-settings screen with code 200 only on API 23 and up, and only when canWrite
     * is false.
     */
    private void requestsettingpermission() {
        if (Build.VERSION.SDK_INT < 21) return;
        if (hassettingPermissions())
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 200);
            }
        }
    }

    /**
     * Checks WRITE_APN_SETTINGS; its result both gates the onCreate permission dialog and lets
     * requestsettingpermission return early.
     */
    private boolean hassettingPermissions() {
        return (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_APN_SETTINGS) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Both branches rebuild SelectBayansActivity.allApisLinksResponses from the cached
     * "all_apis_response" JSON, replacing the static list; an empty, missing or "null" cache
     * leaves the earlier list in place.
     */
    public void getAddsResponse() {

        String addsApiLink = "";
        if (isConnected()) {
            String allApiResponse = retrivePreferencesValues("all_apis_response");
            if (allApiResponse != null && !allApiResponse.isEmpty() && !allApiResponse.equals("null")) {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(allApiResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
            }
        } else {
            String allApiResponse = retrivePreferencesValues("all_apis_response");
            if (allApiResponse != null && !allApiResponse.isEmpty() && !allApiResponse.equals("null")) {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(allApiResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
            }
        }

        // The first entry named "appAds" supplies the ads URL; with no such entry no request is
        // made.
        if (SelectBayansActivity.allApisLinksResponses != null && SelectBayansActivity.allApisLinksResponses.size() > 0) {
            for (int i = 0; i < SelectBayansActivity.allApisLinksResponses.size(); i++) {
                String name = SelectBayansActivity.allApisLinksResponses.get(i).getName();
                if (name != null && !name.isEmpty() && name.equals("appAds")) {
                    addsApiLink = SelectBayansActivity.allApisLinksResponses.get(i).getLink();
                    break;
                }
            }
        }

        if (addsApiLink != null && !addsApiLink.isEmpty()) {
            SharepeepApi.getAppAds(this, addsApiLink, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    Gson gson = new Gson();
                    // A successful response replaces the shared ParentActivity1.appAdsResponse and
                    // is cached as "appAdsData" for OnlineOffline; errors are ignored.
                    ParentActivity1.appAdsResponse = gson.fromJson(response, AppAdsResponse.class);
                    setSharedPreferences("appAdsData", response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    public String loadAdsJSONFromAsset(String name) {
        String json = null;
        try {
            InputStream is = getAssets().open(name);
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8; any IOException returns null.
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
     * True as soon as any network reports CONNECTED; a missing service, a null array or an
     * exception gives false.
     */
    public boolean isNetworkAvailable(Context ctx) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }


        return false;
    }

    public void OnlineOffline() {
        Gson gson = new Gson();
        // Calls equals on the stored value, so retrivePreferencesValues must return a non-null
        // string; an empty one means nothing is cached yet.
        String appAdDataOverLoad = retrivePreferencesValues("appAdsData");
        if (appAdDataOverLoad.equals("")) {
            // On first use the bundled appAds.json seeds both the shared response and the cache.
            String res = loadAdsJSONFromAsset("appAds.json");
            ParentActivity1.appAdsResponse = gson.fromJson(res, AppAdsResponse.class);
            setSharedPreferences("appAdsData", res);
            showAds();
        }

        // Both branches reparse the cached "appAdsData" and show the panel, so connectivity does
        // not change the outcome here.
        if (isNetworkAvailable(SirensActivity.this)) {
            String appAdDataOverLoad1 = retrivePreferencesValues("appAdsData");
            ParentActivity1.appAdsResponse = gson.fromJson(appAdDataOverLoad1, AppAdsResponse.class);
            showAds();

        } else {
            String appAdDataOverLoad1 = retrivePreferencesValues("appAdsData");
            ParentActivity1.appAdsResponse = gson.fromJson(appAdDataOverLoad1, AppAdsResponse.class);
            showAds();

        }

    }

    public void showAds() {

        ImageView img_icon = (ImageView) findViewById(R.id.img_icon);
        TextView tv_appName = (TextView) findViewById(R.id.tv_appName);
        RatingBar rt_rating = (RatingBar) findViewById(R.id.rt_rating);
        ImageView img_download = (ImageView) findViewById(R.id.img_download);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);

        // The close button only hides the panel; the entry stays in the shared list.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_ads.setVisibility(View.GONE);
            }
        });

        // With more than one entry, a random one is picked; if its app is installed, it is removed
        // from the shared list and the method recurses, so each pass shrinks the list by one.
        // Example: three entries, pick index 1 installed, remove it, recurse with two.
        int size = ParentActivity1.appAdsResponse.getPublishAppsData().size();
        if (size > 1) {
            Random rand = new Random();
            int mrand = rand.nextInt(size);
            PublishAppsDatum publishAppsDatum1 = ParentActivity1.appAdsResponse.getPublishAppsData().get(mrand);

            String appPackage = publishAppsDatum1.getAppPackage();
            if (isAppInstaled(appPackage)) {
                ly_ads.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(mrand);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(mrand);
                tv_appName.setText(publishAppsDatum.getAppName());
                // Picasso loads the icon into img_icon and shows the store placeholder until it
                // arrives.
                Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_playstore).into(img_icon);


                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Opens the advertised app in the store app, falling back to the web store
                        // page when no app handles market URIs.
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(intent);
                        }
                    }
                });
            }

        } else {
            // With exactly one entry, it is shown unless installed, in which case it is removed
            // and the panel hidden without recursion; with none the panel is hidden.
            if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
                String appPackage = ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage();
                if (isAppInstaled(appPackage)) {
                    ly_ads.setVisibility(View.GONE);
                    ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
                } else {
                    ly_ads.setVisibility(View.VISIBLE);
                    PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                    tv_appName.setText(publishAppsDatum.getAppName());
                    Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_android_black_24dp).into(img_icon);

                    ly_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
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
     * Linear scan of installed applications comparing package names; returns false for a null or
     * unknown name.
     */
    public boolean isAppInstaled(String mpackageName) {
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        boolean isInstaled = false;
        for (int i = 0; i < apps.size(); i++) {
            String packageName = apps.get(i).packageName;
            if (packageName != null && !packageName.isEmpty() && packageName.equals(mpackageName)) {
                isInstaled = true;
                break;
            }
        }

        return isInstaled;
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // The house-ad panel is hidden on every resume; a missing view throws, and that is
            // ignored.
            RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        } catch (Exception ex) {

        }
    }

    public void getRingtonesList(String link) {

        if (link != null && !link.isEmpty()) {
            // The cached "ringtones_response" is shown at once, then replaced when the request
            // returns; the cache key does not include the link, so the first render shows whatever
            // list was stored last.
            String ringtonesResponse = retrivePreferencesValues("ringtones_response");
            if (ringtonesResponse != null && !ringtonesResponse.isEmpty()) {
                showData(ringtonesResponse);
            }
            SharepeepApi.getQuranList(this, link, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The new response is cached before it is shown, so the next launch starts
                        // from it.
                        setSharedPreferences("ringtones_response", response);
                        showData(response);
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.toString();
                }
            });
        }
    }

    public void showData(String response) {
        try {
            // The list is reset before parsing; if parsing throws, it stays empty and the adapter
            // and playlist keep their earlier contents.
            rashidFunctionArrayList = new ArrayList<>();
            RashidFunctionResponse rashidFunctionResponse = new Gson().fromJson(response, RashidFunctionResponse.class);
            rashidFunctionArrayList.addAll(rashidFunctionResponse.getRashidFunction());
            if (rashidFunctionArrayList != null && rashidFunctionArrayList.size() > 0) {
                file = new ArrayList<>();
                jcAudios = new ArrayList<>();
                for (int i = 0; i < rashidFunctionArrayList.size(); i++) {
                    String ringtoneName = rashidFunctionArrayList.get(i).getRingtoneName();
                    // Entries with an empty name add no title, and entries with an empty URL add
                    // no playlist item, which can shift rows out of line with
                    // rashidFunctionArrayList.
                    if (ringtoneName != null && !ringtoneName.isEmpty()) {
                        file.add(ringtoneName);
                    }

                    String ringtonesUrl = rashidFunctionArrayList.get(i).getRingtonesUrl();

                    if (ringtonesUrl != null && !ringtonesUrl.isEmpty()) {
                        checkIfFilePresent(ringtoneName, ringtonesUrl);
                    }
                }


                // The adapter and playlist are replaced only when at least one title or audio was
                // built.
                if (file != null && file.size() > 0) {
                    adapter = new ListenAdapter(this, file, myPositon);
                    grid.setAdapter(adapter);
                }

                if (jcAudios != null && jcAudios.size() > 0) {
                    // This activity is passed as the player's listener; its callbacks below are
                    // empty.
                    player.initPlaylist(jcAudios, this);
                }

            }
        } catch (Exception ex) {
        }
    }


    public void checkIfFilePresent(String ringtoneName, String URL) {
        try {
            // The file name is derived from the URL by the same character removal as in
            // downloadFiles and looked up under folder_name on external storage.
            String folderPath = getString(R.string.folder_name);
            String fileName = URL.replaceAll("[htt://+/,.]", "");

            File file = new File(Environment.getExternalStorageDirectory() + "/" + folderPath);
            String dirPath = file.getAbsolutePath();

            File fil[] = new File[1];
            fil[0] = new File(dirPath + "/" + fileName);

            boolean isFound = false;
            // The array holds a single candidate path, so isFound is true only when that exact
            // file exists.
            for (int i = 0; i < fil.length; i++) {
                if (fil[i].exists()) {
                    isFound = true;
                    file = fil[i];
                }
            }

            // Play the local copy when it was already downloaded, otherwise stream it
            if (isFound) {
                jcAudios.add(JcAudio.createFromFilePath(ringtoneName, file.getAbsolutePath()));
            } else {
                jcAudios.add(JcAudio.createFromURL(ringtoneName, URL));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Player events are not acted on; these empty methods satisfy JcPlayerManagerListener.
     */
    @Override
    public void onCompletedAudio() {

    }

    @Override
    public void onContinueAudio(JcStatus jcStatus) {

    }

    @Override
    public void onJcpError(Throwable throwable) {

    }

    @Override
    public void onPaused(JcStatus jcStatus) {

    }

    @Override
    public void onPlaying(JcStatus jcStatus) {

    }

    @Override
    public void onPreparedAudio(JcStatus jcStatus) {

    }

    @Override
    public void onStopped(JcStatus jcStatus) {

    }

    @Override
    public void onTimeChanged(JcStatus jcStatus) {

    }
}
