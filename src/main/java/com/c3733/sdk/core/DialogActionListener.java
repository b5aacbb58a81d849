/*
 * Restarts the CoreApi initialization flow each time the widget it is attached to reports an
 * action.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.widget.ActionListener;

final class DialogActionListener implements ActionListener {
    private CoreApi api;

    DialogActionListener(CoreApi api) {
        this.api = api;
    }

    @Override
    public final void onAction() {
        api.startInitFlow();
    }

}
