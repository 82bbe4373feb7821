/*
 * Shows a book as a swipeable pager of page images, whose addresses are the "image_base_url" extra
 * joined to each entry of MualimActivity's shared booksImagesArrayList, in reverse order. Toolbar
 * buttons step through the pager, open a dialog to jump to a typed page number, and act on the
 * pager's drawing cache: sharing it through the media store, setting it as wallpaper, or saving it
 * as a JPEG under an external-storage folder. Page numbers map to pager positions as count minus
 * number, so page 1 sits near the end of the pager. The shared list must be filled before this
 * activity starts; otherwise onCreate returns before any button is wired.
 */
package com.welnonex;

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
import android.view.ViewGroup;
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
import belvitor.ringtones.ParentActivity;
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

/**
 * Builds on ParentActivity, which provides the content_frame container, the title view and the
 * preference and toast helpers overridden or called here.
 */
public class SelectMualimBookPageActivity extends ParentActivity implements View.OnClickListener  {


    ImageView imagprev;
    ImageView imagenext;
    ImageView imagesendmail;
    ImageView imgsetwall;
    ImageView goto_page;
    ImageView imgdown;
    ViewPager quranViewPager;
    /**
     * Only read by isScrollStateSettling.
     */
    private int mScrollState;

    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate to pick the starting pager position; the arrow handlers change it
     * later, but it is not read again.
     */
    int index=0;
    /**
     * Holds full image addresses in reversed order, so the first page of the book is the last
     * pager item.
     */
    ArrayList<String> pagesArray=new ArrayList<>();
    /**
     * Folder name under external storage that the download button saves into.
     */
    String DefaultFolderName="Islam";
    /**
     * Path of the most recent file made by saveImageFoShare, including when writing it failed.
     */
    private String tempimagepath=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches inflate the same pager layout into the parent's content frame; if that
        // throws, the layout becomes the whole content view instead.
        try {
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_view_pager, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_view_pager, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_view_pager);
        }
        // This colour is replaced by black further down in onCreate, so black is the one that
        // stays.
        UtilsAnees.setStatusBarColor(SelectMualimBookPageActivity.this,R.color.colorPrimaryDark);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");

            // The page list is built only when a non-empty base URL is passed; with no extras, or
            // no URL, the pager stays without an adapter.
            String imagebaseurl=extras.getString("image_base_url");
           if(imagebaseurl!=null && !imagebaseurl.isEmpty()){
               // nothing to show without the book's page list
               if(MualimActivity.booksImagesArrayList==null || MualimActivity.booksImagesArrayList.size()<=0){
                   // Returning here skips every later step of onCreate, so no button handlers,
                   // banner or full-screen ad are set up.
                   return;
               }

               // Each address is the base URL directly followed by the entry's server value, with
               // no separator added.
               for (int i=0;i<MualimActivity.booksImagesArrayList.size();i++){
                   pagesArray.add(imagebaseurl+MualimActivity.booksImagesArrayList.get(i).getServer());
               }
               // Example: entries a, b, c give [base+c, base+b, base+a], so position 0 holds the
               // book's last page.
               Collections.reverse(pagesArray);
           }

            // The empty-string prefix turns a missing title into the text "null" rather than
            // passing null to setText.
            mTitle.setText("" + title);

        }

        //menu/next/prev buttons
        imagprev = (ImageView) findViewById(R.id.prev_image);
        goto_page = (ImageView) findViewById(R.id.goto_page);
        imagesendmail = (ImageView) findViewById(R.id.share_image);
        imagenext = (ImageView) findViewById(R.id.next_image);
        imgsetwall = (ImageView) findViewById(R.id.setwall_image);
        imgdown = (ImageView) findViewById(R.id.setwall_down);
        AdmobAds.showAdmobFullScreenAds(SelectMualimBookPageActivity.this);

        ImageView imageViewPrevious=(ImageView) findViewById(R.id.imageViewPrevious);
        ImageView imageViewForward=(ImageView) findViewById(R.id.imageViewForward);

        quranViewPager = (ViewPager) findViewById(R.id.viewPagerQuran);
        // With no pages the pager gets no adapter, and handlers that call getAdapter() would then
        // hit a null adapter.
        if(pagesArray!=null && pagesArray.size()>0){
            ViewHadeesPagerAdapter adapter;
            adapter = new ViewHadeesPagerAdapter(this, pagesArray);
            quranViewPager.setAdapter(adapter);
            // With index 0 this asks for position size, one past the end; ViewPager clamps it to
            // size-1, which is the book's first page. Example: 3 pages asks for 3 and shows
            // position 2.
            quranViewPager.setCurrentItem(pagesArray.size()-index);

        }

        // Overrides the primary-dark status bar colour set earlier.
        UtilsAnees.setStatusBarColor(SelectMualimBookPageActivity.this,R.color.black);

        quranViewPager.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {

                                              }
                                          }

        );

        // The banner appears only while the user has not bought the ad-free purchase.
        if (!AdmobAdsClass.isPurchased(SelectMualimBookPageActivity.this)) {
            //showing the admob banner
            LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(SelectMualimBookPageActivity.this, container);
        }



        // These two arrows show a full-screen ad and change the index counter; they do not move
        // the pager themselves.
        imageViewPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdmobAds.showAdmobFullScreenAds(SelectMualimBookPageActivity.this);
                index--;
            }
        });
        imageViewForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index++;
                AdmobAds.showAdmobFullScreenAds(SelectMualimBookPageActivity.this);
            }
        });
        try {

            // Steps one position back and clamps at 0, so pressing at the first position stays
            // there instead of wrapping.
            PushDownAnim.setPushDownAnimTo(imagprev).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = quranViewPager.getCurrentItem() - 1;
                    if (position < 0) {
                        quranViewPager.setCurrentItem(0);
                    } else {
                        quranViewPager.setCurrentItem(position);
                    }
                }
            });
        } catch (Exception e) {
        }
        try {

            PushDownAnim.setPushDownAnimTo(imagenext).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position =quranViewPager.getCurrentItem();
                    int newPosition = position + 1;
                    // At the last position this wraps to 0; since pages are reversed, that jumps
                    // from the book's first page to its last page.
                    if (position == quranViewPager.getAdapter().getCount() - 1) {
                        // end of data, starting over from beginning
                        quranViewPager.setCurrentItem(0);
                    } else {
                        quranViewPager.setCurrentItem(newPosition);
                    }
                }
            });
        } catch (Exception e) {
        }
        try {

            // Opens the numeric page dialog; gotoPage, the number-picker variant, is not wired to
            // any button here.
            PushDownAnim.setPushDownAnimTo(goto_page).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToSpecificPage();
                }
            });
        } catch (Exception e) {
        }
        try {

            PushDownAnim.setPushDownAnimTo(imagesendmail).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {


                    // Asks for storage read and write permissions; onPermissionsChecked runs the
                    // capture without reading the report, so it also runs when permission is
                    // refused.
                    Dexter.withActivity(SelectMualimBookPageActivity.this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {

                            // Any failure, including a null drawing cache or a null media-store
                            // path, is swallowed, and then nothing is shared.
                            try {

                                // Captures what the pager is currently drawing, the visible page,
                                // not the source image file.
                                quranViewPager.setDrawingCacheEnabled(true);
                                Bitmap b = quranViewPager.getDrawingCache();
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("image/jpeg");
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                // Inserting into the media store produces a content URI string
                                // that the share intent can pass to other apps; the compressed
                                // byte stream above is not used for this.
                                String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Learn English", null);
                                Uri imageUri = Uri.parse(path);
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                startActivity(Intent.createChooser(intent, "Select"));
                                //removing the cache after using it each time because it should not be kept
                                quranViewPager.setDrawingCacheEnabled(false);

                            } catch (Exception e) {

                            }
                        }

                        @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                    }).check();


                }
            });
        } catch (Exception e) {}
        try {

            PushDownAnim.setPushDownAnimTo(imgsetwall).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    showSetWallpaperDialog();

                }
            });
        } catch (Exception e) {}
        try {

            PushDownAnim.setPushDownAnimTo(imgdown).setScale(1, 15).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Same permission flow as sharing: the capture runs once the check completes,
                    // whatever the result.
                    Dexter.withActivity(SelectMualimBookPageActivity.this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {

                            quranViewPager.setDrawingCacheEnabled(true);
                            Bitmap mBitmap = quranViewPager.getDrawingCache();

                            // Saves at JPEG quality 100 into the default folder and gets the
                            // planned path back even when writing failed.
                            String path = saveImageFoShare(DefaultFolderName,100,mBitmap);

                            File imgFile = new File(path);
                            boolean exists = imgFile.exists();
                            // The toast appears only if the file is really on disk, which is how a
                            // failed save is noticed; failures show no message.
                            if (exists) {
                                Toast.makeText(getApplicationContext(), "Image Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                    }).check();

                }


            });
        } catch (Exception e) {}
    }



    /**
     * Idle leads to setNextItemIfNeeded, which skips settling, which leads to handleSetNextItem;
     * nothing in this activity calls this chain or updates mScrollState.
     */
    private void handleScrollState(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setNextItemIfNeeded();
        }
    }
    private void setNextItemIfNeeded() {
        if (!isScrollStateSettling()) {
            handleSetNextItem();
        }
    }

    private boolean isScrollStateSettling() {
        return mScrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    /**
     * Only reads the adapter count and discards it, so no item changes.
     */
    private void handleSetNextItem() {
        quranViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Writes to the private "personaldata" store; commit() writes synchronously before returning.
     */
    @Override
    public void setSharedPreferences(String key, String val) {

        sharedPreferences = getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(key, val);
        prefsEditor.commit();
    }

    @Override
    public String retrivePreferencesValues(String key) {
        // Returns an empty string when the key has never been stored.
        sharedPreferences = getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }


    /**
     * Shows a numeric input dialog; a valid entry moves the pager, and an invalid one shows a
     * toast and opens a fresh dialog.
     */
    public void goToSpecificPage() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(SelectMualimBookPageActivity.this);
        final EditText edittext = new EditText(SelectMualimBookPageActivity.this);
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The upper bound shown is count-1, matching the accepted range below, because page number
        // count would map to position 0, which is rejected.
        alert.setMessage("Enter Page Number Between 1 - " + (quranViewPager.getAdapter().getCount()-1));
        alert.setTitle("Go To Page!");
        alert.setView(edittext);



        alert.setPositiveButton("Go To", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String editTextInput = edittext.getText().toString();
                if (editTextInput != null && !editTextInput.isEmpty()) {
                    try {
                        int viewPagerCurrentItem = quranViewPager.getAdapter()
                                .getCount();
                        // Page p maps to position count - p. Example: 10 pages and input 3 gives
                        // position 7; input 10 gives 0 and input 0 gives 10, both rejected by the
                        // check below.
                        int setCurrentItem = viewPagerCurrentItem
                                - Integer.parseInt(editTextInput);
                        if (setCurrentItem > 0
                                && setCurrentItem < viewPagerCurrentItem) {
                            quranViewPager.setCurrentItem(setCurrentItem);
                        } else {
                            showToast("Please enter valid page number. Thanks",  "long");
                            // Each rejection builds a new dialog, so the prompt repeats until a
                            // valid number is entered or Cancel is pressed.
                            goToSpecificPage();
                        }
                    } catch (Exception e) {
                        // Reached when parseInt fails, for example on a number too large for an
                        // int; it handles this the same way as an out-of-range entry.
                        showToast("Please enter valid page number. Thanks",  "long");
                        goToSpecificPage();
                    }
                }
            }
        });

        // Cancel just closes the dialog; an empty entry under Go To also closes it without moving.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        alert.show();


    }

    /**
     * Number-picker version of the page jump: it moves the pager live as the wheel turns, using
     * the same count-minus-value mapping.
     */
    public void gotoPage() {

            quranViewPager.getCurrentItem();

            final Dialog pageDialog = new Dialog(this);
            pageDialog.setTitle("Go To Page:");
            pageDialog.setContentView(R.layout.dialog_more_features);

            final NumberPicker pageSelector = (NumberPicker) pageDialog
                    .findViewById(R.id.numberPicker1);
            // The range is 1..count, so the displayed labels must have exactly count entries,
            // which the array below provides.
            pageSelector.setMaxValue(quranViewPager.getAdapter()
                    .getCount());
            pageSelector.setMinValue(1);
            pageSelector.setSelected(true);

            final int pagesCount = quranViewPager.getAdapter().getCount();
            // Label i shows "Page No. i+1", so the wheel shows the numbers 1..count in place of
            // the raw values.
            String[] pagesString = new String[pagesCount];

            for (int i = 0; i < pagesCount; i++) {
                pagesString[i] = "Page No. " + (i + 1);
            }

            pageSelector.setDisplayedValues(pagesString);
            // Without wrapping, the wheel stops at page 1 and at the last page instead of cycling.
            pageSelector.setWrapSelectorWheel(false);
            pageSelector
                    .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal,
                                                  int newVal) {
                            final int viewPagerCurrentItem = quranViewPager
                                    .getAdapter().getCount();
                            // Example: 10 pages and value 4 gives position 6; choosing value 10
                            // gives 0, which fails the check, so the pager does not move.
                            final int setCurrentItem = viewPagerCurrentItem
                                    - newVal;
                            if (setCurrentItem > 0
                                    && setCurrentItem < viewPagerCurrentItem) {
                                quranViewPager.setCurrentItem(setCurrentItem);
                            }
                        }
                    });
            pageDialog.show();
    }


    /**
     * Asks for confirmation first; "no" has no listener and only closes the dialog.
     */
    public void showSetWallpaperDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Set Wallpaper!")
                .setMessage("Are you sure you want to set this page as a wallpaper?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        quranViewPager.setDrawingCacheEnabled(true);
                        // Building the cache explicitly makes sure getDrawingCache returns the
                        // current frame of the pager.
                        quranViewPager.buildDrawingCache();

                        Bitmap bitmap = quranViewPager.getDrawingCache();
                        WallpaperManager wallManager = WallpaperManager.getInstance(getApplicationContext());
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;

                        // Doubling then halving gives back the same width when doubling does not
                        // overflow: 1080 becomes 2160, then 1080 again.
                        width = (width << 1) / 2;

                        // Stretches the captured page to the full screen size in pixels, with
                        // filtering, before handing it to the wallpaper manager.
                        Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        try {
                            wallManager.setBitmap(finalBitmap);
                            // The suggested dimensions match the bitmap just set, so the launcher
                            // is asked not to add space for scrolling.
                            wallManager.suggestDesiredDimensions(width, height);
                            Toast.makeText(SelectMualimBookPageActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();

                        } catch (IOException e) {
                            Toast.makeText(SelectMualimBookPageActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                        }
                        // remove the drawing Cache after setting wallpaper
                        quranViewPager.setDrawingCacheEnabled(false);
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Writes the bitmap as a JPEG with quality check (0–100 for Bitmap.compress) to a new random
     * file under newFolder, asks the media scanner to index it, and returns the path whether or
     * not the write succeeded.
     */
    private String saveImageFoShare(String newFolder, int check,Bitmap finalBitmap) {

        // The folder path ends with a separator so a file name can be appended to it directly.
        String SD_ROOT_FOLDER = Environment.getExternalStorageDirectory() + File.separator + newFolder + File.separator;

        File directory = new File(SD_ROOT_FOLDER);
        directory.mkdirs();

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = 5;
        // A random UUID file name keeps each save from overwriting an earlier one.
        String uuid = UUID.randomUUID().toString();
        tempimagepath=SD_ROOT_FOLDER+uuid+".jpeg";

        File fileCacheItem = new File(tempimagepath);

        // only set once the file has been written
        String[] scanPaths = null;
        FileOutputStream out = null;
        try {
            // Clears any file already at this path and creates an empty one before writing.
            if (fileCacheItem.exists()) {
                fileCacheItem.delete();
                fileCacheItem.createNewFile();
            } else {
                fileCacheItem.createNewFile();
            }
            out = new FileOutputStream(fileCacheItem);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            // A null bitmap throws NullPointerException here, which the catch below absorbs
            // silently; scanPaths then stays null.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, check, bos);
            bos.flush();
            bos.close();
            // Set only after the stream has been flushed and closed, so only a fully written file
            // is handed to the scanner.
            scanPaths = new String[]{fileCacheItem.toString()};

        } catch (NullPointerException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The scan makes the new image show up in gallery apps; the completion callback does
        // nothing.
        if (scanPaths != null) {
            MediaScannerConnection.scanFile(this, scanPaths, null, new MediaScannerConnection.OnScanCompletedListener() {

                public void onScanCompleted(String path, Uri uri) {
                }
            });
        }

        // The caller has to check whether the file exists, because this value is returned after
        // failures too.
        return tempimagepath;
    }


    @Override
    public void onBackPressed() {



        // The back navigation runs first, then the full-screen ad is requested.
        super.onBackPressed();
        AdmobAds.showAdmobFullScreenAds(SelectMualimBookPageActivity.this);
    }

    /**
     * Required by the View.OnClickListener interface; all buttons use their own listeners, so this
     * body stays empty.
     */
    @Override
    public void onClick(View view) {

    }
}
