/*
 * Builds a dim-backed dialog whose caller-supplied views sit in a fixed-width frame centred on the
 * screen. The constructor creates a transparent container holding that frame, and addContentView
 * fills the frame. show lazily creates one AlertDialog, attaches the container and styles the
 * window; later calls reuse the same dialog. Cancelling goes through BaseDialogCancelListener to
 * onCancelled, and dismissal calls onDismiss; both are empty hooks for subclasses.
 */
package com.c3733.sdk.core.widget.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.util.ScreenUtils;

/**
 * 内容居中、背景变暗的对话框。
 */
@SuppressLint("ResourceAsColor")
public class BaseDialog implements DialogInterface.OnDismissListener {

	/** 缓存上下文环境 */
	protected Context context;

	/**
	 * Null until the first show, so dismissDialog does nothing before then.
	 */
	private Dialog alertDialog;

	private RelativeLayout container;

	private FrameLayout contentLayout;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文环境
	 */
	public BaseDialog(Context context) {
		this.context = context;
		container = new RelativeLayout(context);
		container.setBackgroundColor(Color.TRANSPARENT);

		contentLayout = new FrameLayout(context);
		// The frame is 620 design units wide, converted to pixels by ScreenUtils, and its height
		// follows its content.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ScreenUtils.designToPx(620), RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(contentLayout, layoutParams);
	}

	/**
	 * 添加内容
	 * 
	 * @param child
	 *            子布局
	 * @param params
	 *            布局参数
	 */
	public final void addContentView(View child, FrameLayout.LayoutParams params) {
		// Children may be added before or after the first show, because the frame stays attached
		// to the same container.
		contentLayout.addView(child, params);
	}

	/**
	 * 关闭对话框
	 */
	public void dismissDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	/**
	 * 被取消
	 */
	public void onCancelled() {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	/**
	 * 显示对话框
	 */
	public final void show() {
		showAlertDialog(true);
	}

	private void showAlertDialog(boolean cancelable) {
		if (alertDialog == null) {
			alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setCancelable(true);
			alertDialog.setOnCancelListener(new BaseDialogCancelListener(this));
			alertDialog.setOnDismissListener(this);
			// The dialog is shown before setContentView so that the container replaces the content
			// the AlertDialog installs when it is first shown.
			alertDialog.show();
			alertDialog.setContentView(container,
					new RelativeLayout.LayoutParams(ScreenUtils.designToPx(620),
							RelativeLayout.LayoutParams.WRAP_CONTENT));
			// Clearing FLAG_ALT_FOCUSABLE_IM lets editable views inside the content raise the soft
			// keyboard, and pan mode shifts the window instead of resizing it.
			alertDialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			alertDialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			alertDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			alertDialog.getWindow().setGravity(Gravity.CENTER);
			alertDialog.getWindow().setDimAmount(0.4f);
		}
		else {
			// The fullscreen, gravity and dim settings stay on the reused window, so only the
			// input settings are applied again.
			alertDialog.show();
			alertDialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			alertDialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
	}
}
