/*
 * Keeps a NoticeDialogView in step with its pager: each page selection moves currentUrl and the
 * selected dot to that page.
 */
package com.c3733.sdk.core.widget.dialog;

import android.widget.ImageView;

import com.c3733.sdk.core.data.bean.ActivityListItem;
import com.c3733.sdk.core.support.v4.view.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {
    private NoticeDialogView dialogView;

    PageChangeListener(NoticeDialogView noticeDialogView) {
        this.dialogView = noticeDialogView;
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
    }

    @Override
    public final void onPageSelected(int position) {
        // position indexes noticeItems and indicators alike, because initWidgets builds one page
        // and one dot per item, in order.
        this.dialogView.currentUrl = ((ActivityListItem) this.dialogView.noticeItems.get(position)).url;
        for (int index = 0; index < this.dialogView.indicators.size(); index++) {
            this.dialogView.updateIndicator(index == position, (ImageView) this.dialogView.indicators.get(index));
        }
    }
}
