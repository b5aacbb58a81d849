/*
 * Builds one row of the account list, with the nickname on the left, the "last used" tag beside it
 * and the "enter game" button on the right. initView lays out the three views once, and initData
 * makes both the whole row and the button send clicks to onClick. bind can be called many times to
 * point the row at another account. A click passes the bound account to the host, so a row that
 * has not been bound yet ignores taps.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.RecordListener;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A sub-account row: its nickname, "last used" when it is the one logged in, and "enter game". A
 * tap on the row or the button chooses the sub-account.
 */
public final class UserAccountView extends ScaledRelativeLayout {

    private RecordListener host;
    private TextView nameView;
    private TextView tagView;
    private TextView enterButton;
    private UserAccount account;

    public UserAccountView(Context context, RecordListener host) {
        super(context);
        this.host = host;
    }

    @Override
    protected final void initView(Context context) {
        setPadding(getPixelWith750(24), 0, getPixelWith750(24), 0);
        setMinimumHeight(getPixelWith750(100));
        // The fill color comes first and the pressed color second, followed by the text color, the
        // corner radius and the label.
        enterButton = ViewFactory.createButton(context, 0xFFFE6600, 0xFFE55C00, 0xFFFFFFFF, getPixelWith750(30), UiStrings.enterGameText);
        RelativeLayout.LayoutParams enterParams = new RelativeLayout.LayoutParams(getPixelWith750(160), getPixelWith750(60));
        enterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        enterParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(enterButton, enterParams);
        nameView = ViewFactory.createTextView(context, "", 0xFF333333, Gravity.CENTER_VERTICAL, false, getPixelWith750(28));
        // -2 is WRAP_CONTENT. The height of 100 matches the row's minimum height, so with
        // CENTER_VERTICAL gravity the nickname sits in the middle of the row.
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-2, getPixelWith750(100));
        nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(nameView, nameParams);
        tagView = ViewFactory.createTextView(context, UiStrings.lastUsedText, 0xFFFE6600, getPixelWith750(22));
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(-2, -2);
        // RIGHT_OF needs a real id; ViewFactory.createTextView gives every view a generated one.
        tagParams.addRule(RelativeLayout.RIGHT_OF, nameView.getId());
        tagParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tagParams.leftMargin = getPixelWith750(12);
        addView(tagView, tagParams);
    }

    @Override
    protected final void initData() {
        // The row and its button share one listener, so a tap on either selects the account.
        setOnClickListener(this);
        enterButton.setOnClickListener(this);
    }

    public final void bind(UserAccount account) {
        this.account = account;
        nameView.setText(account.nickname);
        // GONE, unlike INVISIBLE, frees the tag's space, so rows that are not logged in show only
        // the nickname.
        tagView.setVisibility(account.isLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View view) {
        // The host is read only here, at click time. Taps before bind, or with no host, do
        // nothing.
        if (host != null && account != null) {
            host.onAccountSelected(account);
        }
    }
}
