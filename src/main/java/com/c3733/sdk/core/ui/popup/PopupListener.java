/*
 * Close callback for a page in PopupView: pops that view's page stack and resizes the stack only
 * if a page was popped.
 */
package com.c3733.sdk.core.ui.popup;

import com.c3733.sdk.core.ui.floatview.view.OnCloseListener;

final class PopupListener implements OnCloseListener {

    private PopupView popup;

    PopupListener(PopupView popup) {
        this.popup = popup;
    }

    @Override
    public final void onClose() {
        if (popup.pageStack.pop()) {
            popup.updateLayout();
        }
    }

}
