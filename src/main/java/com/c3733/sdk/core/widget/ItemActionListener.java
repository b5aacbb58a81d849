package com.c3733.sdk.core.widget;

import android.view.View;

/**
 * Told when the icon of an ItemView row is tapped: the icon view and the row's ItemInfo id.
 */
public interface ItemActionListener {

    void onItemAction(View view, int type);
}
