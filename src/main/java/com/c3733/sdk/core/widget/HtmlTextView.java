/*
 * TextView that renders HTML and routes link taps. setHtml parses the markup with Html.fromHtml,
 * then has HtmlLinkUtils color its links green and wire them to an HtmlLinkHandler. Clicks on the
 * view go to HtmlTextClickListener, which flips the selected state that the constructor sets to
 * true.
 */
package com.c3733.sdk.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.util.HtmlLinkUtils;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * 可显示HTML的文本，支持单击事件
 */
@SuppressLint("ResourceAsColor")
public final class HtmlTextView extends TextView {
    private int normalColor = 0xff21b98a;

    public HtmlTextView(Context context) {
        super(context);
        setId(hashCode());
        setSelected(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(0xff333333);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(24));
        setCompoundDrawablePadding(ScreenUtils.designToPx(10));
        setOnClickListener(new HtmlTextClickListener(this));
    }

    public final void setHtml(String html, final BiCallback callback) {
        setText(Html.fromHtml(html));
        // The callback may be null, in which case HtmlLinkHandler falls back to showing a web
        // dialog.
        HtmlLinkUtils.applyLinkSpans(this, normalColor, false,  new HtmlLinkHandler(this, callback));
    }
}
