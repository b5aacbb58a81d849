/*
 * A web page panel: a WebView fills the view, with a thin progress bar over it, and loads one URL
 * given at construction. initViews builds the views and registers two script interfaces, and
 * initListeners installs UrlOverrideClient and ProgressChromeClient. The constructor can swap in
 * JsDisablingClient before loading. onClick and close are empty.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.jsbridge.BoxJSBradge;
import com.c3733.sdk.core.jsbridge.BoxJSBradge.BoxJSInterface;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint({"JavascriptInterface", "ResourceAsColor"})
public final class WebPageView2 extends ScaledRelativeLayout implements BoxJSInterface {
	/** 浏览器视图 */
	private WebView webView;
	// Package-visible so ProgressChromeClient can update it.
	ProgressBar progressBar;

	public WebPageView2(Context context, String url) {
		// Scripts stay enabled by default.
		this(context, url, true);
	}

	public WebPageView2(Context context, String url, boolean jsenable) {
		super(context);
		// webView is assigned only in initViews, so that must have run before this line.
		// setWebViewClient replaces the previous client, so with jsenable false, a
		// UrlOverrideClient already set by initListeners is swapped out.
		if (!jsenable) {
			// 页面加载完成后关闭脚本，并拦截所有跳转
			webView.setWebViewClient(new JsDisablingClient(this));
		}

		webView.loadUrl(url);
	}

	@Override
	protected final void initViews(Context context) {
		setBackgroundColor(Color.WHITE);

		RelativeLayout relativeLayout = new RelativeLayout(context);
		addView(relativeLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// 创建一个浏览器视图
		webView = ViewFactory.createWebView(context, true);
		// Page scripts see this object as ttw_w and a bridge as BOX.
		webView.addJavascriptInterface(this, "ttw_w");
		webView.addJavascriptInterface(new BoxJSBradge(this), "BOX");

		RelativeLayout.LayoutParams rllp;
		rllp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relativeLayout.addView(webView, rllp);

		progressBar = ViewFactory.createProgressBar(context);
		rllp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(10));
		// Added after the WebView, so the bar draws over the top of the page.
		relativeLayout.addView(progressBar, rllp);
	}

	@Override
	protected final void initListeners() {
		webView.setWebViewClient(new UrlOverrideClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
	}

	@Override
	protected final void initData(Context context) {

	}

	@Override
	public final void onClick(View v) {

	}

	@Override
	public final void close() {

	}
}
