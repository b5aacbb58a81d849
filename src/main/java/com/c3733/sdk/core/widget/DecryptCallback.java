package com.c3733.sdk.core.widget;

/**
 * Told which entry of a DropDownMenu the player picked: the entry's value.
 */
public interface DecryptCallback {

    void onSelect(int value);
}
