package com.welnonex;

import androidx.recyclerview.widget.GridLayoutManager;

/** The paging scroll listener of the YouTube stream grid. */
public abstract class PaginationScrollListenerStream extends PaginationScrollListener {

    public PaginationScrollListenerStream(GridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
