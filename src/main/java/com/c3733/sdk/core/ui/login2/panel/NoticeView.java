/*
 * Lays out a title, a ScrollView 400 units tall holding the notice, and a got-it button. The
 * message is the single argument passed to the super constructor and is picked up in handleArgs,
 * which has to run before initView reads it. The text is parsed as HTML, so tags in the notice
 * format it rather than show as text. The button calls loginView.cancelLogin().
 */
package com.c3733.sdk.core.ui.login2.panel;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The game's notice (from the server's config), scrolling when long; "got it" steps back.
 */
public final class NoticeView extends ScaledLinearLayout {

    private LoginView loginView;
    private String message;
    private Button okButton;

    public NoticeView(LoginView loginView, Context context, String message) {
        super(context, message);
        this.loginView = loginView;
    }

    @Override
    protected final void handleArgs(String... args) {
        // Only the first argument is read; the constructor always passes exactly one.
        message = args[0];
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        addView(PanelViews.titleBar(context, UiStrings.noticeTitle, null), new LayoutParams(-1, designToPx(100)));
        ScrollView scrollView = new ScrollView(context);
        TextView textView = ViewFactory.createTextView(context, "", 0xFF666666, Gravity.LEFT, false, designToPx(26));
        // Html.fromHtml renders tags such as <br> or <b> as styling. Plain newlines collapse into
        // spaces, so line breaks have to come as tags.
        textView.setText(Html.fromHtml(message));
        scrollView.addView(textView);
        // The height is fixed at 400 units: longer text scrolls inside, and shorter text leaves
        // blank space below.
        addView(scrollView, new LayoutParams(-1, designToPx(400)));
        okButton = ViewFactory.textButton(context, designToPx(44), UiStrings.gotItText, designToPx(30));
        addView(okButton, PanelViews.buttonParams());
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        okButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == okButton) {
            loginView.cancelLogin();
        }
    }
}
