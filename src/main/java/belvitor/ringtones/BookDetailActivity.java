/*
 * Shows a book's page images in a swipeable ViewPager and lets the user step, jump, share,
 * download or set the visible page as wallpaper. onCreate copies image links from
 * SelectBookPageActivity.offlineBooksImages into pagesArray, reverses them and positions the pager
 * at pagesArray.size() minus the passed index. Because of that reversal, page numbers typed or
 * picked by the user are converted to pager positions by subtracting from the adapter count. The
 * share, download and wallpaper actions capture the pager's drawing cache, so they act on whatever
 * page is on screen at that moment. The two preference methods read and write one private
 * "personaldata" file.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Adapter.ViewHadeesPagerAdapter;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BookDetailActivity extends ParentActivity implements View.OnClickListener {

    /**
     * Starting page number taken from the launching intent's "index" extra; onCreate turns it into
     * the pager position pagesArray.size() - index.
     */
    int index =0;
    ViewPager quranViewPager;
    SharedPreferences sharedPreferences;
    /**
     * Image links in reverse order of SelectBookPageActivity.offlineBooksImages, filled once in
     * onCreate and handed to ViewHadeesPagerAdapter.
     */
    ArrayList<String> pagesArray = new ArrayList<String>();

    private int mScrollState;
    /**
     * Folder created directly under external storage root where the download button writes its
     * JPEG files.
     */
    String DefaultFolderName="Islam";
    /**
     * Path of the most recent file built by saveImageFoShare; assigned before writing, so it holds
     * the path even when the write fails.
     */
    private String tempimagepath=null;

    ImageView goto_page;
    ImageView imagesendmail;
    ImageView imagenext;
    ImageView imagprev;
    ImageView imgsetwall;
    ImageView imgdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // The status bar is colored again further down with black; that later call is the one that
        // stays in effect.
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the extra is absent, so a missing index opens the pager
            // past its last position.
            index = extras.getInt("index");
            // With no source images the method returns here, after the layout is set but before
            // any view is looked up, so the screen stays empty and none of the buttons get
            // listeners.
            if (SelectBookPageActivity.offlineBooksImages == null || SelectBookPageActivity.offlineBooksImages.size() <= 0) {
                return;
            }
            for (int j = 0; j < SelectBookPageActivity.offlineBooksImages.size(); j++) {
                pagesArray.add(SelectBookPageActivity.offlineBooksImages.get(j).getImageLink());
            }
            // Reversal makes the last source entry position 0. Example: links A,B,C become C,B,A;
            // with index 1 the pager opens at 3 - 1 = 2, showing A, the first source entry; index
            // 3 opens at 0, showing C.
            Collections.reverse(pagesArray);

        }
        imagprev = (ImageView) findViewById(R.id.prev_image);
        goto_page = (ImageView) findViewById(R.id.goto_page);
        imagesendmail = (ImageView) findViewById(R.id.share_image);
        imagenext = (ImageView) findViewById(R.id.next_image);
        imgsetwall = (ImageView) findViewById(R.id.setwall_image);
        imgdown = (ImageView) findViewById(R.id.setwall_down);


        AdmobAds.showAdmobFullScreenAds(this);

        ImageView left = (ImageView) findViewById(R.id.imageViewPrevious);

        ImageView right = (ImageView) findViewById(R.id.imageViewForward);

        quranViewPager = (ViewPager) findViewById(R.id.viewPagerQuran);
        if (pagesArray != null && pagesArray.size() > 0) {
            ViewHadeesPagerAdapter adapter = new ViewHadeesPagerAdapter(this, pagesArray);
            quranViewPager.setAdapter(adapter);
            // With index 0 the requested position equals the count, which ViewPager clamps to the
            // last position.
            quranViewPager.setCurrentItem(pagesArray.size() - index);

        }

        UtilsAnees.setStatusBarColor(this, R.color.black);


        quranViewPager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // The banner is only added when AdmobAdsClass reports no purchase; the full-screen ad
        // above is requested regardless.
        if (!(AdmobAdsClass.isPurchased(BookDetailActivity.this)))
            AdmobAds.showAdmobBanner(BookDetailActivity.this,((LinearLayout) findViewById(R.id.banner_container)));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index--;
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                index++;
            }
        });


        try {
            PushDownAnim.setPushDownAnimTo(imagprev).setScale(1, 15.0f).setDurationPush(50).setDurationRelease(125)
                    .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Previous stops at the first page instead of wrapping: from position 0 the
                    // computed -1 is replaced by 0.
                    int i = quranViewPager.getCurrentItem() - 1;
                    if (i < 0)
                        quranViewPager.setCurrentItem(0);
                    else {
                        quranViewPager.setCurrentItem(i);
                    }
                }
            });
        }catch (Exception e){

        }

        try {
            PushDownAnim.setPushDownAnimTo(imagenext).setScale(1, 15.0f).setDurationPush(50).setDurationRelease(125)
                    .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int myItem = quranViewPager.getCurrentItem();
                    int i = quranViewPager.getCurrentItem() + 1;
                    // Next wraps around: with 5 pages, pressing it on position 4 returns to
                    // position 0, otherwise it moves to current + 1.
                    if (myItem == quranViewPager.getAdapter().getCount() - 1) {

                        quranViewPager.setCurrentItem(0);
                    } else {
                        quranViewPager.setCurrentItem(i);
                    }
                }
            });
        }catch (Exception e){

        }
        try {
            PushDownAnim.setPushDownAnimTo(goto_page).setScale(1, 15.0f).setDurationPush(50).setDurationRelease(125)
                    .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToSpecificPage();
                }
            });
        }catch (Exception e){

        }
        try {
            PushDownAnim.setPushDownAnimTo(imagesendmail).setScale(1, 15.0f).setDurationPush(50).setDurationRelease(125)
                    .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The storage permissions are requested first; onPermissionsChecked runs once
                    // the request completes and does not examine the report, so the capture is
                    // attempted whatever the user chose.
                    Dexter.withActivity(BookDetailActivity.this)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {

                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {

                                    try {
                                        // Enabling the drawing cache lets getDrawingCache return a
                                        // bitmap of the page currently shown in the pager.
                                        quranViewPager.setDrawingCacheEnabled(true);

                                        Bitmap bitmap = quranViewPager.getDrawingCache();
                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.setType("image/jpeg");
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        // insertImage stores the bitmap in the shared image
                                        // collection under the title "Learn English" and returns
                                        // its content URI as a string; a null result makes
                                        // Uri.parse throw, which the surrounding catch drops
                                        // without any message.
                                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Learn English", null);
                                        Uri imageUri = Uri.parse(path);
                                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        // The chooser lets the user pick any app that accepts an
                                        // image/jpeg ACTION_SEND with the inserted image as
                                        // EXTRA_STREAM.
                                        startActivity(Intent.createChooser(share, "Select"));

                                        // Turning the cache off again means the next capture is
                                        // rebuilt from the page showing then, not reused from this
                                        // one.
                                        quranViewPager.setDrawingCacheEnabled(false);
                                    } catch (Exception ex) {
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                }
                            }).check();

                }
            });
        }catch (Exception e){

        }
        try {
            PushDownAnim.setPushDownAnimTo(imgsetwall).setScale(1, 15.0f).setDurationPush(50).setDurationRelease(125)
                    .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSetWallpaperDialog();

                }
            });
        }catch (Exception e){

        }

        try {
            PushDownAnim.setPushDownAnimTo(imgdown).setScale(1, 15.0f).setDurationPush(50).setDurationRelease(125)
                    .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dexter.withActivity(BookDetailActivity.this)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // Download follows the same capture path as share, but writes
                                    // a JPEG at quality 100 into DefaultFolderName instead of the
                                    // media store.
                                    quranViewPager.setDrawingCacheEnabled(true);
                                    Bitmap bitmap = quranViewPager.getDrawingCache();
                                    File imagefile = new File(saveImageFoShare(DefaultFolderName, 100, bitmap));
                                    // saveImageFoShare returns a path even if writing failed, so
                                    // the toast is shown only when a file really exists at that
                                    // path.
                                    if (imagefile.exists()) {
                                        Toast.makeText(getApplicationContext(), "Image Downloaded", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                }
                            }).check();
                }
            });
        }catch (Exception e){

        }


    }

    private void handleScrollState(final int state) {
        if (state == 0) {
            setNextItemIfNeeded();
        }
    }

    private void setNextItemIfNeeded() {
        if (!isScrollStateSettling()) {
            handleSetNextItem();
        }
    }

    private boolean isScrollStateSettling() {
        return mScrollState == 2;
    }

    private void handleSetNextItem() {
        final int lastPos = quranViewPager.getAdapter().getCount();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setSharedPreferences(String key, String values) {
        // Preferences are stored in the app-private "personaldata" file; commit writes
        // synchronously before returning.
        sharedPreferences = getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, values);
        editor.commit();

    }

    @Override
    public String retrivePreferencesValues(String key) {
        sharedPreferences = getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        // A key that was never stored reads back as an empty string, not null.
        return sharedPreferences.getString(key, "");

    }

    /**
     * Shows a numeric text dialog and converts the typed page number to a pager position; invalid
     * input shows a toast and reopens the same dialog, so the user stays in it until a valid
     * number, an empty entry or Cancel.
     */
    public void goToSpecificPage() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final EditText edittext = new EditText(this);
        // TYPE_CLASS_NUMBER limits the keyboard to digits, so typed values are non-negative, but
        // very long input can still overflow parseInt.
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);

        builder.setMessage("Enter Page Number Between 1 - " + (quranViewPager.getAdapter().getCount() - 1));
        builder.setTitle("Go To Page!");

        builder.setView(edittext);

        builder.setPositiveButton("Go To", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                String pageNumber = edittext.getText().toString();

                // An empty entry simply closes the dialog without moving the pager.
                if (pageNumber == null || pageNumber.isEmpty()) {

                } else {
                    try {

                        int myItem = quranViewPager.getAdapter().getCount();
                        // Positions count backwards from the end because of the reversal in
                        // onCreate. Example: with 10 pages, page 3 maps to position 7; the check
                        // accepts page numbers 1 to 9, since page 10 would give position 0.
                        int i1 = myItem - Integer.parseInt(pageNumber);
                        if (i1 > 0 && i1 < myItem) {
                            quranViewPager.setCurrentItem(i1);
                        } else {
                            showToast("Please enter valid page number. Thanks", "long");
                            goToSpecificPage();
                        }

                    } catch (Exception e) {
                        // parseInt throws NumberFormatException for values beyond int range; that
                        // case gets the same toast and reopened dialog.
                        showToast("Please enter valid page number. Thanks", "long");
                        goToSpecificPage();
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        builder.show();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Offers a NumberPicker dialog for jumping pages that moves the pager live as the wheel turns,
     * with no confirm button.
     */
    public void gotoPage() {

        int currentPage = quranViewPager.getCurrentItem();

        final Dialog goto_page = new Dialog(this);
        goto_page.setTitle("Go To Page:");

        goto_page.setContentView(R.layout.dialog_more_features);
        final NumberPicker np = (NumberPicker) goto_page.findViewById(R.id.numberPicker1);
        // The picker range is 1 to count, so exactly count labels are needed; setDisplayedValues
        // requires the array length to match that range.
        np.setMaxValue(quranViewPager.getAdapter().getCount());
        np.setMinValue(1);
        np.setSelected(true);

        final int maxValue = quranViewPager.getAdapter().getCount();
        final String[] numbers = new String[maxValue];
        for (int i = 0; i < maxValue; i++) {
            numbers[i] = "Page No. " + (i + 1);
        }
        np.setDisplayedValues(numbers);
        // Wrapping is off so turning past the last page does not jump back to page 1.
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int myItem = quranViewPager.getAdapter().getCount();
                // Same reversed mapping as goToSpecificPage: with 10 pages, choosing 4 moves to
                // position 6; the condition limits the result to positions 1 to count - 1.
                int i = myItem - newVal;
                if (i > 0 && i < myItem) {
                    quranViewPager.setCurrentItem(i);

                }

            }
        });

        goto_page.show();

    }

    /**
     * Asks for confirmation, then scales the visible page to the display size and installs it as
     * the device wallpaper.
     */
    public void showSetWallpaperDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Set Wallpaper!")
                .setMessage("Are you sure you want to set this page as a wallpaper?")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                quranViewPager.setDrawingCacheEnabled(true);
                                // buildDrawingCache forces the cache to be drawn now, so the
                                // bitmap reflects the current page even if the cache was just
                                // enabled.
                                quranViewPager.buildDrawingCache();
                                Bitmap bitmap = quranViewPager.getDrawingCache();

                                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                BookDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                int height = displayMetrics.heightPixels;
                                int width = displayMetrics.widthPixels;
                                // The capture is stretched to exactly the screen's pixel width and
                                // height, without keeping its aspect ratio.
                                Bitmap dst = Bitmap.createScaledBitmap(bitmap, width, height, true);
                                try {
                                    myWallpaperManager.setBitmap(dst);
                                    // Desired dimensions are suggested after setting the bitmap so
                                    // the launcher sizes the wallpaper to the screen rather than a
                                    // wider scrolling area.
                                    myWallpaperManager.suggestDesiredDimensions(width, height);

                                    Toast.makeText(BookDetailActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    Toast.makeText(BookDetailActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                                }
                                quranViewPager.setDrawingCacheEnabled(false);
                            }
                        })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Writes the bitmap as a JPEG under external storage in folder_name and returns the resulting
     * path; quality is passed straight to Bitmap.compress, which accepts 0 to 100.
     */
    private String saveImageFoShare(String folder_name, int quality, Bitmap bitmap) {
        File direct = null;
        final String dir = Environment.getExternalStorageDirectory() + java.io.File.separator + folder_name + java.io.File.separator;
        direct = new File(dir);
        // mkdirs creates any missing parent folders and does nothing when the folder already
        // exists; its result is not checked.
        direct.mkdirs();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;
        // A random UUID file name gives each download a new file, so repeated downloads of the
        // same page never overwrite each other.
        String random = UUID.randomUUID().toString();
        tempimagepath = dir + random + ".jpeg";
        File file = new File(tempimagepath);
        try {
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            } else {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

            bos.flush();
            bos.close();

            // only scan once the file was actually written
            String paths[] = {file.toString()};
            // Scanning registers the new file with the media store so gallery apps can list it;
            // the completion callback does nothing.
            MediaScannerConnection.scanFile(this, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });

        } catch (NullPointerException e) {
        } catch (IOException e) {
            // A null bitmap ends in the NullPointerException catch above and an I/O failure only
            // prints its stack trace; in both cases the caller still receives the path.
            e.printStackTrace();
        }
        return tempimagepath;
    }

}
