package com.c3733.sdk.core.script.ui.view.wheel;

/**
 * Colours and spacing of a WheelView.
 */
public final class WheelConfig {
    // Band behind the selected row
    public int selectedColor = 0x1A000000;
    public int textColor = 0xFF333333;
    // Row height as a multiple of the text line height
    public float lineSpacing = 1.5f;
    public int dividerColor = 0xFFDDDDDD;
    // Set by TimePickerView; the wheel does not read it
    public int lineCount = 4;
}
