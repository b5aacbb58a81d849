/*
 * Pull-to-refresh callback that resets RecordDialog to page 1 and reloads, so the response
 * replaces the list instead of appending to it.
 */
package com.c3733.sdk.core.screenrecord.dialog;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {

    private RecordDialog dialog;

    RefreshListener(RecordDialog d) {
        dialog = d;
    }

    @Override
    public final void onRefresh() {
        dialog.page = 1;
        dialog.loadPage();
    }
}
