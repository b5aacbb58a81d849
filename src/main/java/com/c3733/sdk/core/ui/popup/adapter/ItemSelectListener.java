/*
 * Callback for a selected message row, given its id and read flag.
 */
package com.c3733.sdk.core.ui.popup.adapter;

public interface ItemSelectListener {

    void onSelect(String id, boolean isRead);

}
