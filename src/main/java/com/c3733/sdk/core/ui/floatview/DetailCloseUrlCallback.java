/*
 * Close hook for a titled detail page: closing it animates the detail overlay away.
 */
package com.c3733.sdk.core.ui.floatview;

import com.c3733.sdk.core.ui.floatview.view.OnCloseListener;

final class DetailCloseUrlCallback implements OnCloseListener {
    private FloatPanel panel;

    DetailCloseUrlCallback(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClose() {
        panel.hideSidePanel();
    }
}
