/*
 * Presents web pages in a panel that slides in from the left in landscape or from the bottom in
 * portrait, hosted by a GiftDialog overlay. initPre sizes the panel, an optional edge strip and
 * the swipe-aware sliding view, and initWidgets builds the ViewStack on that view. showMessage
 * creates a fresh WebPageView as the stack root and runs the entry animations. Back keys, page
 * close callbacks, taps on this layout and swipes all go through dismissOrSlideOut or
 * animateClose. The package-private fields are shared with the animation listeners and
 * SwipeTouchLayout, which read and set them directly.
 */
package com.c3733.sdk.core.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.util.NotchUtils;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.PathAnimView;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewStack;

public final class SwipeDismissDialog extends ScaledRelativeLayout implements
		DialogInterface.OnKeyListener {

	/* 划动视图 */
	PathAnimView slidingView;

	/* 对话框参数 */
	int contentWidth;

	/**
	 * Width of the edge strip, computed by readScreenMetrics. In portrait it becomes the panel's
	 * top margin instead.
	 */
	private int edgeWidth = 0;

	/**
	 * Always MATCH_PARENT, as set in initPre and onConfigurationChanged.
	 */
	private int contentHeight;

	/* 标记是否在动画中 */
	boolean animating = false;

	RelativeLayout panelLayout;

	/* 对话框 */
	GiftDialog overlay;

	/* 内容管理器 */
	ViewStack contentManager;

	private WebPageView floatPanel;

	private DialogInterface.OnDismissListener dismissListener;

	private View dragHandle;

	private boolean firstFocus = true;

	/**
	 * Set when a notch is reported. Only then is the edge strip shown, and only in landscape.
	 */
	private boolean compactMode;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文环境
	 */
	public SwipeDismissDialog(Context context) {
		super(context);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected final void initPre(Context context) {
		readScreenMetrics();

		// 内容布局
		panelLayout = new RelativeLayout(context);
		// Ids taken from hashCode let the RelativeLayout rules below refer to these views by id.
		panelLayout.setId(panelLayout.hashCode());
		panelLayout.setBackgroundColor(Color.TRANSPARENT);
		// 计算宽高
		if (landscape) {
			// Landscape uses getPixelWith750(680) for the width and portrait uses the full screen
			// width; the height always fills the parent.
			contentWidth = getPixelWith750(680);
		}
		else {
			contentWidth = ScreenUtils.getScreenWidth();
		}
		contentHeight = LayoutParams.MATCH_PARENT;
		LayoutParams panelLayoutParams = new LayoutParams(contentWidth,
				contentHeight);
		panelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		if (landscape) {
			panelLayoutParams.topMargin = 0;
		}
		else {
			// In portrait the panel is aligned to the bottom and stops edgeWidth below the top.
			panelLayoutParams.topMargin = edgeWidth;
		}
		addView(panelLayout, panelLayoutParams);

		// 边缘视图
		dragHandle = new View(context);
		dragHandle.setId(dragHandle.hashCode());
		dragHandle.setBackgroundColor(Color.BLACK);
		LayoutParams dragHandleLayoutParams;
		if (landscape) {
			dragHandleLayoutParams = new LayoutParams(edgeWidth,
					LayoutParams.MATCH_PARENT);
			dragHandleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		else {
			// In portrait the strip has zero size, so the sliding view placed above it reaches the
			// bottom of the panel.
			dragHandleLayoutParams = new LayoutParams(0, 0);
			dragHandleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		panelLayout.addView(dragHandle, dragHandleLayoutParams);
		updateHandleVisibility();

		// 主划动布局
		slidingView = new SwipeTouchLayout(this, context);
		slidingView.setId(slidingView.hashCode());
		slidingView.setBackgroundColor(Color.WHITE);
		resetAlpha();

		// 添加划动视图子布局
		LayoutParams slidingLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (landscape) {
			slidingLayoutParams.addRule(RelativeLayout.RIGHT_OF,
					dragHandle.getId());
		}
		else {
			slidingLayoutParams.addRule(RelativeLayout.ABOVE,
					dragHandle.getId());
		}
		panelLayout.addView(slidingView, slidingLayoutParams);
	}

	/** 读取刘海信息并计算边缘宽度 */
	private void readScreenMetrics() {
		compactMode = NotchUtils.hasNotch();
		int notchHeight = NotchUtils.getNotchHeight();
		// With no notch height reported the width is getPixelWith750(60). Otherwise the notch
		// height is used, and anything over getPixelWith750(70) is capped at getPixelWith750(65).
		edgeWidth = notchHeight == 0 ? getPixelWith750(60) : notchHeight;
		if (edgeWidth > getPixelWith750(70)) {
			edgeWidth = getPixelWith750(65);
		}
	}

	/* 关闭或删除顶层视图 */
	final void dismissOrSlideOut() {
		// A stacked page is popped first, sliding out to the right. Only when a single page is
		// left does the whole dialog close.
		if (contentManager.canPop()) {
			contentManager.pop(CommonUtils.slideOutToRight(getWidth()),
					CommonUtils.fadeIn());
		}
		else {
			animateClose();
		}
	}

	/* 还原透明度 */
	private void resetAlpha() {
		slidingView.setBackgroundAlpha(0.0f);
	}

	/* 关闭动画 */
	final void animateClose() {
		// Repeat calls are ignored while an animation runs. With no overlay, as before the first
		// showMessage or after dismiss, nothing happens.
		if (!animating && overlay != null) {
			AnimationSet animationSet = new AnimationSet(true);
			if (landscape) {
				animationSet.addAnimation(CommonUtils
						.slideOutToLeft(slidingView.getWidth()));
				animationSet.addAnimation(CommonUtils.fadeOut());
				// Landscape slides out to the left by the view width. Portrait slides down by
				// the view height.
				animationSet.setAnimationListener(new SlideInAnimationListener(
						this));
				slidingView.startAnimation(animationSet);
			}
			else {
				animationSet
						.addAnimation(CommonUtils.slideOutToBottom(slidingView.getHeight()));
				animationSet.addAnimation(CommonUtils.fadeOut());
				animationSet.setAnimationListener(new SlideOutAnimationListener(
						this));
				slidingView.startAnimation(animationSet);
			}
		}
	}

	@Override
	protected final void initData() {
		// Taps that reach this layout itself close the dialog through onClick.
		setOnClickListener(this);
	}

	@Override
	protected final void initWidgets(Context context) {
		// Must run after initPre, which creates slidingView.
		contentManager = new ViewStack(slidingView);
	}

	@Override
	public final void onClick(View view) {
		if (view == this) {
			animateClose();
		}
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Rebuilds the same layout params as initPre for the new orientation. The views are
		// reused, not recreated.
		resetAlpha();
		// 计算宽高
		readScreenMetrics();
		if (landscape) {
			contentWidth = getPixelWith750(680);
		}
		else {
			contentWidth = ScreenUtils.getScreenWidth();
		}
		contentHeight = LayoutParams.MATCH_PARENT;

		LayoutParams panelLayoutParams = new LayoutParams(contentWidth,
				contentHeight);
		panelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		if (landscape) {
			panelLayoutParams.topMargin = 0;
		}
		else {
			panelLayoutParams.topMargin = edgeWidth;
		}
		panelLayout.setLayoutParams(panelLayoutParams);

		LayoutParams dragHandleLayoutParams;
		if (landscape) {
			dragHandleLayoutParams = new LayoutParams(edgeWidth,
					LayoutParams.MATCH_PARENT);
			dragHandleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		else {
			dragHandleLayoutParams = new LayoutParams(0, 0);
			dragHandleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		dragHandle.setLayoutParams(dragHandleLayoutParams);
		// The id is set again to the same hashCode, so the sliding view's rule below still targets
		// the strip.
		dragHandle.setId(dragHandle.hashCode());
		updateHandleVisibility();
		// 添加划动视图子布局
		LayoutParams slidingLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (landscape) {
			slidingLayoutParams.addRule(RelativeLayout.RIGHT_OF,
					dragHandle.getId());
		}
		else {
			slidingLayoutParams.addRule(RelativeLayout.ABOVE,
					dragHandle.getId());
		}
		slidingView.setLayoutParams(slidingLayoutParams);
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The top page gets the back key first. A null top view, or a key it does not handle,
			// pops a page or closes the dialog; either way back-down is consumed.
			View view = contentManager.getTopView();
			if (view == null || !view.onKeyDown(keyCode, event)) {
				dismissOrSlideOut();
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		if (!firstFocus && hasFocus) {
			Activity activity = (Activity) getContext();
			// Focus regained after the first event is passed to the host activity. The cast
			// requires an Activity context.
			activity.onWindowFocusChanged(true);
		}
		firstFocus = false;
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 显示对话框
	 * 
	 * @param url
	 *            页面url
	 * @param dismissListener
	 *            关闭监听
	 * @param title
	 *            标题，可为空
	 */
	public final void showMessage(String url, String title,
			DialogInterface.OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
		slidingView.setAlpha(1);
		// The overlay is created once and reused. Each call shows it again, restarts the entry
		// animation and replaces the page.
		if (overlay == null) {
			overlay = new GiftDialog(getContext(), false, this);
			overlay.setStyle(0);
		}
		overlay.show(this, Gravity.BOTTOM);
		AnimationSet animationSet = new AnimationSet(true);
		if (landscape) {
			animationSet
					.addAnimation(CommonUtils.slideInFromLeft(contentWidth));
		}
		else {
			// Portrait slides in from a full display height below; landscape slides in from the
			// panel width to the left.
			animationSet.addAnimation(CommonUtils.slideInFromBottom(
					getResources().getDisplayMetrics().heightPixels));
		}
		animationSet.addAnimation(CommonUtils.fadeIn());
		slidingView.startAnimation(animationSet);
		// A null listener leaves in place whatever listener the overlay had before.
		if (dismissListener != null) {
			overlay.setOnDismissListener(dismissListener);
		}
		// The previous page is released before a new one takes its place.
		if (floatPanel != null) {
			floatPanel.release();
			floatPanel = null;
		}
		floatPanel = new WebPageView(getContext(), null);
		// An empty or null title loads the plain page, and a title shows a titled page. Both close
		// callbacks end in dismissOrSlideOut.
		if (TextUtils.isEmpty(title)) {
			floatPanel.loadPageWithCallback(url, new FloatDismissListener(
					this));
		}
		else {
			floatPanel.showTitledPage(url, title, false,
					new FloatCancelListener(this));
		}
		// 从右向左. A released page leaves the stack, so the new page is its only one.
		contentManager.setRoot(floatPanel);
		floatPanel.startAnimation(CommonUtils.slideInFromRight(getWidth()));
	}

	/**
	 * 关闭对话框
	 */
	public final void dismiss() {
		// Releases the page and drops the overlay reference, so the next showMessage builds a new
		// GiftDialog.
		if (floatPanel != null) {
			floatPanel.release();
		}
		if (overlay != null) {
			overlay = null;
		}
	}

	private void updateHandleVisibility() {
		// The edge strip shows only when a notch is reported and the screen is in landscape.
		if (compactMode) {
			if (landscape) {
				dragHandle.setVisibility(VISIBLE);
			}
			else {
				dragHandle.setVisibility(GONE);
			}
		}
		else {
			dragHandle.setVisibility(GONE);
		}
	}
}
