/*
 * A vertical row with an 80-unit name text, padded at the sides, over a divider. The owner creates
 * it with a PickerListener, calls bind with an account, and may hide the divider with
 * setDividerVisible. The whole row listens for taps and forwards the bound account to the
 * listener.
 */
package com.c3733.sdk.core.ui.login2.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A row of the saved-accounts list: the account's name over a divider. A tap picks the account.
 */
public final class PickerItemView extends ScaledLinearLayout {

    private PickerListener listener;
    private TextView nameView;
    private View divider;
    private Account account;

    public PickerItemView(PickerListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        nameView = ViewFactory.createTextView(context, "", 0xFF333333, Gravity.CENTER_VERTICAL, false, designToPx(28));
        nameView.setPadding(designToPx(32), 0, designToPx(32), 0);
        addView(nameView, new LayoutParams(-1, designToPx(80)));
        divider = new View(context);
        divider.setBackgroundColor(0xFFEBEBEB);
        // Height 1 is one raw pixel, not scaled through designToPx, so the line stays thin on
        // every screen.
        addView(divider, new LayoutParams(-1, 1));
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        // The row itself is the click target, so a tap anywhere on it counts.
        setOnClickListener(this);
    }

    public final void bind(Account account) {
        this.account = account;
        // account must not be null, because its name is read at once.
        nameView.setText(account.name);
    }

    public final void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View view) {
        // Taps before bind, or on a row without a listener, are ignored.
        if (listener != null && account != null) {
            listener.onAccountPicked(account);
        }
    }
}
