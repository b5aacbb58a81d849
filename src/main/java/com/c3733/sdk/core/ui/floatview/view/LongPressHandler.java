/*
 * Runs 500 ms after a touch-down on FloatSpeedButton unless cancelled. It flags the gesture as a
 * long press, shows the float panel if hidden, refreshes the panel's content and hides the dismiss
 * zone.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.os.Handler;
import android.os.Message;

final class LongPressHandler extends Handler {
    private FloatSpeedButton view;

    LongPressHandler(FloatSpeedButton view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message message) {
        this.view.longPressed = true;
        // Without a controller, button or panel, only the flag is set.
        if (view.floatManager != null && this.view.floatManager.getFloatButton() != null && this.view.floatManager.getFloatButton().getPanel() != null) {
            if (!this.view.floatManager.getFloatButton().getPanel().isPanelVisible()) {
                this.view.floatManager.getFloatButton().showPanel();
            }
            this.view.floatManager.getFloatButton().getPanel().getContentView().refresh();
            this.view.floatManager.hideDismissZone();
        }
    }
}
