package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.jsbridge.BoxJSBradge;
import com.c3733.sdk.core.ui.floatview.FloatManager;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A web page inside the float panel: an optional top bar (back, close, title), the page with the
 * BOX bridge, a progress bar and an error view with reload. Closing the page (close button, error
 * view, or the page's own BOX.close()) tells the close listener; a page opened without one closes
 * the whole panel instead.
 */
@SuppressLint({"JavascriptInterface", "ResourceAsColor"})
public final class WebPageView extends ScaledRelativeLayout implements KeyHandler, FloatCloseable, BoxJSBradge.BoxJSInterface {
	private final FloatManager host;
	private RelativeLayout topBar;
	private TextView titleView;
	ImageView backButton;
	ImageView closeButton;
	ProgressBar progressBar;
	ErrorView errorView;
	WebView webView;
	OnCloseListener closeListener;

	/**
	 * host may be null: a page without a close listener then has nothing to close.
	 */
	public WebPageView(Context context, FloatManager host) {
		super(context);
		this.host = host;
		buildViews(context);
		webView.addJavascriptInterface(new BoxJSBradge(this), "BOX");
	}

	/**
	 * A page about one activity of the game: the bridge tells the page which one
	 * (BOX.getAuthInfo()).
	 */
	public WebPageView(Context context, FloatManager host, int activityId, String activityTitle, String gameName) {
		super(context);
		this.host = host;
		buildViews(context);
		webView.addJavascriptInterface(new BoxJSBradge(this, activityId, activityTitle, gameName), "BOX");
	}

	private void buildViews(Context context) {
		setBackgroundColor(Color.WHITE);
		topBar = new RelativeLayout(context);
		// Clickable, so taps on the bar do not reach what is under it.
		topBar.setClickable(true);
		topBar.setId(topBar.hashCode());
		topBar.setVisibility(View.GONE);
		addView(topBar, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(92)));
		titleView = ViewFactory.createStyledTextView(context, "", Color.BLACK, 17, true, getPixelWith750(32));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(getPixelWith750(460), LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_IN_PARENT);
		titleView.setSingleLine();
		topBar.addView(titleView, titleParams);
		backButton = ViewFactory.createImageView(context, "arrow_left_black");
		backButton.setId(backButton.hashCode());
		backButton.setPadding(getPixelWith750(28), getPixelWith750(27), getPixelWith750(28), getPixelWith750(27));
		topBar.addView(backButton, new RelativeLayout.LayoutParams(getPixelWith750(77), getPixelWith750(92)));
		closeButton = ViewFactory.createImageView(context, "icon_close");
		closeButton.setPadding(getPixelWith750(30), getPixelWith750(30), getPixelWith750(30), getPixelWith750(30));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(getPixelWith750(92), getPixelWith750(92));
		closeParams.addRule(RIGHT_OF, backButton.getId());
		topBar.addView(closeButton, closeParams);
		View divider = new View(context);
		divider.setBackgroundColor(0xffe5e5e5);
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1));
		dividerParams.addRule(ALIGN_PARENT_BOTTOM);
		topBar.addView(divider, dividerParams);

		webView = ViewFactory.createWebView(context, true);
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		webParams.addRule(BELOW, topBar.getId());
		addView(webView, webParams);
		progressBar = ViewFactory.createProgressBar(context);
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(5));
		progressParams.addRule(BELOW, topBar.getId());
		addView(progressBar, progressParams);
		errorView = new ErrorView(context);
		RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(getPixelWith750(540), LayoutParams.WRAP_CONTENT);
		errorParams.addRule(CENTER_IN_PARENT);
		addView(errorView, errorParams);
		errorView.setListener(new PageReloadListener(this));
		errorView.setVisibility(View.GONE);

		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		webView.setWebViewClient(new PageWebClient(this));
		webView.setWebChromeClient(new PageChromeClient(this));
	}

	/**
	 * An untitled page with no close listener: closing it closes the panel.
	 */
	public final void loadUrl(String url) {
		topBar.setVisibility(View.GONE);
		load(url);
	}

	/**
	 * An untitled page; closing it tells the listener.
	 */
	public final void loadPageWithCallback(String url, OnCloseListener listener) {
		topBar.setVisibility(View.GONE);
		closeListener = listener;
		load(url);
	}

	/**
	 * A page under a top bar with the title, back and close. The flag is taken as given: the bar
	 * looks the same either way.
	 */
	public final void showTitledPage(String url, String title, boolean flag, OnCloseListener listener) {
		titleView.setText(title);
		topBar.setVisibility(View.VISIBLE);
		closeListener = listener;
		load(url);
	}

	/**
	 * The top bar with its title and nothing loaded (a settings entry without a page).
	 */
	public final void open(String title, OnCloseListener listener) {
		showTitledPage("", title, false, listener);
	}

	/**
	 * showTitledPage with the title first.
	 */
	public final void openUrl(String title, String url, boolean flag, OnCloseListener listener) {
		showTitledPage(url, title, flag, listener);
	}

	private void load(String url) {
		Logger.info("web page", url);
		errorView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	public final WebView getWebView() {
		return webView;
	}

	/**
	 * The page's web view is destroyed; the page can't be used again.
	 */
	public final void release() {
		webView.destroy();
	}

	public final void destroy() {
		release();
	}

	@Override
	public final void onShow() {
	}

	/**
	 * Off its stack for good: released.
	 */
	@Override
	public final void onHide() {
		release();
	}

	@Override
	public final boolean isAtRoot() {
		return false;
	}

	@Override
	public final boolean handleBack() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	/**
	 * The page asked to close (BOX.close(), the close button, the error view).
	 */
	@Override
	public final void close() {
		if (closeListener != null) {
			closeListener.onClose();
		} else if (host != null) {
			host.dismissPanel();
		}
	}

	@Override
	public final void onClick(View view) {
		if (view == backButton) {
			if (!handleBack()) {
				close();
			}
		} else if (view == closeButton) {
			close();
		}
	}

	/**
	 * Back goes back in the page's history; with none left the key is not consumed, so the page's
	 * owner closes it.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return handleBack();
		}
		return false;
	}
}
