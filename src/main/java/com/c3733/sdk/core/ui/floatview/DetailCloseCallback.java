/*
 * Close hook for an untitled detail page: closing it animates the detail overlay away.
 */
package com.c3733.sdk.core.ui.floatview;

import com.c3733.sdk.core.ui.floatview.view.OnCloseListener;

final class DetailCloseCallback implements OnCloseListener {
    private FloatPanel panel;

    DetailCloseCallback(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClose() {
        panel.hideSidePanel();
    }
}
