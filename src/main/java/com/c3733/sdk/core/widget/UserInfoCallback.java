package com.c3733.sdk.core.widget;

/**
 * One entry of a DropDownMenu: the text it shows and the value its listener is told.
 */
public final class UserInfoCallback {
    public int value;
    public String text;

    public UserInfoCallback(int value, String text) {
        this.value = value;
        this.text = text;
    }
}
