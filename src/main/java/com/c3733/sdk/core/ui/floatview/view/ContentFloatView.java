/*
 * A white panel that shows a web page in a WebView, under an optional top bar and above an
 * optional action button for a news item. The constructor builds the whole view tree and wires the
 * helper clients. LinkInterceptClient shows the action button once a page finishes and routes link
 * clicks. ProgressClient drives the progress bar and swaps the back and home buttons, and
 * ReloadActionListener handles the error view. Callers load content with openUrl or openTitledUrl,
 * and the DismissCallback passed there decides what back, close and error-close do.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.FeedbackBean;
import com.c3733.sdk.core.jsbridge.BoxJSBradge;
import com.c3733.sdk.core.jsbridge.BoxJSBradge.BoxJSInterface;
import com.c3733.sdk.core.model.ActivityManager;
import com.c3733.sdk.core.model.NewsItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 公告信息视图
 */
public final class ContentFloatView extends ScaledRelativeLayout implements KeyHandler, BoxJSInterface, FloatCloseable {
	private final FloatPanel floatPanel;// 最外层的视图，主视图
	/**
	 * Null when the constructor got no news item; every use in this package checks for null or
	 * only compares against it.
	 */
	TextView actionButton;// 底部的动作点击键
	private Callback clickListener;// 点击后的回调
	/**
	 * Set by openUrl and openTitledUrl. While it is null, ProgressClient manages the back and home
	 * buttons and close() hides floatPanel instead.
	 */
	DismissCallback closeCallback;// 点击左上角返回键或关闭后的回调
	ErrorView errorView;
	ImageView backButton;// 左上角第一个返回键
	private ImageView closeButton;// 左上角第二个关闭按键
	TextView homeButton;// 右边第一个首页按键
	private BoxJSBradge jsBridge;
	private NewsItem item;
	ProgressBar progressBar;// 加载进度条
	private RelativeLayout topBar;
	private TextView titleView;// 居中的标题信息
	/** 浏览器视图 */
	WebView webView;

	/**
	 * 构建视图内容
	 */
	public ContentFloatView(Context context, FloatPanel fp, NewsItem noticeItem, Callback callback) {
		super(context);
		this.floatPanel = fp;
		this.clickListener = callback;
		this.item = noticeItem;
		setBackgroundColor(Color.WHITE);
		this.topBar = new RelativeLayout(context);
		this.topBar.setClickable(true);
		// The id comes from hashCode so the scroll view and progress bar can be placed BELOW the
		// bar. The bar starts GONE until openTitledUrl shows it.
		this.topBar.setId(this.topBar.hashCode());
		this.topBar.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				getPixelWith750(92));
		// 加载最外层的view到主视图中区
		addView(this.topBar, layoutParams);
		titleView = ViewFactory.createStyledTextView(context, "", -16777216, 17, true, getPixelWith750(32));// 文本标题
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 13 is CENTER_IN_PARENT.
		layoutParams.addRule(13);
		this.topBar.addView(this.titleView, layoutParams);
		this.homeButton = ViewFactory.createTextView(context, UiStrings.HOME, -10066330, getPixelWith750(28));// 首页文字
		this.homeButton.setPadding(getPixelWith750(28), getPixelWith750(20), getPixelWith750(28), getPixelWith750(20));
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL, which pin the home text to the
		// bar's right edge.
		layoutParams.addRule(11);
		layoutParams.addRule(15);
		this.topBar.addView(this.homeButton, layoutParams);
		this.backButton = ViewFactory.createImageView(context, "arrow_left_black");// 返回按键
		this.backButton.setVisibility(View.INVISIBLE);
		this.backButton.setPadding(getPixelWith750(28), getPixelWith750(27), getPixelWith750(28), getPixelWith750(27));
		layoutParams = new RelativeLayout.LayoutParams(getPixelWith750(77), getPixelWith750(92));
		this.topBar.addView(this.backButton, layoutParams); // 加载左上角返回键
		this.closeButton = ViewFactory.createImageView(context, "icon_close");// 关闭图标
		this.closeButton.setVisibility(View.INVISIBLE);
		this.closeButton.setPadding(getPixelWith750(30), getPixelWith750(30), getPixelWith750(30), getPixelWith750(30));
		layoutParams = new RelativeLayout.LayoutParams(getPixelWith750(92), getPixelWith750(92));
		// 1 is RIGHT_OF, which places close right after the back button.
		layoutParams.addRule(1, this.backButton.getId());
		this.topBar.addView(this.closeButton, layoutParams);

		View dv = new View(context);// 底部分割线
		dv.setBackgroundColor(0xffe5e5e5);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1));
		// 12 is ALIGN_PARENT_BOTTOM, which draws the divider along the bar's bottom edge.
		layoutParams.addRule(12);
		this.topBar.addView(dv, layoutParams);
		ScrollView scrollView = new ScrollView(context);// 创建一个滑动的view
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(3, this.topBar.getId());
		addView(scrollView, layoutParams);
		LinearLayout scrollContent = new LinearLayout(context);
		scrollContent.setOrientation(LinearLayout.VERTICAL);
		// 393216 is FOCUS_BLOCK_DESCENDANTS, so the WebView and button inside cannot take focus.
		scrollContent.setDescendantFocusability(393216);
		scrollView.addView(scrollContent);
		this.webView = ViewFactory.createWebView(context, true);// 创建一个浏览器视图
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// WRAP_CONTENT height in a vertical LinearLayout makes the action button sit right after
		// the page content and scroll with it.
		scrollContent.addView(this.webView, linearLayoutParams);
		this.progressBar = ViewFactory.createProgressBar(context);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(5));
		layoutParams.addRule(3, this.topBar.getId());
		// Added after the scroll view so it draws over the page, also anchored BELOW the bar.
		addView(this.progressBar, layoutParams);

		if (noticeItem != null) {
			this.actionButton = ViewFactory.createButton(context, -12791175, -12791175, -1, getPixelWith750(55),
					UiStrings.APPLY);
			this.actionButton.setTextSize(0, getPixelWith750(32));
			// The button is enabled only while isApplyEnabled() is false. For example, true gives
			// a disabled button labelled APPLIED, unless applyType carries its own text.
			this.actionButton.setEnabled(!noticeItem.isApplyEnabled());

			// A non-empty applyType.typeStr overrides the default label.
			if (noticeItem.applyType == null || TextUtils.isEmpty(noticeItem.applyType.typeStr)) {
				this.actionButton.setText(noticeItem.isApplyEnabled() ? UiStrings.APPLIED : UiStrings.APPLY);
			} else {
				actionButton.setText(noticeItem.applyType.typeStr);
			}

			// applyType.type 4 gets the gradient style; any other type, or no applyType, gets the
			// state-based style.
			if (noticeItem.applyType != null && noticeItem.applyType.type == 4) {
				setButtonStyle(true);
			} else {
				setButtonStyle(false);
			}

			linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(85));
			linearLayoutParams.leftMargin = getPixelWith750(120);
			linearLayoutParams.rightMargin = getPixelWith750(120);
			linearLayoutParams.topMargin = getPixelWith750(20);
			linearLayoutParams.bottomMargin = getPixelWith750(60);
			scrollContent.addView(this.actionButton, linearLayoutParams);
			// Hidden until LinkInterceptClient.onPageFinished shows it, so it never appears under
			// a page that has not finished.
			this.actionButton.setVisibility(View.GONE);
		}
		this.errorView = new ErrorView(context);
		layoutParams = new RelativeLayout.LayoutParams(getPixelWith750(540), LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(13);
		addView(this.errorView, layoutParams);
		// The error view starts hidden; its retry and close actions go to ReloadActionListener.
		this.errorView.setListener(new ReloadActionListener(this));
		this.errorView.setVisibility(View.GONE);
		jsBridge = new BoxJSBradge(this);
		// Page scripts reach jsBridge under the name BOX.
		this.webView.addJavascriptInterface(this.jsBridge, "BOX");

		this.backButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);
		if (this.actionButton != null) {
			this.actionButton.setOnClickListener(this);
		}
		this.webView.setWebViewClient(new LinkInterceptClient(this));
		this.webView.setWebChromeClient(new ProgressClient(this));
		this.webView.setDownloadListener(new WebDownloadListener(this));
	}

	@Override
	protected final void initData(Context context) {
	}

	/**
	 * Loads url with the top bar hidden. The callback, which may be null, becomes the dismiss
	 * target for close, back and the error view.
	 */
	public final void openUrl(String url, DismissCallback callback) {
		this.topBar.setVisibility(View.GONE);// 关闭上面的顶部导航栏
		this.closeCallback = callback;
		webView.loadUrl(url);// 载入文章内容
	}

	public final void openTitledUrl(String url, String title, boolean isTopbar, DismissCallback callback) {
		Logger.info(url);
		// Shows the bar with title and back button and hides home.
		titleView.setText(title);
		topBar.setVisibility(View.VISIBLE);
		homeButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		this.closeCallback = callback;
		webView.loadUrl(url);
	}

	@Override
	protected final void initListeners() {
	}

	@Override
	protected final void initViews(Context context) {
	}

	@Override
	public final boolean handleBack() {
		return false;
	}

	@SuppressLint("ResourceAsColor")
	private void setButtonStyle(boolean istrue) {
		if (istrue) {
			this.actionButton.setBackgroundDrawable(
					MenuItem.diagonalGradientDrawable(getPixelWith750(55)));
			this.actionButton.setTextColor(Color.WHITE);
		} else {
			this.actionButton.setTextColor(new ColorStateList(
					new int[][] { new int[] { 16842919 }, new int[] { 16842910 }, new int[0] },
					new int[] { -1, -12791175, -7303024 }));
			StateListDrawable stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(new int[] { 16842910 }, MenuItem.pressableStrokeDrawable(-12791175,
					-12791175, getPixelWith750(55)));
			stateListDrawable.addState(new int[0],
					MenuItem.roundedDrawable(-855310, getPixelWith750(55)));
			this.actionButton.setBackgroundDrawable(stateListDrawable);
		}
	}

	@Override
	public final boolean isAtRoot() {
		return false;
	}

	@Override
	public final void close() {
		// A set closeCallback takes precedence; floatPanel is hidden only when it is null.
		if (closeCallback != null) {
			closeCallback.onDismiss();
		} else {
			this.floatPanel.hide();
		}
	}

	@Override
	public final void onShow() {

	}

	@Override
	public final void onHide() {
		// A destroyed WebView must not be used again, so this view cannot be shown a second time.
		this.webView.destroy();
	}

	@Override
	public final void onClick(View view) {
		if (view == this.backButton) {// 返回键
			// Back first walks web history, and close appears only when a dismiss callback exists
			// to act on it. With no history, back dismisses through the callback, or does nothing
			// if there is none.
			if (this.webView.canGoBack()) {
				this.webView.goBack();
				if (this.closeCallback != null)
					this.closeButton.setVisibility(View.VISIBLE);
			} else if (this.closeCallback != null) {
				this.closeCallback.onDismiss();
			}
		} else if (view == this.homeButton) {// 首页按钮
			// Query values are appended unencoded. For example, gameId 12 and class id 3 give
			// <feedbackUrl>?gameId=12&classid=3.
			String url = FeedbackBean.getFeedbackUrl() + "?" + "gameId=" + SDKConfig.getInstance().gameId + "&classid="
					+ ActivityManager.getInstance().getClassId();
			Logger.info(url);
			this.webView.loadUrl(url);
		} else if (view == this.closeButton) {// 关闭按钮
			if (this.closeCallback != null) {
				this.closeCallback.onDismiss();
			}
		} else if (view == this.actionButton) {// 点击按键回调
			if (this.clickListener != null) {
				this.clickListener.onResult(item);
			}
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// 4 is KEYCODE_BACK and 0 is ACTION_DOWN. The method returns true only when the page could
		// go back, leaving every other key to the caller.
		if ((keyCode == 4) && (event.getAction() == 0))
			if (this.webView.canGoBack()) {
				this.webView.goBack();
				if (closeCallback != null) {
					closeButton.setVisibility(View.VISIBLE);
				}
				handled = true;
			}
		return handled;
	}
}
