/*
 * Toggles the text view's selected state on a plain click, but only when both selection ends are
 * -1, meaning there is no text selection or cursor. Clicks that select text leave the state
 * unchanged.
 */
package com.c3733.sdk.core.widget;

import android.view.View;

/**
 * HTML文本点击监听
 */
final class HtmlTextClickListener implements View.OnClickListener {
    private HtmlTextView textView;

    HtmlTextClickListener(HtmlTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        if (textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1) {
            textView.setSelected(!textView.isSelected());
        }
    }
}
