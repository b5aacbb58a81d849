/*
 * Has the same shape as the saved-account row but is 88 units tall and carries an IdTitle. bind
 * stores the choice and shows its title, and setShowDivider toggles the 1-pixel line. A tap on the
 * row hands the stored choice to the ChoiceOwner.
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.model.IdTitle;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A choice row (e.g. one of the config's security questions): the title over a divider. A tap hands
 * the choice to the owner.
 */
public final class ChoiceItemView extends ScaledLinearLayout {

    private ChoiceOwner owner;
    private TextView titleView;
    private View divider;
    private IdTitle choice;

    public ChoiceItemView(ChoiceOwner owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        titleView = ViewFactory.createTextView(context, "", 0xFF333333, Gravity.CENTER_VERTICAL, false, designToPx(28));
        titleView.setPadding(designToPx(32), 0, designToPx(32), 0);
        addView(titleView, new LayoutParams(-1, designToPx(88)));
        divider = new View(context);
        divider.setBackgroundColor(0xFFEBEBEB);
        addView(divider, new LayoutParams(-1, 1));
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        // Listening on the row itself makes its whole height tappable.
        setOnClickListener(this);
    }

    public final void bind(IdTitle choice) {
        this.choice = choice;
        // choice must be non-null, because its title is read straight away.
        titleView.setText(choice.title);
    }

    public final void setShowDivider(boolean show) {
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored until bind has run, or when no owner was given.
        if (owner != null && choice != null) {
            owner.onChoice(choice);
        }
    }
}
