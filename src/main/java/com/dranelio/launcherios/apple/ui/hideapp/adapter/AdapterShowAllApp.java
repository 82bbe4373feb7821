/*
 * Feeds one RecyclerView a flat sequence: a header at 0, the hidden apps, a second header, then
 * the shown apps. Both lists are shared with the owner and read again on every bind, so the owner
 * must change them first and then notify. Taps on app rows are debounced and reported through
 * AppHideChange: a hidden row triggers onShow and a shown row triggers onHide.
 */
package com.dranelio.launcherios.apple.ui.hideapp.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.ui.custom.LayoutAppHide;
import com.dranelio.launcherios.apple.ui.custom.LayoutClick;
import com.dranelio.launcherios.apple.ui.custom.LayoutTitle;

import java.util.ArrayList;

public class AdapterShowAllApp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final boolean hideApp;
    private final ArrayList<ItemApplication> arrHide;
    private final ArrayList<ItemApplication> arrShow;
    private final AppHideChange appHideChange;

    public AdapterShowAllApp(boolean hideApp, ArrayList<ItemApplication> arrHide, ArrayList<ItemApplication> arrShow, AppHideChange appHideChange) {
        this.hideApp = hideApp;
        this.arrHide = arrHide;
        this.arrShow = arrShow;
        this.appHideChange = appHideChange;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers use type 0 at position 0 and at arrHide.size()+1. With two hidden apps,
        // positions 0 and 3 are headers.
        return ((position == 0) || (position == arrHide.size() + 1)) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ?
                new HolderTitle(new LayoutTitle(parent.getContext())) :
                new HolderApp(new LayoutAppHide(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            HolderTitle hT = (HolderTitle) holder;
            if (position == 0) {
                // hideApp picks the text of the first header: hidden_apps when true, lock_app when
                // false.
                if (hideApp) {
                    hT.ll.setTitle(R.string.hidden_apps);
                } else {
                    hT.ll.setTitle(R.string.lock_app);
                }
            } else {
                hT.ll.setTitle(R.string.show_apps);
            }
        } else {
            HolderApp hA = (HolderApp) holder;
            if (position < arrHide.size() + 1) {
                hA.llApp.setImAction(false);
                hA.llApp.setApp(arrHide.get(position - 1));
            } else {
                hA.llApp.setImAction(true);
                // Shown rows start after both headers and all hidden rows, so with two hidden apps
                // position 5 maps to arrShow index 1.
                hA.llApp.setApp(arrShow.get(position - (arrHide.size() + 2)));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the headers, so the count is 2 even when both lists are empty.
        return arrHide.size() + arrShow.size() + 2;
    }

    /**
     * Set when a tap is accepted and cleared by runnable 210 ms later, on the thread that created
     * handler.
     */
    private boolean changing;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            changing = false;
        }
    };
    private final Handler handler = new Handler();


    public class HolderApp extends RecyclerView.ViewHolder {
        LayoutAppHide llApp;

        public HolderApp(LayoutAppHide llApp) {
            super(llApp);
            this.llApp = llApp;
            llApp.setLayoutClick(() -> {
                handleAppClick();
            });
        }

        public void handleAppClick() {
            // Taps that arrive while the flag is set, that is within 210 ms of an accepted tap,
            // are ignored.
            if (changing) {
                return;
            }

            changing = true;
            handler.postDelayed(runnable, 210);

            // The layout position is mapped with the same header offsets used in binding. A row
            // above the second header is a hidden app, so tapping it asks the owner to show that
            // app.
            int position = getLayoutPosition();
            if (position < arrHide.size() + 1) {
                appHideChange.onShow(position, arrHide.get(position - 1));
            } else {
                appHideChange.onHide(position, arrShow.get(position - (arrHide.size() + 2)));
            }
        }
    }

    class HolderTitle extends RecyclerView.ViewHolder {
        LayoutTitle ll;

        public HolderTitle(LayoutTitle itemView) {
            super(itemView);
            ll = itemView;
        }
    }

    /**
     * Implemented by the owner of the lists, which moves the app and notifies this adapter using
     * the position passed in.
     */
    public interface AppHideChange {
        void onHide(int position, ItemApplication app);

        void onShow(int position, ItemApplication app);
    }
}
