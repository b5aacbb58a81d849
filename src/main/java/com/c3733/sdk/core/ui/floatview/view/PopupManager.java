package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;
import android.widget.FrameLayout;

import com.c3733.sdk.core.widget2.ViewStack;

/**
 * The popup layer of the Welfare tab: a full-size layer over the tab's pages, holding one page at
 * a time (the menu, a web page). Hidden while it holds nothing.
 */
final class PopupManager {
    private final FrameLayout layer;
    private final ViewStack stack;

    PopupManager(FrameLayout layer) {
        this.layer = layer;
        this.stack = new ViewStack(layer);
        layer.setVisibility(View.GONE);
    }

    final boolean isPopupShowing() {
        return layer.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the layer with the page, which replaces what the layer held.
     */
    final void show(View page) {
        stack.setRoot(page);
        layer.setVisibility(View.VISIBLE);
    }

    final void hide() {
        layer.setVisibility(View.GONE);
    }
}
