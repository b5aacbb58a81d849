/*
 * One tappable row: bind sets the text and colours its first match of the highlight,
 * setShowDivider toggles the line below, and a tap anywhere on the row passes the bound text to
 * the OptionHost.
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A text option row over a divider. Where the text contains the highlight, that part is orange. A
 * tap hands the text to the host.
 */
public final class OptionItemView extends ScaledLinearLayout {

    private OptionHost host;
    private TextView textView;
    private View divider;
    private String text;

    public OptionItemView(OptionHost host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        textView = ViewFactory.createTextView(context, "", 0xFF333333, Gravity.CENTER, false, designToPx(28));
        addView(textView, new LayoutParams(-1, designToPx(88)));
        divider = new View(context);
        divider.setBackgroundColor(0xFFEBEBEB);
        // Height 1 is in raw pixels, not scaled by designToPx.
        addView(divider, new LayoutParams(-1, 1));
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        setOnClickListener(this);
    }

    public final void bind(String text, String highlight) {
        this.text = text;
        SpannableString styled = new SpannableString(text);
        // Only the first occurrence is coloured. Example: text "Pay 30 now" with highlight "30"
        // gives start 4 and a span over 4 to 6; an empty or null highlight, or one not in the
        // text, leaves the text plain.
        int start = TextUtils.isEmpty(highlight) ? -1 : text.indexOf(highlight);
        if (start >= 0) {
            styled.setSpan(new ForegroundColorSpan(0xFFFE6600), start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(styled);
    }

    public final void setShowDivider(boolean show) {
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View view) {
        // Before bind the text is null, so a tap does nothing; a null host also drops the tap.
        if (host != null && text != null) {
            host.onOptionSelected(text);
        }
    }
}
