package com.c3733.sdk.core.ui.floatview.view;

/**
 * Closing the titled web page of the Mine tab goes back one level; back at the root, refreshLayout
 * runs the profile refresh the titled page owed.
 */
final class BackCheckListenerAlt implements OnCloseListener {
    private FloatContainer owner;

    BackCheckListenerAlt(FloatContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        if (owner.navigator.canPop()) {
            owner.refreshLayout();
        }
    }
}
