/*
 * Binds ItemWallpaper entries to LayoutWallpaper cells in a RecyclerView and sends the tapped
 * entry to a WallpaperResult. The list is the one the owning fragment fills, so the adapter only
 * reads it. On construction a worker thread sends a message to the Handler, whose callback runs
 * notifyDataSetChanged on the thread that created the adapter.
 */
package com.dranelio.launcherios.apple.ui.wallpaper.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.ui.custom.LayoutWallpaper;
import com.dranelio.launcherios.apple.ui.wallpaper.item.ItemWallpaper;

import java.util.ArrayList;

public class AdapterWallpaper extends RecyclerView.Adapter<AdapterWallpaper.Holder> {
    /**
     * Entries may be null: FragmentWallpaper puts a null placeholder first in gallery mode, and
     * setPathImage receives it as is.
     */
    private final ArrayList<ItemWallpaper> arr;
    private final WallpaperResult wallpaperResult;
    /**
     * A field initializer with no Looper argument, so it binds to the constructing thread, which
     * must have a Looper.
     */
    private final Handler handler = new Handler(msg -> {
        return handleRefresh(msg);
    });

    public AdapterWallpaper(ArrayList<ItemWallpaper> arr, WallpaperResult wallpaperResult) {
        this.arr = arr;
        this.wallpaperResult = wallpaperResult;
        // The thread does nothing but send the message, so the refresh reaches the Handler's
        // thread as a queued message instead of running inside the constructor.
        new Thread(() -> requestRefresh()).start();
    }

    public boolean handleRefresh(Message msg) {
        notifyDataSetChanged();
        return true;
    }

    public void requestRefresh() {
        // The message code is not inspected by handleRefresh.
        handler.sendEmptyMessage(2);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new LayoutWallpaper(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.layout.setPathImage(arr.get(position));
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        LayoutWallpaper layout;

        public Holder(LayoutWallpaper itemView) {
            super(itemView);
            layout = itemView;
            // One listener per holder; the position is read at click time, so recycled holders
            // report their current row.
            layout.setOnClickListener(this::onClickItem);
        }

        public void onClickItem(View v) {
            // getLayoutPosition gives the row as currently laid out, which indexes straight into
            // arr.
            wallpaperResult.onItemWallpaperClick(arr.get(getLayoutPosition()));
        }
    }
}
