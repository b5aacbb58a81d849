/*
 * Builds one pressable row of the sub-account list: the nickname at the top left, an orange
 * outlined current tag to its right on the same baseline, and the last login time below. The
 * constructor keeps the RecordListener host, the ScaledRelativeLayout hooks build the views and
 * make the whole row clickable, and bind fills the row from a UserAccount and may be called again.
 * A tap passes the bound account to host.onAccountSelected and does nothing while host is null or
 * nothing has been bound.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.RecordListener;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A row of the sub-account list: the nickname, "current" when the game runs on this sub-account,
 * and when it was last logged in. A tap reports the sub-account to the list's host.
 */
public final class LoginStatusView extends ScaledRelativeLayout {

    private RecordListener host;
    private TextView nameView;
    private TextView currentTag;
    private TextView timeView;
    private UserAccount account;

    public LoginStatusView(Context context, RecordListener host) {
        super(context);
        // Only onClick reads host, so it is in place before any tap can arrive.
        this.host = host;
    }

    @Override
    protected final void initView(Context context) {
        setPadding(getPixelWith750(36), getPixelWith750(24), getPixelWith750(36), getPixelWith750(24));
        // White at rest and light grey while pressed, so the tap feedback covers the whole row.
        setBackgroundDrawable(MenuItem.pressableDrawable(0xFFFFFFFF, 0xFFF5F5F5, 0));
        nameView = ViewFactory.createTextView(context, "", 0xFF121212, getPixelWith750(30));
        addView(nameView, new RelativeLayout.LayoutParams(-2, -2));
        currentTag = ViewFactory.createTextView(context, UiStrings.currentText, 0xFFFE6600, getPixelWith750(22));
        currentTag.setPadding(getPixelWith750(10), 0, getPixelWith750(10), 0);
        currentTag.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(0, getPixelWith750(6), getPixelWith750(1), 0xFFFE6600));
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(-2, -2);
        tagParams.addRule(RelativeLayout.RIGHT_OF, nameView.getId());
        // Baseline alignment keeps the smaller 22-unit tag text level with the 30-unit nickname.
        tagParams.addRule(RelativeLayout.ALIGN_BASELINE, nameView.getId());
        tagParams.leftMargin = getPixelWith750(16);
        addView(currentTag, tagParams);
        timeView = ViewFactory.createTextView(context, "", 0xFF919191, getPixelWith750(24));
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(-2, -2);
        timeParams.addRule(RelativeLayout.BELOW, nameView.getId());
        timeParams.topMargin = getPixelWith750(10);
        addView(timeView, timeParams);
    }

    @Override
    protected final void initData() {
        // The row itself takes the click, not one of its children, and onClick forwards it through
        // host.
        setOnClickListener(this);
    }

    /**
     * isLogin marks the sub-account the game runs on now. login_time is in seconds; 0 shows no
     * time.
     */
    public final void bind(UserAccount account, boolean isLogin) {
        this.account = account;
        nameView.setText(account.nickname);
        currentTag.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // loginTime is multiplied by 1000 so formatTime gets milliseconds, for example 90 becomes
        // 90000; a value of 0 or below sets empty text, so a rebound row never keeps an earlier
        // account's time.
        timeView.setText(account.loginTime > 0 ? UiStrings.recentLoginText + CommonUtils.formatTime(account.loginTime * 1000, "yyyy-MM-dd HH:mm") : "");
    }

    @Override
    public final void onClick(View view) {
        if (host != null && account != null) {
            host.onAccountSelected(account);
        }
    }
}
