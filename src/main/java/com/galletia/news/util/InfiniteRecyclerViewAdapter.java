/*
 * Wraps a subclass's items with built-in rows: a single loading row, a single empty row, or, in
 * list mode, a trailing footer when more pages exist. Subclasses supply the count, view types,
 * holders and binding. The adapter checks positions against its negative built-in types first.
 * Binding the footer calls the listener once, and only setModeAndNotify clears that flag, so the
 * caller should call it after each page arrives.
 */
package com.galletia.news.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;

/** A list with loading and empty views, and a footer that asks the LoadMoreListener for the next page. */
public abstract class InfiniteRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MODE_LOADING = 0;
    public static final int MODE_LIST = 1;
    public static final int MODE_EMPTY = 2;

    /**
     * A subclass view type equal to one of these negative values would be taken as the built-in
     * row.
     */
    private static final int VIEW_TYPE_LOADING = -1;
    private static final int VIEW_TYPE_FOOTER = -2;
    private static final int VIEW_TYPE_EMPTY = -3;

    private final Context context;
    private final LoadMoreListener listener;
    private int mode = MODE_LOADING;
    private boolean hasMore = false;
    /**
     * Set when the footer is bound, so repeated binds of the footer while a page is loading make
     * only one request.
     */
    private boolean moreRequested = false;

    public interface LoadMoreListener {
        void onMoreRequested();
    }

    public InfiniteRecyclerViewAdapter(Context context, LoadMoreListener listener) {
        this.context = context;
        this.listener = listener;
    }

    protected abstract int getViewType(int position);

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract void doBindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract int getCount();

    /** Whether a footer asks for another page after the items. */
    public void setHasMore(boolean hasMore) {
        // This does not notify, so the footer appears or goes only on the next setModeAndNotify or
        // notify call.
        this.hasMore = hasMore;
    }

    public void setModeAndNotify(int mode) {
        this.mode = mode;
        moreRequested = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Loading and empty modes always give exactly one row, whatever getCount returns. Example:
        // 20 items with hasMore give 21 rows, with the footer at position 20.
        if (mode != MODE_LIST) return 1;
        return getCount() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == MODE_LOADING) return VIEW_TYPE_LOADING;
        if (mode == MODE_EMPTY) return VIEW_TYPE_EMPTY;
        if (position >= getCount()) return VIEW_TYPE_FOOTER;
        return getViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == VIEW_TYPE_LOADING) {
            layout = R.layout.listview_loading;
        } else if (viewType == VIEW_TYPE_EMPTY) {
            layout = R.layout.listview_empty;
        } else if (viewType == VIEW_TYPE_FOOTER) {
            layout = R.layout.listview_footer;
        } else {
            return getViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_FOOTER) {
            // With a null listener the footer only shows and requests nothing.
            if (!moreRequested && listener != null) {
                moreRequested = true;
                listener.onMoreRequested();
            }
        } else if (viewType != VIEW_TYPE_LOADING && viewType != VIEW_TYPE_EMPTY) {
            doBindViewHolder(holder, position);
        }
    }
}
