package com.c3733.sdk.core.widget;

/**
 * Told the action id of the float panel tab or menu entry that was tapped.
 */
public interface FloatMenuListener {

    void onMenuClick(int action);
}
