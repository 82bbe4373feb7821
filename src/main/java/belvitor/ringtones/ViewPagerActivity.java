/*
 * Shows a list of page images in a swipeable pager and lets the user move between pages, jump to a
 * typed page number, share the visible page, set it as wallpaper or save it to storage. The page
 * URLs come from the static list held by SelectPageActivity, copied in reverse order, and the
 * starting position comes from the launching intent's "index" extra. Share, save and wallpaper all
 * capture the pager's drawing cache as a bitmap, so they act on what is currently drawn. Share and
 * save first run a Dexter permission check for external storage. Banner and full-screen ads are
 * requested from onCreate.
 */
package belvitor.ringtones;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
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
import android.view.View.OnClickListener;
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

public class ViewPagerActivity extends ParentActivity implements OnClickListener {
	/**
	 * Stored scroll state that isScrollStateSettling compares against SETTLING.
	 */
	private int mScrollState;
	SharedPreferences sharedPreferences;
	ImageView imagenext, imagprev, imgsetwall, imgdown;
	ViewPager quranViewPager;
	/**
	 * Position passed in the "index" extra; the pager starts at pagesArray.size() minus this
	 * value.
	 */
	int index = 0;
	ArrayList<String> pagesArray = new ArrayList<String>();
	String DefaultFolderName = "Islam";
	ImageView imagesendmail;
	/**
	 * Path of the most recent image written by saveImageFoShare, set even when the write fails.
	 */
	private String tempimagepath = null;
	ImageView goto_page;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
		UtilsAnees.setStatusBarColor(ViewPagerActivity.this, R.color.headerColor);

		Bundle extras = getIntent().getExtras();
		// With no extras, pagesArray stays empty and no adapter is attached, but the rest of setup
		// still runs.
		if (extras != null) {
			index = extras.getInt("index");
			if(SelectPageActivity.booksPagesArrayList!=null && SelectPageActivity.booksPagesArrayList.size()>0){
				for(int i=0;i<SelectPageActivity.booksPagesArrayList.size();i++){
					pagesArray.add(SelectPageActivity.booksPagesArrayList.get(i).getIburl());
				}

				// Reversing makes the last page from SelectPageActivity item 0, so page numbers
				// count down as the pager index goes up.
				Collections.reverse(pagesArray);
			}
			else{
				// Returning here skips all view lookups and listener setup, so the activity shows
				// its layout with nothing wired.
				return;
			}
		}

		imagprev = (ImageView) findViewById(R.id.prev_image);
		goto_page = (ImageView) findViewById(R.id.goto_page);
		imagesendmail = (ImageView) findViewById(R.id.share_image);
		imagenext = (ImageView) findViewById(R.id.next_image);
		imgsetwall = (ImageView) findViewById(R.id.setwall_image);
		imgdown = (ImageView) findViewById(R.id.setwall_down);


		AdmobAds.showAdmobFullScreenAds(ViewPagerActivity.this);
		final ImageView previousImage = (ImageView) findViewById(R.id.imageViewPrevious);
		final ImageView forwardImage = (ImageView) findViewById(R.id.imageViewForward);
		quranViewPager = (ViewPager) findViewById(R.id.viewPagerQuran);
		if(pagesArray!=null && pagesArray.size()>0){
			ViewHadeesPagerAdapter adapter = new ViewHadeesPagerAdapter(ViewPagerActivity.this, pagesArray);
			quranViewPager.setAdapter(adapter);
			// Worked example: with 10 pages and index 3 the pager opens at item 7.
			quranViewPager.setCurrentItem(pagesArray.size()-index);
		}

		// Called after the header colour above, so black is the status bar colour left in effect.
		UtilsAnees.setStatusBarColor(ViewPagerActivity.this, R.color.black);

		quranViewPager.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		// The banner is only requested for users who have not purchased.
		if(!AdmobAdsClass.isPurchased(getApplicationContext())){
			LinearLayout banner_container = (LinearLayout) findViewById(R.id.banner_container);
			AdmobAds.showAdmobBanner(ViewPagerActivity.this, banner_container);
		}
		previousImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Changes only the index field; the pager position is not moved here.
                index--;
            }
        });

        forwardImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                index++;
            }
        });

		try{
			PushDownAnim.setPushDownAnimTo(imagprev)
					.setScale( PushDownAnim.MODE_STATIC_DP,15 )
					.setDurationPush(  50 )
					.setDurationRelease( 125 )
					.setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int count = quranViewPager.getCurrentItem();
							int previous = count-1;
							// Clamps at the first item, so pressing previous on item 0 stays on
							// item 0.
							if(previous<0){
								quranViewPager.setCurrentItem(0);
							}
							else{
								quranViewPager.setCurrentItem(previous);
							}
						}
					} );
		} catch (Exception e) {
		}
		try{
			PushDownAnim.setPushDownAnimTo(imagenext)
					.setScale( PushDownAnim.MODE_STATIC_DP,15 )
					.setDurationPush(  50 )
					.setDurationRelease( 125 )
					.setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int count = quranViewPager.getCurrentItem();
							int previous = count+1;
							// On the last item, next wraps around to item 0 instead of stopping.
							if(count==quranViewPager.getAdapter().getCount()-1){
								quranViewPager.setCurrentItem(0);
							}
							else{
								quranViewPager.setCurrentItem(previous);
							}
						}
					} );
		} catch (Exception e) {
		}
		//Go To Page
		try{
			PushDownAnim.setPushDownAnimTo(goto_page)
					.setScale( PushDownAnim.MODE_STATIC_DP,15 )
					.setDurationPush(  50 )
					.setDurationRelease( 125 )
					.setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							goToSpecificPage();
						}
					} );
		} catch (Exception e) {
		}
		//Share page image
		try{
			PushDownAnim.setPushDownAnimTo(imagesendmail)
					.setScale( PushDownAnim.MODE_STATIC_DP,15 )
					.setDurationPush(  50 )
					.setDurationRelease( 125 )
					.setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Dexter.withActivity(ViewPagerActivity.this)
									.withPermissions(
											WRITE_EXTERNAL_STORAGE,
											READ_EXTERNAL_STORAGE)
									.withListener(new MultiplePermissionsListener() {

										@Override
										public void onPermissionsChecked(MultiplePermissionsReport report) {
											try {
												quranViewPager.setDrawingCacheEnabled(true);
												Bitmap bitmap = quranViewPager.getDrawingCache();
												Intent share = new Intent(Intent.ACTION_SEND);
												share.setType("image/jpeg");
												ByteArrayOutputStream bytes = new ByteArrayOutputStream();
												bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
												// insertImage stores the bitmap in the shared
												// MediaStore image collection and returns its
												// content URI as a string, which is attached as the
												// shared stream.
												share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Learn English", null)));
												startActivity(Intent.createChooser(share, "Select"));
												// Disabling the cache after sharing lets the next
												// capture rebuild it from the current page; any
												// exception in this block is swallowed silently.
												quranViewPager.setDrawingCacheEnabled(false);
											} catch (Exception e) {

											}
										}

										@Override
										public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
										}
									}).check();
						}
					} );
		} catch (Exception e) {
		}

		//SetWallPaper
		try{
			PushDownAnim.setPushDownAnimTo(imgsetwall)
					.setScale( PushDownAnim.MODE_STATIC_DP,15 )
					.setDurationPush(  50 )
					.setDurationRelease( 125 )
					.setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							showSetWallpaperDialog();
						}
					} );
		} catch (Exception e) {
		}

		//Save to SDcard
		try{
			PushDownAnim.setPushDownAnimTo(imgdown)
					.setScale( PushDownAnim.MODE_STATIC_DP,15 )
					.setDurationPush(  50 )
					.setDurationRelease( 125 )
					.setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR)
					.setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Dexter.withActivity(ViewPagerActivity.this)
									.withPermissions(
											WRITE_EXTERNAL_STORAGE,
											READ_EXTERNAL_STORAGE)
									.withListener(new MultiplePermissionsListener() {
										@Override public void onPermissionsChecked(MultiplePermissionsReport report) {
											quranViewPager.setDrawingCacheEnabled(true);
											Bitmap bitmap = quranViewPager.getDrawingCache();
											// The image goes into a folder named by
											// DefaultFolderName under external storage root; the
											// toast appears only if the returned path exists on
											// disk.
											String filename = saveImageFoShare(DefaultFolderName, 100, bitmap);
											File mainPath = new File(filename);
											if (mainPath.exists()) {
												Toast.makeText(getApplicationContext(), "Image Downloaded", Toast.LENGTH_SHORT).show();
											}
										}
										@Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
									}).check();

						}
					} );
		} catch (Exception e) {
		}

	}

	/**
	 * Proceeds only for the IDLE state and then only when the stored mScrollState is not SETTLING;
	 * the final step just reads the adapter count.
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

	private void handleSetNextItem() {
		quranViewPager.getAdapter().getCount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setSharedPreferences(String key, String value) {
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously so the value is on disk before
        // the method returns.
        sharedPreferences = getSharedPreferences("personaldata",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
	}    

	@Override
	public String retrivePreferencesValues(String key) {
        sharedPreferences = getSharedPreferences("personaldata",0);
		// Returns an empty string for a key that was never stored.
		String prefValue = sharedPreferences.getString(key, "");
        return prefValue;
	}

	/**
	 * Opens a numeric-input dialog and converts the typed page number into a pager position
	 * counted from the end, matching the reversed list.
	 */
	public void goToSpecificPage(){
		AlertDialog.Builder alert = new AlertDialog.Builder(ViewPagerActivity.this); 

		final EditText edittext = new EditText(ViewPagerActivity.this); 
		edittext.setInputType(InputType.TYPE_CLASS_NUMBER); 

		// The upper bound shown is count minus one because the conversion below rejects the page
		// equal to the count.
		alert.setMessage("Enter Page Number Between " + "1" + " - " + (quranViewPager.getAdapter().getCount()-1));
		alert.setTitle("Go To Page!");

		alert.setView(edittext);

		alert.setPositiveButton("Go To", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int whichButton) {
				String str = edittext.getText().toString();

				// Pressing Go To with an empty field just closes the dialog without moving.
				if(str!=null && !str.isEmpty()){
					try{ 
						int totalpages = quranViewPager.getAdapter().getCount();
						int desiredPage = Integer.parseInt(str);
						// Worked example: 10 pages and input 3 give go = 7; input 10 gives 0 and
						// input 0 gives 10, and both fail the range test.
						int go = totalpages-desiredPage;
						if(go>0 && go<totalpages){
							quranViewPager.setCurrentItem(go);
						}
						else{
							showToast("Please enter valid page number. Thanks", "long");
							// Invalid or unparsable input shows a toast and reopens the same
							// dialog, so the user is asked again until a valid number or Cancel.
							goToSpecificPage();
						}
					}
					catch(Exception e){
						showToast("Please enter valid page number. Thanks", "long");
						goToSpecificPage();
					}
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		alert.show();
	}
	/**
	 * Picker-based alternative to goToSpecificPage using the same end-relative conversion, moving
	 * the pager as the wheel value changes.
	 */
	public void gotoPage() {

		int currentPage = quranViewPager.getCurrentItem();
		final Dialog dialog = new Dialog(ViewPagerActivity.this);
		dialog.setTitle("Go To Page:");
		dialog.setContentView(R.layout.dialog_more_features);
		NumberPicker np = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
		np.setMaxValue(quranViewPager.getAdapter().getCount());
		np.setMinValue(1);
		np.setSelected(true);

		// Labels are built as "Page No. 1" to "Page No. n", one per value from min 1 to max n.
		final String[] nums = new String[quranViewPager.getAdapter().getCount()];
		for (int i = 0; i < nums.length; i++)
			nums[i] = "Page No. " + (i+1);
		np.setDisplayedValues(nums);
		np.setWrapSelectorWheel(false);
		np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				int totalpages = quranViewPager.getAdapter().getCount();
				// Example with 10 pages: picking 4 moves to item 6, while picking 10 gives 0 and
				// is ignored by the check below.
				int go = totalpages-newVal;
				if(go>0 && go<totalpages){
					quranViewPager.setCurrentItem(go);
				}
			}
		});
		dialog.show();
	}

	public void showSetWallpaperDialog(){
		new AlertDialog.Builder(this)
				.setTitle("Set Wallpaper!")
				.setMessage("Are you sure you want to set this page as a wallpaper?")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						quranViewPager.setDrawingCacheEnabled(true);
						// buildDrawingCache is called explicitly so getDrawingCache has a bitmap
						// of the current page to return.
						quranViewPager.buildDrawingCache();
						Bitmap bitmap = quranViewPager.getDrawingCache();
						WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
						DisplayMetrics displayMetrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
						int height = displayMetrics.heightPixels;
						// Worked example: a 1080 by 2340 display gives width 2160, and width/2
						// scales the capture back to 1080 by 2340.
						int width = displayMetrics.widthPixels << 1;
						Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width/2, height, true);
						try {
							// setBitmap throws IOException on failure, which is reported with an
							// error toast; the cache is disabled afterwards in either case.
							myWallpaperManager.setBitmap(resizedBitmap);
							myWallpaperManager.suggestDesiredDimensions(width/2, height);
							Toast.makeText(ViewPagerActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
						} catch (IOException e) {
							Toast.makeText(ViewPagerActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
						}
						quranViewPager.setDrawingCacheEnabled(false);
					}
				})
				.setNegativeButton(android.R.string.no, null).show();
	}
	/**
	 * Writes the bitmap as a JPEG with a random UUID file name into the named folder under
	 * external storage root and returns the full path.
	 */
	private String saveImageFoShare(String name, int quality, Bitmap bitmap) {
		String folderPath = Environment.getExternalStorageDirectory()
				+ File.separator + name + File.separator;
		// mkdirs creates any missing parent folders and leaves an existing folder untouched.
		new File(folderPath).mkdirs();

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 5;

		String UniqueId = UUID.randomUUID().toString();
		// A random UUID makes each save a new file, so repeated saves of one page do not overwrite
		// each other.
		tempimagepath = folderPath + UniqueId + ".jpeg";

		File file = new File(tempimagepath);
		String[] scanPaths = null;

		try {
			// Any file already at this path is deleted and recreated so the write starts from an
			// empty file.
			if (file.exists()) {
				file.delete();
				file.createNewFile();
			} else {
				file.createNewFile();
			}
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			// Quality ranges from 0 to 100; the save button passes 100, the highest JPEG quality.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
			bos.flush();
			bos.close();
			// Reached only when compress, flush and close all finish without throwing.
			scanPaths = new String[] { file.toString() };
		} catch (NullPointerException e) {

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only a successfully written file is handed to the media scanner
		if (scanPaths != null) {
			// Scanning makes the new file visible to gallery apps; the completion callback does
			// nothing.
			MediaScannerConnection.scanFile(this, scanPaths,
					null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});
		}
		// The path is returned even if the write failed, so callers must check the file
		// themselves.
		return tempimagepath;
	}

	@Override
	public void onClick(View v) {

	}
}
