/*
 * Shows the pages of one book from the shared ParentActivity1.offlineQuranImages list in a
 * ViewPager, opening at a page chosen from the launching intent's extras. The pager is laid out in
 * reverse, so a printed page number p maps to pager position totalPages - p. Every page change
 * writes the current position to the "personaldata" preferences under the book's name. Toolbar
 * buttons step between pages, open a go-to-page dialog, and share, save or set as wallpaper a
 * bitmap taken from the pager's drawing cache, with Dexter requesting storage permissions first.
 * The save path runs through saveImageFoShare, which writes a JPEG under external storage and asks
 * the media scanner to index it.
 */
package belvitor.ringtones;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.google.android.gms.ads.AdRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Registers itself as the pager's page-change listener, so onPageSelected and
 * onPageScrollStateChanged below receive every page and scroll event.
 */
public class DetailActivity extends ParentActivity implements
        ViewPager.OnPageChangeListener {

    ImageView playButton;
    ViewPager myPager;
    /**
     * Starts as the surah or parah index from the intent extras, then is replaced by the pager
     * position each time a page is selected.
     */
    int index;
    ImageView imagprev, imagenext, imagesendmail, imgsetwall, imgdown, goto_page;
    ImageView imageViewShare;
    SharedPreferences sharedPreferences;
    int adCount = 0;

    /**
     * Holds the path of the most recently saved JPEG; saveImageFoShare sets and returns it.
     */
    private String tempimagepath = null;
    /**
     * Last scroll state reported to onPageScrollStateChanged, kept so the next call can compare
     * against it.
     */
    private int mScrollState;
    /**
     * Folder directly under the external storage root where downloaded page images are written.
     */
    String DefaultFolderName = "Islam";
    AdRequest request, adrequest;
    /**
     * Position of the displayed book in ParentActivity1.offlineQuranImages; every page-count, name
     * and page-list lookup goes through it.
     */
    int quranIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_more_features);
        // Any exception during setup is caught here, so a failure part way through leaves the
        // later buttons without listeners.
        try {
            UtilsAnees.setStatusBarColor(this, R.color.headerColor);

            AdmobAds.showAdmobFullScreenAds(this);

            playButton = (ImageView) findViewById(R.id.buttonPlayAudio);
            ImageView buttonBack = (ImageView) findViewById(R.id.imageViewPrevious);
            ImageView buttonForward = (ImageView) findViewById(R.id.imageViewForward);
            imagprev = (ImageView) findViewById(R.id.prev_image);
            goto_page = (ImageView) findViewById(R.id.goto_page);
            imagesendmail = (ImageView) findViewById(R.id.share_image);
            imagenext = (ImageView) findViewById(R.id.next_image);
            imgsetwall = (ImageView) findViewById(R.id.setwall_image);
            imgdown = (ImageView) findViewById(R.id.setwall_down);

            // The adapter gets the whole book list; quranIndex then picks which book's page lists
            // and page count are used.
            FullNameViewAdapter adapter = new FullNameViewAdapter(
                    DetailActivity.this, ParentActivity1.offlineQuranImages);
            myPager = (ViewPager) findViewById(R.id.reviewpager);
            myPager.setAdapter(adapter);

            myPager.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            myPager.setOnPageChangeListener(this);

            // A missing extras bundle or a missing "from" key throws here and falls to the catch
            // below, leaving the pager on its default first position.
            try {
                Bundle extras = getIntent().getExtras();
                index = extras.getInt("index");
                quranIndex = extras.getInt("quranIndex");
                String from = extras.getString("from");
                if (from.equals("splash")) {

                    int pageNumber = ParentActivity1.offlineQuranImages.get(quranIndex).getTotalPages();
                    int fromParahNumber = index;

                    // From the splash path the stored index is already a pager position, so it is
                    // used as is, with no reverse mapping.
                    myPager.setCurrentItem(fromParahNumber, true);
                } else if (from.equals("surah_tab")) {

                    // Written before the page list is parsed, so the value is stored even if the
                    // lookup below fails.
                    setSharedPreferences("" + ParentActivity1.offlineQuranImages.get(quranIndex).getName(), String.valueOf(index));

                    // The surah page list is a comma-separated string with optional spaces; the
                    // entry at index is the starting page, e.g. "1, 2, 50" with index 2 gives 50.
                    // A non-number or an index past the end throws and is caught below.
                    int pageNumber = Integer.parseInt(Arrays.asList(ParentActivity1.offlineQuranImages.get(quranIndex).getSurah_pages().split("\\s*,\\s*")).get(index));

                    // Reverses the page number into a pager position: with 600 total pages, page
                    // 50 becomes position 550. setCurrentItem then fires onPageSelected when the
                    // position changes, which overwrites the value stored just above with that
                    // position.
                    int newindex = ParentActivity1.offlineQuranImages.get(quranIndex).getTotalPages() - pageNumber;
                    myPager.setCurrentItem(newindex, true);
                } else {

                    setSharedPreferences("" + ParentActivity1.offlineQuranImages.get(quranIndex).getName(), String.valueOf(index));


                    // Same lookup as the surah branch, but on the parah page list; any "from"
                    // value other than "splash" or "surah_tab" lands here.
                    int pageNumber = Integer.parseInt(Arrays.asList(ParentActivity1.offlineQuranImages.get(quranIndex).getParah_pages().split("\\s*,\\s*")).get(index));

                    int newindex = ParentActivity1.offlineQuranImages.get(quranIndex).getTotalPages() - pageNumber;
                    myPager.setCurrentItem(newindex, true);
                }
            } catch (Exception e) {
                e.toString();
            }

            imageViewShare = (ImageView) findViewById(R.id.imageShare);
            imageViewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Shares a plain-text store link built from this app's package name through
                    // the system chooser.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    i.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to share you an useful app: Quran for Hafiz.\n"
                            + "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=eng");
                    startActivity(Intent.createChooser(i, "Share link!"));
                }
            });

            buttonBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Steps the remembered index back and stores it under the book's name; the
                    // pager position is not changed here.
                    index = index - 1;
                    setSharedPreferences("" + ParentActivity1.offlineQuranImages.get(quranIndex).getName(), String.valueOf(index));
                }
            });

            buttonForward.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    index = index + 1;

                }
            });

            try {

                // Each toolbar image gets the same press animation and timings; the click listener
                // is attached through the animation builder rather than directly on the view.
                PushDownAnim.setPushDownAnimTo(imagprev)
                        .setScale(1, 15)
                        .setDurationPush(50)
                        .setDurationRelease(125)
                        .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                        .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int currentPage = myPager.getCurrentItem();
                        int previousPage = currentPage - 1;
                        // Clamps at the first position instead of wrapping: at position 0 a tap
                        // stays on 0.
                        if (previousPage < 0) {
                            myPager.setCurrentItem(0);
                        } else {
                            myPager.setCurrentItem(previousPage);
                        }
                    }
                });
            } catch (Exception e) {
                e.toString();
            }
            try {

                PushDownAnim.setPushDownAnimTo(imagenext)
                        .setScale(1, 15)
                        .setDurationPush(50)
                        .setDurationRelease(125)
                        .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                        .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int currentPage = myPager.getCurrentItem();
                        int nextPage = currentPage + 1;
                        // From the last position (totalPages - 1) a tap wraps to position 0;
                        // otherwise it moves one forward, e.g. 598 to 599 with 600 pages.
                        if (currentPage == ParentActivity1.offlineQuranImages.get(quranIndex).getTotalPages() - 1) {
                            myPager.setCurrentItem(0);
                        } else {
                            myPager.setCurrentItem(nextPage);
                        }
                    }
                });
            } catch (Exception e) {
                e.toString();
            }
            try {
                PushDownAnim.setPushDownAnimTo(goto_page)
                        .setScale(1, 15)
                        .setDurationPush(50)
                        .setDurationRelease(125)
                        .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                        .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToSpecificPage();
                    }
                });
            } catch (Exception e) {
                e.toString();
            }
            try {
                PushDownAnim.setPushDownAnimTo(imagesendmail)
                        .setScale(1, 15)
                        .setDurationPush(50)
                        .setDurationRelease(125)
                        .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                        .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The storage permissions are requested at tap time, and the listener
                        // below runs once Dexter has the result.
                        Dexter.withActivity(DetailActivity.this)
                                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        try {
                                            // The drawing cache gives a bitmap of what the pager
                                            // currently shows, which is the image shared.
                                            myPager.setDrawingCacheEnabled(true);
                                            Bitmap bitmap = myPager
                                                    .getDrawingCache();
                                            Intent share = new Intent(Intent.ACTION_SEND);
                                            share.setType("image/jpeg");
                                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                            bitmap.compress(Bitmap.CompressFormat.JPEG,
                                                    100,bytes);
                                            // insertImage adds the bitmap to the shared image
                                            // store and returns a content URI string, which is
                                            // parsed and attached as the stream to share. Any
                                            // exception in this block is swallowed, so a failed
                                            // share shows nothing.
                                            share.putExtra(
                                                    Intent.EXTRA_STREAM,
                                                    Uri.parse(MediaStore.Images.Media.insertImage(
                                                            getContentResolver(), bitmap,
                                                            "Learn English",
                                                            null)));
                                            startActivity(Intent.createChooser(share,
                                                    "Select"));
                                            // Turns the cache off again after the chooser is
                                            // started so the pager stops keeping a bitmap of its
                                            // content.
                                            myPager.setDrawingCacheEnabled(false);
                                        } catch (Exception ign) {
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                                }).check();

                    }
                });
            } catch (Exception e) {
                e.toString();
            }
            try {

                PushDownAnim.setPushDownAnimTo(imgsetwall)
                        .setScale(1, 15)
                        .setDurationPush(50)
                        .setDurationRelease(125)
                        .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                        .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showSetWallpaperDialog();

                    }
                });
            } catch (Exception e) {
                e.toString();
            }

            PushDownAnim.setPushDownAnimTo(imgdown)
                    .setScale(1, 15)
                    .setDurationPush(50)
                    .setDurationRelease(125)
                    .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Dexter.withActivity(DetailActivity.this)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {

                                    // Same capture as the share path; the bitmap is passed
                                    // straight to the save helper.
                                    myPager.setDrawingCacheEnabled(true);
                                    Bitmap bitmap = myPager.getDrawingCache();

                                    // Saved at full JPEG quality (100) into DefaultFolderName
                                    // under external storage.
                                    String DummyFileName = saveImageFoShare(DefaultFolderName, 100, bitmap);
                                    File file = new File(DummyFileName);
                                    // The helper returns the path even when writing failed, so the
                                    // toast only appears if the file really exists on disk.
                                    if (file.exists()) {
                                        Toast.makeText(getApplicationContext(), "Image Downloaded", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                            })
                            .check();

                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // handleScrollState runs before mScrollState is updated, so isScrollStateSettling sees the
        // previous state, not the one just reported.
        handleScrollState(state);
        mScrollState = state;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every selection, whether by swipe, button or dialog, is saved so the book can be
        // reopened at the same position.
        index = position;
        setSharedPreferences("" + ParentActivity1.offlineQuranImages.get(quranIndex).getName(), String.valueOf(index));

    }

    private void handleScrollState(final int state) {
        // Only a transition into the idle state goes further down this chain.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setNextItemIfNeeded();
        }
    }

    private void setNextItemIfNeeded() {
        // When the state before idle was settling, the chain stops here and handleSetNextItem is
        // not reached.
        if (!isScrollStateSettling()) {
            handleSetNextItem();
        }
    }

    private boolean isScrollStateSettling() {
        return mScrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    private void handleSetNextItem() {
        final int lastPage = myPager.getAdapter().getCount() - 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setSharedPreferences(String key, String value) {
        // All values go to the private "personaldata" file; the key is the book name and the value
        // the position as a string.
        sharedPreferences = getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the value is on disk before the
        // next page change.
        editor.commit();
    }

    @Override
    public String retrivePreferencesValues(String key) {
        sharedPreferences = getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        // Returns an empty string when no position has been stored yet for this key.
        String value = sharedPreferences.getString(key, "");
        return value;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void goToSpecificPage() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final EditText edittext = new EditText(this);
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The allowed range ends at count - 1 because the last page number would map to pager
        // position 0, which the check below rejects.
        dialog.setMessage("Enter Page Number Between 1 - " + (myPager.getAdapter().getCount() - 1));
        dialog.setTitle("Go To Page!");
        dialog.setView(edittext);

        dialog.setPositiveButton("Go To",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        String YouEditTextValue = edittext.getText()
                                .toString();
                        // An empty entry closes the dialog without moving or warning.
                        if (YouEditTextValue != null
                                && !YouEditTextValue.isEmpty()) {

                            try {
                                int totalPage = myPager.getAdapter().getCount();
                                int myPage = Integer
                                        .parseInt(YouEditTextValue);
                                // Reverses the typed page number: with 600 pages, entering 1 gives
                                // 599 and entering 599 gives 1.
                                int cal = totalPage - myPage;

                                // Entering 600 gives 0 and entering 0 gives 600, so both fail this
                                // check and land on the warning branch.
                                if (cal > 0 && cal < totalPage) {
                                    myPager.setCurrentItem(cal);
                                } else {
                                    showToast(
                                            "Please enter valid page number. Thanks",
                                            "long");
                                    // Reopens a fresh dialog after a bad entry; a parse failure in
                                    // the catch below does the same.
                                    goToSpecificPage();
                                }

                            } catch (Exception e) {
                                showToast(
                                        "Please enter valid page number. Thanks",
                                        "long");
                                goToSpecificPage();
                            }
                        }
                    }
                });

        dialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        // Canceled.
                    }

                });

        dialog.show();
    }

    public void gotoPage() {
        int pos = myPager.getCurrentItem();
        Dialog d = new Dialog(DetailActivity.this);
        d.setTitle("Go To Page:");
        d.setContentView(R.layout.dialog_more_features);
        final NumberPicker np = (NumberPicker) d
                .findViewById(R.id.numberPicker1);
        // The picker offers 1 through the adapter count, so the labels array below must have
        // exactly count entries to match.
        np.setMaxValue(myPager.getAdapter().getCount());
        np.setMinValue(1);

        np.setSelected(true);
        int totalpages = myPager.getAdapter().getCount();

        // Labels read "Page No. 1" up to "Page No. count", shown in place of the raw numbers.
        String arr[] = new String[totalpages];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = "Page No. " + (i + 1);
        }
        np.setDisplayedValues(arr);

        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                // Pages are shown in reverse order
                int totalPage = myPager.getAdapter().getCount();
                // Same reverse mapping and range check as goToSpecificPage, applied live as the
                // wheel turns; out-of-range values are ignored without a message.
                int cal = totalPage - newVal;

                if (cal > 0 && cal < totalPage) {
                    myPager.setCurrentItem(cal);
                }
            }
        });

        d.show();

    }

    public void showSetWallpaperDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Set Wallpaper!")
                .setMessage("Are you sure you want to set this page as a wallpaper?")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // Enables and builds the cache explicitly so getDrawingCache
                                // returns a bitmap of the current page content.
                                myPager.setDrawingCacheEnabled(true);
                                myPager.buildDrawingCache();

                                Bitmap bm = myPager.getDrawingCache();

                                WallpaperManager manager = WallpaperManager
                                        .getInstance(getApplicationContext());
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager()
                                        .getDefaultDisplay().getMetrics(dm);

                                int h = dm.heightPixels;
                                int w = dm.widthPixels;

                                // Doubling and then halving gives the same width back, e.g. 1080
                                // becomes 2160 and then 1080, so the image is scaled to the
                                // display width and height.
                                w = (w << 1) / 2;
                                // Scales the captured page to the screen size with filtering,
                                // whatever the pager's own size.
                                Bitmap bitmap = Bitmap
                                        .createScaledBitmap(
                                                bm,
                                                w,
                                                h, true);

                                try {
                                    // setBitmap can throw IOException, which shows the error
                                    // toast; the desired dimensions are only suggested when
                                    // setting succeeds.
                                    manager.setBitmap(bitmap);
                                    manager.suggestDesiredDimensions(w, h);

                                    Toast.makeText(
                                            DetailActivity.this,
                                            "Wallpaper set",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                } catch (IOException e) {
                                    Toast.makeText(
                                            DetailActivity.this,
                                            "Error setting wallpaper",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                                // Runs on both success and IOException, releasing the pager's
                                // cache after the wallpaper attempt.
                                myPager.setDrawingCacheEnabled(false);
                            }
                        })
                .setNegativeButton(android.R.string.no, null).show();

    }

    /**
     * To save the image that you want to share
     */
    private String saveImageFoShare(String value, int imagequality,
                                    Bitmap bitmap) {
        // Builds "<external storage root>/<value>/" with a trailing separator so the file name can
        // be appended directly.
        String FullPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + value + File.separator;
        File file = new File(FullPath);
        file.mkdirs();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;

        // A random UUID names the file, so each download adds a new file rather than replacing an
        // earlier one.
        String timeStamp = UUID.randomUUID().toString();
        tempimagepath = FullPath + timeStamp + ".jpeg";
        File mediaFile = new File(tempimagepath);
        try {
            // If a file with that name is present it is deleted and recreated, so the write always
            // starts from an empty file.
            if (mediaFile.exists()) {
                mediaFile.delete();
                mediaFile.createNewFile();
            } else {
                mediaFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(mediaFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Compression goes through a buffered stream; flush and close make sure all bytes
            // reach the file before the scan.
            bitmap.compress(Bitmap.CompressFormat.JPEG, imagequality, bos);
            bos.flush();
            bos.close();

            // Asks the media scanner to index the new file so gallery apps can list it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(DetailActivity.this,
                    new String[]{mediaFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

        } catch (NullPointerException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the planned path even when an IOException or NullPointerException stopped the
        // write, so callers must check that the file exists.
        return tempimagepath;

    }


}
