/*
 * Applies a DownloadDialogView's current state to its widgets. DownloadDialogView.refreshUi posts
 * one of these per change, and run reads state and progress at the moment it runs. Case 2 touches
 * only the bar and its label and relies on case 1 having already shown them.
 */
package com.c3733.sdk.core.widget.dialog;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.c3733.sdk.core.strings.UiStrings;

final class UiUpdater implements Runnable {
    private DownloadDialogView dialogView;

    UiUpdater(DownloadDialogView downloadDialogView) {
        this.dialogView = downloadDialogView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing to update before initView has built the widgets.
        if (this.dialogView.messageView == null) {
            return;
        }
        switch (this.dialogView.state) {
            case 0:
                this.dialogView.messageView.setText(this.dialogView.tipText);
                this.dialogView.cancelButton.setVisibility(0);
                this.dialogView.actionButton.setVisibility(0);
                this.dialogView.progressLayout.setVisibility(8);
                return;
            case 1:
                // Resetting progress makes a retry start again from 0%.
                this.dialogView.progress = 0;
                this.dialogView.progressText.setText("0%");
                this.dialogView.progressBar.setProgress(this.dialogView.progress);
                this.dialogView.messageView.setText(UiStrings.downloadingText);
                this.dialogView.cancelButton.setVisibility(8);
                this.dialogView.actionButton.setVisibility(8);
                this.dialogView.progressLayout.setVisibility(0);
                return;
            case 2:
                // Label is the percent, then the size in parentheses when known: progress 25 with
                // a size gives 25% followed by that size in parentheses.
                this.dialogView.progressText.setText(this.dialogView.progress + "%" + (TextUtils.isEmpty(this.dialogView.fileSize) ? "" : "(" + this.dialogView.fileSize + ")"));
                this.dialogView.progressBar.setProgress(this.dialogView.progress);
                return;
            case 3:
                this.dialogView.messageView.setText(UiStrings.downloadCompleteText);
                this.dialogView.cancelButton.setVisibility(8);
                // With cancel gone, the action button alone fills the row; it gets 15-unit side
                // margins and a new label, and a tap now closes the dialog.
                this.dialogView.actionButton.setVisibility(0);
                this.dialogView.actionButton.setText(UiStrings.installText);
                this.dialogView.progressLayout.setVisibility(8);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.dialogView.actionButton.getLayoutParams();
                layoutParams.leftMargin = this.dialogView.toPx(15.0f);
                layoutParams.rightMargin = this.dialogView.toPx(15.0f);
                this.dialogView.actionButton.setLayoutParams(layoutParams);
                return;
            case 4:
                this.dialogView.messageView.setText(UiStrings.downloadFailedText);
                this.dialogView.cancelButton.setVisibility(0);
                this.dialogView.actionButton.setVisibility(0);
                // Both buttons return and the action is relabelled; DownloadDialogView.onClick
                // treats a tap in this state as a new download.
                this.dialogView.actionButton.setText(UiStrings.retryText);
                this.dialogView.progressLayout.setVisibility(8);
                return;
            // Any other value leaves the widgets as they are.
            default:
                return;
        }
    }
}
