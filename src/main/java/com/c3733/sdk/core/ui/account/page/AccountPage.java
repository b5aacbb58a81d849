/*
 * Builds a fixed header over a scrolling column of label and value rows, and fills that column
 * from the shared UserInfo instance. initView creates the title, a 1-unit divider and the scroll
 * view that holds the rows. initWidgets and every attach to a window call loadRows, which clears
 * the column and adds five ItemView rows. All sizes go through designToPx, so they follow the
 * layout's scaling.
 */
package com.c3733.sdk.core.ui.account.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.widget.ItemInfo;
import com.c3733.sdk.core.widget.ItemView;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The float panel's account page (action 4102): the player's account name, nickname, coin balance,
 * bound phone and real-name state, read from UserInfo each time the page shows.
 */
@SuppressLint("ResourceAsColor")
public final class AccountPage extends ScaledLinearLayout implements FloatCloseable {
    private final FloatPanel floatPanel;
    /**
     * Column inside the scroll view that receives the rows. It is created in initView, so loadRows
     * can only run after initView.
     */
    private LinearLayout rows;

    public AccountPage(Context context, FloatPanel floatPanel) {
        super(context);
        this.floatPanel = floatPanel;
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView title = ViewFactory.createTextView(context, UiStrings.accountText, Color.BLACK, Gravity.CENTER, true, designToPx(32));
        // The title bar is 92 design units tall and the divider 1. The scroll view takes the
        // remaining height.
        addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(92)));
        View divider = new View(context);
        divider.setBackgroundColor(0xffe5e5e5);
        addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(1)));
        ScrollView scrollView = new ScrollView(context);
        addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
    }

    @Override
    protected final void initWidgets(Context context) {
        loadRows();
    }

    @Override
    protected final void initData() {
    }

    /**
     * One row per detail, rebuilt from the current UserInfo. Real-name state: 1 verified, 2 under
     * review, anything else blank.
     */
    final void loadRows() {
        UserInfo user = UserInfo.getInstance();
        // Clearing first keeps repeated calls, one per attach, from stacking another set of five
        // rows under the previous ones.
        rows.removeAllViews();
        // Each row keeps the same position and colour on every rebuild; only the values come from
        // UserInfo.
        addRow(new ItemInfo(1, null, UiStrings.accountText, user.username, 0xff333333, null));
        addRow(new ItemInfo(2, null, UiStrings.nicknameText, user.nickname, 0xff919191, null));
        addRow(new ItemInfo(3, null, UiStrings.platformCoinBalanceText, user.ptb, 0xfffe6600, null));
        addRow(new ItemInfo(4, null, UiStrings.bindPhoneText, user.mobile, 0xff919191, null));
        // Example: authStatus 2 gives the under-review text. A value of 0 or 3 gives an empty
        // string, so that row still appears with its label and no value.
        String auth = user.authStatus == 1 ? UiStrings.verifiedText : user.authStatus == 2 ? UiStrings.underReviewText : "";
        addRow(new ItemInfo(5, null, UiStrings.realNameVerifyText, auth, 0xff3cd279, null));
    }

    private void addRow(ItemInfo info) {
        ItemView row = new ItemView(getContext());
        row.bind(info);
        // Each row is full width and 100 design units tall, so the five rows need 500 units before
        // the scroll view starts to scroll.
        rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(100)));
    }

    @Override
    protected final void onAttachedToWindow() {
        // Values changed while the page was away (a refresh of the profile) show on return.
        loadRows();
        super.onAttachedToWindow();
    }

    @Override
    public final boolean isAtRoot() {
        return false;
    }

    @Override
    public final boolean handleBack() {
        return false;
    }

    /**
     * Empty, so clicks sent to this page's listener do nothing.
     */
    @Override
    public final void onClick(View view) {
    }
}
