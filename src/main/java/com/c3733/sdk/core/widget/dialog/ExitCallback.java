/*
 * Ends the game once the offline report sent by ExitDialog completes. Whether the request succeeds
 * or fails, the base HttpCallback handles the result first, then the activity is finished and the
 * current process is killed.
 */
package com.c3733.sdk.core.widget.dialog;

import android.app.Activity;
import android.os.Process;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;

final class ExitCallback extends HttpCallback {

	private Activity activity;
	private ExitDialog owner;

	ExitCallback(ExitDialog exitDialog, Activity activity) {
		this.owner = exitDialog;
		this.activity = activity;
	}

	@Override
	public final void onFailure(int statusCode, String errorInfo) {
		super.onFailure(statusCode, errorInfo);
		activity.finish();
		Process.killProcess(Process.myPid());
	}

	@Override
	public final void onSuccess(ApiResponse response) {
		super.onSuccess(response);
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
