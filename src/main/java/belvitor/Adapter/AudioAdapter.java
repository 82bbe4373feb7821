/*
 * Lists audio tracks in a RecyclerView with numbering, title, translated name, a play or resume
 * icon, a playback progress bar and a per-row download control. A parallel list of DownloadIdModel
 * entries, built in the constructor with one entry per track, holds each row's download id and
 * whether download progress has been reported. Tapping the download donut pauses or resumes an
 * existing PRDownloader task, or else asks for storage permissions through Dexter and starts a
 * download into a folder on external storage. The progress and completion callbacks update these
 * lists and refresh the adapter, so onBindViewHolder re-reads all row state. Playback progress
 * arrives from outside through updateProgress and is drawn with layout weights.
 */
package belvitor.Adapter;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.example.jean.jcplayer.model.JcAudio;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import belvitor.Model.DownloadIdModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioAdapterViewHolder> {

    private static final String TAG = "AudioAdapter";
    /**
     * Translated names, indexed like jcAudioList. The list must be at least as long as the track
     * list because binding reads it by position.
     */
    ArrayList<String> engSuraListLocal = new ArrayList<>();
    int globalPosition;
    /**
     * Holds the id returned by the most recent PRDownloader.download call before it is copied into
     * that row's DownloadIdModel.
     */
    int downloadIdOne;
    /**
     * Static, so it is shared by every AudioAdapter instance, and the listener set last applies to
     * all of them.
     */
    private static AudioAdapter.OnItemClickListener mListener;
    private List<JcAudio> jcAudioList;
    /**
     * The row whose play button shows the resume icon. It starts from the constructor argument and
     * is updated when a row is tapped.
     */
    private int myPosition;
    /**
     * Playback fraction from 0 to 1, keyed by row position. updateProgress keeps only the current
     * row's entry.
     */
    private SparseArray<Float> progressMap = new SparseArray<>();
    Activity activity;
    ArrayList<DownloadIdModel> downloadIdModelsArray = new ArrayList<>();

    public AudioAdapter(List<JcAudio> jcAudioCollection, ArrayList<String> engSuraListLocal, Activity activity, int pos) {
        this.jcAudioList = jcAudioCollection;
        this.myPosition = pos;
        this.engSuraListLocal = engSuraListLocal;
        this.activity = activity;

        downloadIdModelsArray = new ArrayList<>();

        // Builds one unchecked entry per track, so download state lines up with jcAudioList by
        // position.
        for (int i = 0; i < jcAudioCollection.size(); i++) {

            DownloadIdModel downloadIdModel = new DownloadIdModel();
            downloadIdModel.setSurahName(jcAudioCollection.get(i).getTitle());
            downloadIdModel.setChecked(false);
            downloadIdModelsArray.add(downloadIdModel);
        }
        // Item ids are the positions themselves, as returned by getItemId.
        setHasStableIds(true);

    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    public AudioAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AudioAdapterViewHolder holder, final int position) {
        String title = jcAudioList.get(position).getTitle();

        holder.audioTitle.setText("" + title);
        holder.num.setText((position + 1) + ".");
        holder.translatedsuraname.setText("" + engSuraListLocal.get(position));
        holder.itemView.setTag(jcAudioList.get(position));
        if (position == myPosition) {
            holder.play.setImageResource(R.drawable.resume);
        } else {
            holder.play.setImageResource(R.drawable.toplay);
        }

        // Resets the donut only for rows with no reported progress. Rows with progress get their
        // value from update below.
        if (!downloadIdModelsArray.get(position).isChecked()) {
            holder.donutProgress.setMax(100);
            holder.donutProgress.setProgress(0);
        }
        try {
            update(position, holder);
            String p = jcAudioList.get(position).getPath();
            File f = new File(p);

            // Once a download completes, the JcAudio is replaced by one built from the local file
            // path, so this check passes on the next bind and the row shows the downloaded
            // indicator instead of the download donut.
            if (f.exists()) {
                holder.donutProgressDownloaded.setVisibility(View.VISIBLE);
                holder.donutProgress.setVisibility(View.GONE);
                holder.donutProgress.setMax(100);
                holder.donutProgress.setProgress(100);
            } else {
                holder.donutProgressDownloaded.setVisibility(View.GONE);
                holder.donutProgress.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) { }

        holder.donutProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the row's task is running, a tap pauses it; if it is paused, a tap
                    // resumes it. Any other status, including a row that has no download yet,
                    // falls through and starts a new download.
                    if (Status.RUNNING == PRDownloader.getStatus(downloadIdModelsArray.get(position).getDownloadId())) {
                        PRDownloader.pause(downloadIdModelsArray.get(position).getDownloadId());
                        return;
                    }
                    if (Status.PAUSED == PRDownloader.getStatus(downloadIdModelsArray.get(position).getDownloadId())) {
                        PRDownloader.resume(downloadIdModelsArray.get(position).getDownloadId());
                        return;
                    }
                }catch (Exception e) {}
                globalPosition = position;
                downloadFiles( position, holder);
            }
        });
        // Rows without a progressMap entry get 0, which gives the played part a weight of 0 and
        // leaves the bar empty.
        applyProgressPercentage(holder, progressMap.get(position, 0.0f));
    }

    /**
     * Splits the row's bar between two views by weight. For example, 0.3 gives the progress view
     * weight 0.3 and the remainder view weight 0.7, so the input is expected to lie between 0 and
     * 1.
     */
    private void applyProgressPercentage(AudioAdapterViewHolder holder, float progressPercentage) {
        Log.d(TAG, "applyProgressPercentage() with percentage = " + progressPercentage);

        LinearLayout.LayoutParams paramsProgress = (LinearLayout.LayoutParams) holder.viewProgress.getLayoutParams();
        LinearLayout.LayoutParams paramsAntiProgress = (LinearLayout.LayoutParams) holder.viewAntiProgress.getLayoutParams();

        paramsProgress.weight = progressPercentage;
        holder.viewProgress.setLayoutParams(paramsProgress);

        paramsAntiProgress.weight = 1 - progressPercentage;
        holder.viewAntiProgress.setLayoutParams(paramsAntiProgress);
    }

    @Override
    public int getItemCount() {
        return jcAudioList == null ? 0 : jcAudioList.size();
    }

    /**
     * Applies only to rows whose download has reported progress. It reads the Progress stored on
     * the donut's tag and converts bytes to a percentage, for example 512 of 2048 bytes gives 25.
     * A totalBytes of 0 makes the long division throw, and the catch leaves the donut unchanged.
     */
    public void update(int position, AudioAdapterViewHolder holder) {

        if (downloadIdModelsArray.get(position).isChecked()) {
            try {
                Progress progress = (Progress) holder.donutProgress.getTag();

                if (progress != null) {
                    long currentProgress = progress.currentBytes * 100 / progress.totalBytes;
                    holder.donutProgress.setProgress((int) currentProgress);
                }
            } catch (Exception e) { }
        }
    }

    public void updateProgress(JcAudio currentAudio, float progressPercentage) {
        // The position is found by equality lookup in the track list. indexOf returns -1 when the
        // audio isn't present.
        int position = jcAudioList.indexOf(currentAudio);

        Log.d(TAG, "Progress = " + progressPercentage);
        progressMap.put(position, progressPercentage);
        // When more than one entry exists, each other row is refreshed and its entry removed. That
        // row then binds with 0, and its bar clears when playback moves to a new track.
        if (progressMap.size() > 1) {
            for (int i = 0; i < progressMap.size(); i++) {
                if (progressMap.keyAt(i) != position) {
                    Log.d(TAG, "KeyAt(" + i + ") = " + progressMap.keyAt(i));
                    notifyItemChanged(progressMap.keyAt(i) );
                    progressMap.delete(progressMap.keyAt(i));
                }
            }
        }

        notifyItemChanged(position);
    }

    public void downloadFiles(final int position, final AudioAdapterViewHolder holder) {
        String loc2 = jcAudioList.get(position).getPath();
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            try{
                                String folderName = activity.getString(R.string.folder_name);
                                String myPathNew = loc2.replaceAll("[htt://+/,.]", "");
                                // The target directory is a folder under the external storage
                                // root, named by the folder_name string resource.
                                String myFileDuration = new File(Environment.getExternalStorageDirectory() + "/" + folderName).getAbsolutePath();

                                downloadIdOne =
                                        PRDownloader.download(loc2, myFileDuration, myPathNew)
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
                                                        // The latest Progress is kept on the donut view's
                                                        // tag so that update can read it on the next bind.
                                                        // Marking the row checked is what makes update use
                                                        // that tag.
                                                        holder.donutProgress.setTag(progress);
                                                        downloadIdModelsArray.get(position).setChecked(true);
                                                        // A full refresh rebinds every visible row, and
                                                        // binding calls update to redraw the percentage.
                                                        notifyDataSetChanged();
                                                    }
                                                })
                                                .start(new OnDownloadListener() {
                                                    @Override
                                                    public void onDownloadComplete() {
                                                        String title = downloadIdModelsArray.get(position).getSurahName();
                                                        String path = myFileDuration + "/" + myPathNew;
                                                        // Swapping in a JcAudio built from the local file
                                                        // makes later binds find an existing file and show
                                                        // the row as downloaded.
                                                        jcAudioList.set(position, JcAudio.createFromFilePath(title,path));
                                                        notifyDataSetChanged();
                                                    }

                                                    @Override
                                                    public void onError(com.downloader.Error error) {
                                                    }
                                                });

                                // The id is stored only after start returns. Later taps on this
                                // row can then query its status, but a tap before this point
                                // starts another download.
                                downloadIdModelsArray.get(position).setDownloadId(downloadIdOne);
                            } catch (Exception e) { }
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system permission dialog without showing any
                        // custom rationale.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onSongItemDeleteClicked(int position);
    }

    /**
     * Holds the row's views. Its constructor sets the download donut to 0 of 100 and wires the
     * row-tap handler.
     */
    class AudioAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView play;
        private TextView num;
        private TextView audioTitle;
        private TextView translatedsuraname;
        NeumorphCardView ly_parent;
        RelativeLayout ly_bg;
        private Button btnDelete;
        private View viewProgress;
        private View viewAntiProgress;
        private DonutProgress donutProgress;
        private DonutProgress donutProgressDownloaded;

        public AudioAdapterViewHolder(View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.play);
            ly_parent = itemView.findViewById(R.id.ly_parent);
            ly_bg = itemView.findViewById(R.id.ly_bg);

            num = itemView.findViewById(R.id.num);
            translatedsuraname = itemView.findViewById(R.id.translatedsuraname);
            audioTitle = itemView.findViewById(R.id.audio_title);
            btnDelete = itemView.findViewById(R.id.btn_download);

            viewProgress = itemView.findViewById(R.id.song_progress_view);
            viewAntiProgress = itemView.findViewById(R.id.song_anti_progress_view);
            donutProgress = itemView.findViewById(R.id.donut_progress);
            donutProgressDownloaded = itemView.findViewById(R.id.donut_progress_downloaded);

            donutProgress.setMax(100);
            donutProgress.setProgress(0);

            // A row tap records the tapped position as the resume row and forwards it to the
            // shared listener if one is set. The icons change only when the rows are next bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myPosition = getAdapterPosition();
                    if (mListener != null){
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }
    }

}
