package com.welnonex;

import androidx.recyclerview.widget.GridLayoutManager;

/** The paging scroll listener of the YouTube search grid. */
public abstract class PaginationScrollListenerSearch extends PaginationScrollListener {

    public PaginationScrollListenerSearch(GridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
