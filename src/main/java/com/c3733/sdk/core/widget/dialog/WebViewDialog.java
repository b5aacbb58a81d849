/*
 * Holds the content of a web dialog: a title bar with a centred title and a close icon, a divider,
 * and a WebView that takes the rest of the height. Callers set the title, the URL and, optionally,
 * POST data, then call show. show loads the page each time it runs. On the first call it also
 * creates the Dialog and sizes it against the screen, and later calls only reshow that Dialog. The
 * close icon dismisses the Dialog without destroying it, so the same instance can be shown again.
 */
package com.c3733.sdk.core.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;

/**
 * A web page in a centred dialog, under a title bar with a close icon. With post data the URL is
 * loaded by POST, otherwise by GET.
 */
public final class WebViewDialog extends ScaledLinearLayout {

    /**
     * Created on the first show and kept afterwards.
     */
    private Dialog dialog;
    private TextView titleView;
    private ImageView closeButton;
    private WebView webView;
    private String url;
    /**
     * null selects a GET load; anything else is sent as the POST body.
     */
    private byte[] postData;

    public WebViewDialog(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(designToPx(16));
        setBackgroundDrawable(background);

        RelativeLayout titleBar = new RelativeLayout(context);
        addView(titleBar, new LinearLayout.LayoutParams(-1, designToPx(92)));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(32));
        titleView.getPaint().setFakeBoldText(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -1);
        // The margins equal the 92-wide close button on both sides, so the title stays centred
        // across the whole bar.
        titleParams.leftMargin = designToPx(92);
        titleParams.rightMargin = designToPx(92);
        titleBar.addView(titleView, titleParams);
        closeButton = new ImageView(context);
        closeButton.setImageDrawable(ResourceLoader.getCachedDrawable("icon_close"));
        // 26 of padding on each side leaves a 40-by-40 icon inside the 92 square touch area.
        closeButton.setPadding(designToPx(26), designToPx(26), designToPx(26), designToPx(26));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(designToPx(92), designToPx(92));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(closeButton, closeParams);

        View divider = new View(context);
        divider.setBackgroundColor(0xFFEBEBEB);
        addView(divider, new LinearLayout.LayoutParams(-1, designToPx(1)));

        webView = new WebView(context);
        // JavaScript and DOM storage are on for every page this dialog loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside the dialog rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 gives the WebView all the height left under the title bar
        // and divider.
        addView(webView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        // The whole view is also passed in as the click listener, and onClick acts only on the
        // close button.
        closeButton.setOnClickListener(this);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setPostData(byte[] postData) {
        this.postData = postData;
    }

    public final void show() {
        // The page loads on every show, so reopening the dialog reloads the page.
        if (postData == null) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, postData);
        }
        // The first call creates the Dialog. The content size is fixed at this point, so a later
        // change of orientation does not resize it.
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // 90% of the screen width and 80% of its height, in either orientation.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // For example, a 1080 by 2340 screen gives 972 by 1872 pixels.
            dialog.setContentView(this, new ViewGroup.LayoutParams(metrics.widthPixels * 9 / 10, metrics.heightPixels * 8 / 10));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // The same Dialog and view come back with the page that was just loaded above.
            dialog.show();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            // dismiss hides the Dialog but keeps the WebView, so a later show can reuse both.
            dialog.dismiss();
        }
    }
}
