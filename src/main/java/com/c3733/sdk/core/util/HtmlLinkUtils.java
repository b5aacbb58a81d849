package com.c3733.sdk.core.util;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Turns the URL links of a text view's text into coloured links that report taps to a
 * LinkCallback instead of opening a browser.
 */
public final class HtmlLinkUtils {

    /**
     * Each URLSpan is replaced by a span over the same range that draws in the given colour,
     * underlined only when asked, and hands its URL to the callback when tapped.
     */
    public static void applyLinkSpans(TextView textView, int color, boolean underline, LinkCallback callback) {
        SpannableString text = new SpannableString(textView.getText());
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (int i = 0; i < spans.length; i++) {
            int start = text.getSpanStart(spans[i]);
            int end = text.getSpanEnd(spans[i]);
            int flags = text.getSpanFlags(spans[i]);
            text.removeSpan(spans[i]);
            text.setSpan(new LinkSpan(spans[i].getURL(), color, underline, callback), start, end, flags);
        }
        textView.setText(text);
        // Without LinkMovementMethod the spans get no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static final class LinkSpan extends ClickableSpan {

        private String url;
        private int color;
        private boolean underline;
        private LinkCallback callback;

        LinkSpan(String url, int color, boolean underline, LinkCallback callback) {
            this.url = url;
            this.color = color;
            this.underline = underline;
            this.callback = callback;
        }

        @Override
        public final void onClick(View widget) {
            callback.onLink(url);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }
}
