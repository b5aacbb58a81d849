package com.c3733.sdk.core.script.ui.view.wheel;

/**
 * Look of a WheelView. Holo draws a divider line above and below the selected row.
 */
public enum WheelStyle {
    Holo
}
