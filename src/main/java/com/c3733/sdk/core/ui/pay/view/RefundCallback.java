/*
 * Completes the close-order request. It hides the loading dialog and shows the server message in
 * both outcomes, and on success schedules the record list reload 500 ms later on the main thread.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.util.LoadingDialogManager;

final class RefundCallback extends HttpCallback {
	/**
	 * DelayedReloadRunnable reads this to reach the list view.
	 */
	final RecordDetailView owner;

	RefundCallback(RecordDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onFailure(int code, String message) {
		LoadingDialogManager.hideLoading();
		CommonUtils.showToast(message);
	}

	@Override
	public final void onSuccess(ApiResponse response) {
		LoadingDialogManager.hideLoading();
		CommonUtils.showToast(response.getMessage());
		if (response.isSuccess()) {
			new Handler(Looper.getMainLooper()).postDelayed(new DelayedReloadRunnable(this), 500);
		}
	}
}
