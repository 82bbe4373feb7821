/*
 * Backs a list of surah rows: each shows its number, the Arabic name after a fixed prefix, the
 * English name, and a download icon whose look depends on whether the linked file already exists
 * in a folder on external storage. Per-row Start/Pause/Resume and Cancel buttons drive downloads
 * through PRDownloader. downloadFiles starts a request and wires its callbacks to that row's
 * ViewHolder, and the id it produces is kept in downloadIds, keyed by list position, so later
 * clicks can pause, resume or cancel the same download. Row and icon taps are forwarded to the
 * enclosing ListView's item-click handling.
 */
package belvitor.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bilali.pksports.R;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import belvitor.utils.UtilsAnees;

import java.io.File;
import java.util.ArrayList;

public class CustomSuraListAdapterFirebase extends BaseAdapter {

	String Downloaded_FileName="";
	private Context context;
	ArrayList<String> surahListArabic;
	ArrayList<String> engSuraList;
	private ArrayList<String> linkListArrayList;
	/**
	 * Index of the row drawn with the resume icon instead of the toplay icon.
	 */
	private int myPosition;
	ProgressDialog mProgressDialog;

	int downloadId;
	/**
	 * Maps list position to PRDownloader id. get() on a position that never started a download
	 * returns 0, SparseIntArray's default, and that 0 is what the pause, resume and cancel calls
	 * then receive.
	 */
	private final SparseIntArray downloadIds = new SparseIntArray();

	/**
	 * Caches one row's views. downloadIdOne holds the id of the download started through this
	 * holder; downloadFiles sets it and the cancel and error callbacks reset it to 0.
	 */
	private class ViewHolder {
		Button buttonOne, buttonCancelOne;
		TextView textViewProgressOne;
		ProgressBar progressBarOne;
		int downloadIdOne;

		TextView txtSuraName, txtSuraNum, txtTranslatedSuraName;
		ImageView play, download;
		RelativeLayout ly_bg;
	}

	/**
	 * All three lists are read with the same position index, so the two name lists must be at
	 * least as long as linkListArrayList, which alone sets getCount.
	 */
	public CustomSuraListAdapterFirebase(Context mContext, ArrayList<String> linkListArrayList, ArrayList<String> englishSurahList, ArrayList<String> arabicSurahList, int myPosition) {
		this.context = mContext;
		this.surahListArabic = arabicSurahList;
		this.engSuraList = englishSurahList;
		this.myPosition = myPosition;
		this.linkListArrayList = linkListArrayList;
	}

	@Override
	public int getCount() {
		return linkListArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return linkListArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup viewGroup) {

		String link = linkListArrayList.get(position);
		String linkAgain = linkListArrayList.get(position);
		final ViewHolder holder;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Views are inflated and cached only for a new row. A recycled view brings its holder back
		// through the tag, along with any state left from the row it showed before.
		if (view == null) {

			view = inflater.inflate(R.layout.row_download_item, null);
			holder = new ViewHolder();

			holder.buttonOne = (Button) view.findViewById(R.id.buttonOne);
			holder.buttonCancelOne = (Button) view.findViewById(R.id.buttonCancelOne);
			holder.textViewProgressOne = (TextView) view.findViewById(R.id.textViewProgressOne);
			holder.progressBarOne = (ProgressBar) view.findViewById(R.id.progressBarOne);

			holder.txtSuraNum = (TextView) view.findViewById(R.id.num);
			holder.txtSuraName = (TextView) view.findViewById(R.id.suraname);
			holder.txtTranslatedSuraName = (TextView) view.findViewById(R.id.translatedsuraname);
			holder.play = (ImageView) view.findViewById(R.id.play);
			holder.download = (ImageView) view.findViewById(R.id.download_live_wallpaper);
			holder.ly_bg = (RelativeLayout) view.findViewById(R.id.ly_bg);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.txtSuraNum.setText(String.valueOf(position + 1) + ".");
		if (Build.VERSION.SDK_INT <= 13) {
			Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
			holder.txtSuraName.setTypeface(myFont);
		}
		final ViewHolder finalHolder = holder;
		// A running download is paused. Otherwise the button is disabled and the bar turns
		// indeterminate blue until the start/resume callback re-enables it. A paused download is
		// then resumed, and anything else starts a new download.
		holder.buttonOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Status.RUNNING == PRDownloader.getStatus(downloadIds.get(position))) {
					PRDownloader.pause(downloadIds.get(position));
					return;
				}

				finalHolder.buttonOne.setEnabled(false);
				finalHolder.progressBarOne.setIndeterminate(true);
				finalHolder.progressBarOne.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

				if (Status.PAUSED == PRDownloader.getStatus(downloadIds.get(position))) {
					PRDownloader.resume(downloadIds.get(position));

					return;
				}
				downloadFiles(finalHolder, linkListArrayList.get(position), context);
				// Must come after downloadFiles, which stores the new id in the holder. If
				// downloadFiles fails, the holder's previous id is what gets recorded.
				downloadIds.put(position, finalHolder.downloadIdOne);



			}
		});

		holder.buttonCancelOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PRDownloader.cancel(downloadIds.get(position));
			}
		});

		holder.txtSuraName.setText("سورة " + surahListArabic.get(position));

		holder.txtTranslatedSuraName.setText("" + engSuraList.get(position));

		// Only the row whose index equals myPosition gets the resume icon; every other row gets
		// the toplay icon.
		if (position == myPosition) {
			holder.play.setImageResource(R.drawable.resume);

		} else if (Downloaded_FileName.equals(linkListArrayList.get(position))) {
			holder.play.setImageResource(R.drawable.toplay);

		} else {
			holder.play.setImageResource(R.drawable.toplay);

		}

		linkListArrayList.get(position);

		// Tapping the download icon does not download anything itself. It forwards the tap to the
		// ListView with id 0, and any exception, including a failed cast of the parent, is
		// swallowed.
		holder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					((ListView) viewGroup).performItemClick(v, position, 0);
				} catch (Exception e) {
					e.toString();
				}

			}
		});

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ListView) viewGroup).performItemClick(v, position, 0);
			}
		});
		
		try {

			String folderName=context.getString(R.string.folder_name);
			String filename = linkListArrayList.get(position);

			filename = filename.replaceAll("[htt://+/,.]", "");

			File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName, filename);

			// The icon is red and marked downloaded when the file exists, and black otherwise. Any
			// exception in this block leaves the icon as the recycled view had it.
			if (file.exists()) {
				holder.download.setImageResource(R.drawable.downloaded);
				holder.download.setColorFilter(ContextCompat.getColor(context, R.color.red));
			} else {
				holder.download.setImageResource(R.drawable.download);
				holder.download.setColorFilter(ContextCompat.getColor(context, R.color.black));
			}


		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * Downloads url into the folder named by R.string.folder_name under external storage, using
	 * the file name derived as in getView. Every callback updates only the passed holder, the id
	 * from start() goes into holder.downloadIdOne, and exceptions are swallowed.
	 */
	public void downloadFiles(final ViewHolder holder, final String url, final Context context) {


		try {
			String folderName = context.getString(R.string.folder_name);
			String filename = url.replaceAll("[htt://+/,.]", "");
			holder.downloadIdOne = PRDownloader.download(url, new File(Environment.getExternalStorageDirectory() + "/" + folderName).getAbsolutePath(), filename)
					.build()
					.setOnStartOrResumeListener(new OnStartOrResumeListener() {
						@Override
						public void onStartOrResume() {
							holder.progressBarOne.setIndeterminate(false);
							holder.buttonOne.setEnabled(true);
							holder.buttonOne.setText("Pause");
							holder.buttonCancelOne.setEnabled(true);
						}
					})
					.setOnPauseListener(new OnPauseListener() {
						@Override
						public void onPause() {
							holder.buttonOne.setText("Resume");
						}
					})
					.setOnCancelListener(new OnCancelListener() {
						@Override
						public void onCancel() {
							holder.buttonOne.setText("Start");
							holder.buttonCancelOne.setEnabled(false);
							holder.progressBarOne.setProgress(0);
							holder.textViewProgressOne.setText("");
							// Clears only the holder's copy of the id; downloadIds still keeps the
							// old id for this position.
							holder.downloadIdOne = 0;
							holder.progressBarOne.setIndeterminate(false);
						}
					})
					.setOnProgressListener(new OnProgressListener() {
						@Override
						public void onProgress(Progress progress) {
							// Multiplying before dividing keeps the integer percentage from
							// truncating to 0. For example, 512 of 2048 bytes gives 51200 / 2048 =
							// 25.
							long progressDownload = (progress.currentBytes * 100) / progress.totalBytes;
							holder.progressBarOne.setProgress((int) progressDownload);
							holder.textViewProgressOne.setText(UtilsAnees.getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
							holder.progressBarOne.setIndeterminate(false);
						}
					})
					.start(new OnDownloadListener() {
						@Override
						public void onDownloadComplete() {
							// Both buttons end disabled, so this holder's row cannot start the
							// download again.
							holder.buttonOne.setEnabled(false);
							holder.buttonCancelOne.setEnabled(false);
							holder.buttonOne.setText("Completed");
						}

						@Override
						public void onError(com.downloader.Error error) {
							holder.buttonOne.setText("Start");

							Toast.makeText(context, "some_error_occurred 1", Toast.LENGTH_SHORT).show();

							holder.textViewProgressOne.setText("");
							holder.progressBarOne.setProgress(0);
							holder.downloadIdOne = 0;
							holder.buttonCancelOne.setEnabled(false);
							holder.progressBarOne.setIndeterminate(false);
							holder.buttonOne.setEnabled(true);
						}
					});
		} catch (Exception e) {

		}

	}
}
