/*
 * One row of the country list, with the country name on the left and the dialing code pinned to
 * the right edge. Padding and text sizes come from getPixelWith750. initView builds both text
 * views, and bind then fills them from a CountryBean.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CountryBean;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

final class CountryItemView extends ScaledRelativeLayout{

    private TextView nameView;
    private TextView codeView;

    public CountryItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initView(Context context) {
        int padding = getPixelWith750(20);
        setPadding(padding, getPixelWith750(15), padding, getPixelWith750(15));
        // These initial texts are replaced by bind, which needs initView to have created both
        // views first.
        nameView = ViewFactory.createTextView(context, "中国", 0xFF333333, getPixelWith750(26));
        addView(nameView, -2, -2);
        codeView = ViewFactory.createTextView(context, "+86", 0xFF666666, getPixelWith750(24));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(codeView, params);
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    public final void onClick(View v) {
    }

    public final void bind(CountryBean bean) {
        nameView.setText(bean.zCountry);
        // The code is shown with a leading plus, so a bean code of 86 displays as +86.
        codeView.setText("+" + bean.code);
    }
}
