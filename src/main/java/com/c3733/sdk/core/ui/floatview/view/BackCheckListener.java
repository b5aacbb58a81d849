package com.c3733.sdk.core.ui.floatview.view;

/**
 * Closing the untitled web page of the Mine tab goes back one level, never past the tab's root.
 */
final class BackCheckListener implements OnCloseListener {
    private FloatContainer owner;

    BackCheckListener(FloatContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        if (owner.navigator.canPop()) {
            owner.refreshLayout();
        }
    }
}
