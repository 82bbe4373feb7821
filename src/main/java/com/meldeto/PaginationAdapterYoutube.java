/*
 * Shows paged YouTube search results in a RecyclerView, with an optional progress row after the
 * last item. Items live in movieList, and the isLoadingAdded flag adds one position at index
 * movieList.size() that getItemViewType reports as LOADING. onBindViewHolder fills an item row
 * with the snippet title and a Picasso-loaded thumbnail, and collapses the row when the title is
 * absent. The helpers append items and switch the footer flag, and the item count follows both.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.squareup.picasso.Picasso;

import belvitor.Model.YoutubeSearchApiResponse.Item;

import java.util.LinkedList;
import java.util.List;

public class PaginationAdapterYoutube extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View Types
    private static final int ITEM = 1;
    private static final int LOADING = 0;
    private List<Item> movieList;

    /**
     * When true, one extra position after the last item is counted and shown as the progress row.
     */
    private boolean isLoadingAdded = false;
private Context context;

    public PaginationAdapterYoutube(Context context) {
        this.context = context;
        this.movieList = new LinkedList<>();
    }

    public void setMovieList(List<Item> movieList) {
        this.movieList = movieList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.row_youtube_search, parent, false);
                viewHolder = new MovieViewHolder(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position equals the list size and has no item, so result is null there.
        Item result = position < movieList.size() ? movieList.get(position) : null;
        int listItemType = getItemViewType(position);

        switch (listItemType) {
            case ITEM:
                MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                // A row is shown only when the item, its snippet and the title all exist;
                // otherwise it is collapsed below.
                if (result != null && result.getSnippet() != null && result.getSnippet().getTitle() != null) {
                    // Restores the saved params first, because a recycled holder may still have
                    // the zero size set for an item without a title.
                    movieViewHolder.ly_parent.setLayoutParams(movieViewHolder.originalParams);
                    movieViewHolder.text_view_cat_name.setText(""+result.getSnippet().getTitle());

                    // Thumbnails are tried in the order medium, default, high, and the first with
                    // a URL is loaded.
                    if(result.getSnippet().getThumbnails() != null && result.getSnippet().getThumbnails().getMedium() != null && result.getSnippet().getThumbnails().getMedium().getUrl() != null)
                    {
                        String url = result.getSnippet().getThumbnails().getMedium().getUrl();

                        Picasso.get().load(url).placeholder(R.drawable.placeholder).into(movieViewHolder.image_view);

                    }
                    else if(result.getSnippet().getThumbnails() != null && result.getSnippet().getThumbnails().getDefault() != null && result.getSnippet().getThumbnails().getDefault().getUrl() != null)
                    {
                        String url = result.getSnippet().getThumbnails().getDefault().getUrl();

                        Picasso.get().load(url).placeholder(R.drawable.placeholder).into(movieViewHolder.image_view);

                    }
                    else if(result.getSnippet().getThumbnails() != null && result.getSnippet().getThumbnails().getHigh() != null && result.getSnippet().getThumbnails().getHigh().getUrl() != null)
                    {
                        String url = result.getSnippet().getThumbnails().getHigh().getUrl();

                        Picasso.get().load(url).placeholder(R.drawable.placeholder).into(movieViewHolder.image_view);

                    }
               else
                    {
                        // With no usable thumbnail URL the placeholder is set directly, so no
                        // image from a recycled row stays visible.
                        movieViewHolder.image_view.setImageResource(R.drawable.placeholder);
                    }
                }
                else {
                    // Gives ly_parent zero width and height so an item without a title takes up no
                    // space.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
                        params.height = 0;
                        params.width = 0;
                        movieViewHolder.ly_parent.setLayoutParams(params);
                }
                break;

            case LOADING:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public int getItemCount() {
        // With 20 items and the footer flag set this returns 21; a null list gives 0.
        return movieList == null ? 0 : movieList.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position movieList.size() is LOADING only while the footer flag is set; all others are
        // ITEM.
        return (position == movieList.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void addLoadingFooter() {
        // Sets only the flag; the progress row shows after the adapter is next notified.
        isLoadingAdded = true;
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;


    }

    public void add(Item r) {
        movieList.add(r);
        // The appended item takes the last list index, which is the position reported as inserted.
        notifyItemInserted(movieList.size() - 1);
    }

    public void addAll(List<Item> moveResults) {
        movieList.addAll(moveResults);
        // Notifies a full refresh, so the footer flag and all new items are redrawn.
        notifyDataSetChanged();
    }

    public Item getItem(int position) {
        // The footer position is past the list, so asking for it throws IndexOutOfBoundsException.
        return movieList.get(position);
    }


    public class MovieViewHolder extends RecyclerView.ViewHolder {

        TextView text_view_cat_name;
        FrameLayout ly_parent;
        ViewGroup.LayoutParams originalParams;
        ImageView image_view;

        public MovieViewHolder(View itemView) {
            super(itemView);
            ly_parent = (FrameLayout) itemView.findViewById(R.id.ly_parent);
            // Captured once from the inflated layout so the collapse done during binding can be
            // undone.
            originalParams = ly_parent.getLayoutParams();
            text_view_cat_name = (TextView) itemView.findViewById(R.id.text_view_cat_name);
            image_view = (ImageView) itemView.findViewById(R.id.image_view);

        }
    }


    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
