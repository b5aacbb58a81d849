/*
 * Browser screen built in code, stacking a title bar with back and close buttons, a divider, a
 * thin progress bar and a WebView vertically. The static start methods launch SDKActivity with
 * this class's name under proxy_type, plus the URL and an optional full-screen flag, and onCreate
 * reads these back from the intent. The package-private webView, titleView and progressBar fields
 * are written here and read by TitleChromeClient and UrlLoadCallback, so onCreate must build them
 * before either client gets a callback. Page JavaScript reaches the activity through the BOX
 * interface, which uses getContext and close.
 */
package com.c3733.sdk.core.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.SDKActivity;
import com.c3733.sdk.core.BaseActivity;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.jsbridge.BoxJSBradge;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, BoxJSBradge.BoxJSInterface  {
    /**
     * These intent extra keys are shared by the start methods and onCreate.
     */
    public static final String URL = "url";
    public static final String FULL = "full";
    WebView webView;
    //title
    TextView titleView;
    /** 进度条 */
    ProgressBar progressBar;
    private ImageView backButton, closeButton;
    private String url;
    private boolean fullScreen;
    
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context. The FULL extra
     * is omitted here, so onCreate reads false and shows the title bar.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("proxy_type", WebViewActivity.class.getName());
        intent.putExtra(URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    public static void start(Context context, String url, boolean full) {
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("proxy_type", WebViewActivity.class.getName());
        intent.putExtra(URL, url);
        intent.putExtra(FULL, full);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested on every API level except 26 (Android 8.0); on that level the
        // orientation is left unchanged.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setPortrait();
        }
        // A missing url extra yields null, which the TextUtils.isEmpty check below turns into a
        // blank page with no load.
        url =getActivity().getIntent().getStringExtra(URL);
        fullScreen = getActivity().getIntent().getBooleanExtra(FULL, false);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        RelativeLayout title = new RelativeLayout(getActivity());
        title.setGravity(Gravity.CENTER_VERTICAL);
        titleView = ViewFactory.createTextView(getActivity(), "", Color.BLACK, Gravity.CENTER, true, ScreenUtils.designToPx(32));
        // The title text spans the whole bar with centered gravity, so it stays centered on screen
        // even though the back and close buttons sit over its left side.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, ScreenUtils.designToPx(92));
        title.addView(titleView, titleParams);

        backButton =ViewFactory.createImageView(getActivity(), "arrow_left_black");
        backButton.setPadding(ScreenUtils.designToPx(28), ScreenUtils.designToPx(27), ScreenUtils.designToPx(28), ScreenUtils.designToPx(27));
        backButton.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ScreenUtils.designToPx(77), ScreenUtils.designToPx(92));
        title.addView(backButton, backParams);

        closeButton=ViewFactory.createImageView(getActivity(), "icon_close");
        closeButton.setPadding(ScreenUtils.designToPx(30), ScreenUtils.designToPx(30), ScreenUtils.designToPx(30), ScreenUtils.designToPx(30));
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ScreenUtils.designToPx(92), ScreenUtils.designToPx(92));
        closeParams.leftMargin=ScreenUtils.designToPx(20);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The close button is placed right of the back arrow with a 20 unit gap, so both buttons
        // sit on the left of the bar.
        closeParams.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
        title.addView(closeButton, closeParams);
        layout.addView(title);
        // In full-screen mode the whole bar, buttons included, is GONE, while the divider below
        // stays visible.
        title.setVisibility(fullScreen?View.GONE:View.VISIBLE);
        View titleLine = new View(getActivity());
        titleLine.setId(titleLine.hashCode());
        titleLine.setBackgroundColor(0xffe5e5e5);
        // A divider 1 px tall sits under the title bar.
        layout.addView(titleLine, new LinearLayout.LayoutParams(-1, 1));
        
        progressBar = ViewFactory.createProgressBar(getActivity());
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(5));
        layout.addView(progressBar, barParams);

        // As the last child with height -1 (MATCH_PARENT), the WebView fills whatever space the
        // bar, divider and progress bar leave.
        webView = ViewFactory.createWebView(getActivity(), true);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(-1, -1);
        layout.addView(webView, webParams);
        
        webView.addJavascriptInterface(new BoxJSBradge(this), "BOX");//添加Js监听
        // Both clients are attached before loadUrl, so the very first page already gets link
        // interception, progress updates and title updates.
        webView.setWebViewClient(new UrlWebViewClient(this));
        webView.setWebChromeClient(new TitleChromeClient(this));
        //加载界面布局
        setContentView(layout);
        //加载URl
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
    
    /**
     * For BoxJSInterface, the bridge receives the hosting activity as its context.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }
    @Override
    public void close() {
        // Lets page script end this screen through the bridge.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Back walks the web history first, while close finishes the screen at once.
        if (view == backButton) {
            goBack();
        } else if (view == closeButton) {
            finish();
        }
    }

    /**
     * 返回
     */
    public void goBack() {
        // When the WebView has no earlier page, going back closes the screen instead.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
