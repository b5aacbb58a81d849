/*
 * Close hook for TabContainerView that hides its popup, only while the popup manager reports one
 * showing.
 */
package com.c3733.sdk.core.ui.floatview.view;

final class PopupDismissListener implements OnCloseListener {
    private TabContainerView controller;

    PopupDismissListener(TabContainerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClose() {
        if (this.controller.popupManager.isPopupShowing()) {
            this.controller.hidePopup();
        }
    }
}
