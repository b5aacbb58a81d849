/*
 * Load-more callback that advances RecordDialog to the next page and requests it; the response
 * handler decrements page again if the request fails.
 */
package com.c3733.sdk.core.screenrecord.dialog;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class PageLoadListener implements OnLoadMoreListener {

    private RecordDialog dialog;

    PageLoadListener(RecordDialog d) {
        dialog = d;
    }

    @Override
    public final void onLoadMore() {
        dialog.page++;
        dialog.loadPage();
    }
}
