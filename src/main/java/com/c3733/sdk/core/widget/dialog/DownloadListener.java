/*
 * Receives FileDownloader events for one DownloadDialogView, turns them into its numbered states
 * and refreshes the dialog after each change. On finish, it renames the downloaded temporary file
 * to the loader's zip name in the same directory. Whether that rename succeeds decides between the
 * finished and failed states.
 */
package com.c3733.sdk.core.widget.dialog;

import android.text.TextUtils;

import com.c3733.sdk.core.data.bean.DownloadCallback;
import com.c3733.sdk.core.monitor.GameScriptLoader;
import com.c3733.sdk.core.util.IoUtils;

import java.io.File;

final class DownloadListener extends DownloadCallback {
    private DownloadDialogView dialogView;
    private String filePath;

    DownloadListener(DownloadDialogView downloadDialogView, String str) {
        this.dialogView = downloadDialogView;
        this.filePath = str;
    }

    @Override
    public final void onStart() {
        this.dialogView.state = 1;
        this.dialogView.refreshUi();
    }

    @Override
    public final void onError(int i, String str) {
        this.dialogView.state = 4;
        this.dialogView.refreshUi();
    }

    @Override
    public final void onProgress(long total, long current) {
        // The size text is computed once, on the first progress event that finds it empty; a retry
        // keeps the earlier text.
        if (this.dialogView.state != 2 && TextUtils.isEmpty(this.dialogView.fileSize)) {
            this.dialogView.fileSize = IoUtils.formatFileSize(total, "#.0");
        }
        this.dialogView.state = 2;
        // Multiplying before dividing keeps integer division from rounding down to zero: current
        // 512 of total 2048 gives 51200 / 2048 = 25.
        this.dialogView.progress = (int) (100L * current / total);
        this.dialogView.refreshUi();
    }

    @Override
    public final void onFinish() {
        // The new zip replaces an older one.
        new File(new File(this.filePath).getParent(), GameScriptLoader.zipName).delete();
        if (IoUtils.renameFile(new File(this.filePath), GameScriptLoader.zipName)) {
            this.dialogView.state = 3;
        } else {
            this.dialogView.state = 4;
        }
        this.dialogView.refreshUi();
    }
}
