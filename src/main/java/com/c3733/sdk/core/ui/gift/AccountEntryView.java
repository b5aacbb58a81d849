/*
 * Builds a single white row that shows the current sub-account nickname on the left and a
 * gift-package entry with icons on the right, and hands a tap on that row to the host tab view.
 * The host arrives through the superclass constructor as a one-element array and is read back in
 * handleArgs. initView creates the row that initListeners wires, so initView has to run first.
 */
package com.c3733.sdk.core.ui.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget2.BaseLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

public final class AccountEntryView extends BaseLinearLayout {

    private RelativeLayout entryLayout;
    private FloatTripleTabView tabView;

    public AccountEntryView(Context context, FloatTripleTabView host) {
        super(context, new FloatTripleTabView[]{host});
    }

    @Override
    protected final void initData() {
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected final void initView(Context context) {
        this.setId(this.hashCode());
        this.entryLayout = new RelativeLayout(context);
        this.entryLayout.setBackgroundColor(Color.WHITE);
        // The row is full width (-1 is MATCH_PARENT) with a fixed 40dp height, and both text views
        // are centred vertically inside it.
        LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(-1, this.dpToPx(40.0F));
        this.addView(this.entryLayout, entryParams);
        TextView accountView = ViewFactory.createTextView(context, "", -15592942, Gravity.CENTER, true, this.dpToPx(14.0F));
        accountView.setId(accountView.hashCode());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.leftMargin = this.dpToPx(18.0F);
        this.entryLayout.addView(accountView, textParams);
        TextView entryView = ViewFactory.createTextView(context, UiStrings.myGiftPackText, -15592942, Gravity.CENTER, true, this.dpToPx(14.0F));
        entryView.setCompoundDrawablePadding(this.designToPx(10));
        textParams = new RelativeLayout.LayoutParams(-2, -2);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textParams.rightMargin = this.dpToPx(21.0F);
        // Bounds are set by hand because setCompoundDrawables draws each drawable at its own
        // bounds. The gift icon goes left of the text and the arrow goes right of it.
        Drawable arrow = ResourceLoader.getCachedDrawable("arrow_right_12");
        arrow.setBounds(0, 0, this.designToPx(25), this.designToPx(25));
        Drawable giftIcon = ResourceLoader.getCachedDrawable("ic_gift_left");
        giftIcon.setBounds(0, 0, this.designToPx(35), this.designToPx(35));
        entryView.setCompoundDrawables(giftIcon, null, arrow, null);
        this.entryLayout.addView(entryView, textParams);
        // The text stays empty without user info or a sub-account. It is read once while the view
        // is built.
        Account userInfo = CoreApi.getUserInfo();
        if (userInfo != null) {
            UserAccount subAccount = userInfo.userAccount;
            if (subAccount != null) {
                accountView.setText("当前小号：" + subAccount.nickname);
            }
        }

    }

    @Override
    protected final void handleArgs(Object[] args) {
        // Args must be a FloatTripleTabView array with at least one element, as the constructor
        // builds. Any other array type throws ClassCastException.
        FloatTripleTabView[] hosts = (FloatTripleTabView[]) args;
        this.tabView = hosts[0];
    }

    @Override
    protected final void initListeners() {
        this.entryLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not checked, so any click routed here opens the host's notice page.
        this.tabView.showNoticePage();
    }
}
