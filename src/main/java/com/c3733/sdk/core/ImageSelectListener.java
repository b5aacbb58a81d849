/*
 * Callbacks that SelectImageActivity calls: start a picker, report a failure, deliver the result.
 */
package com.c3733.sdk.core;

import android.app.Activity;
import android.content.Intent;

public interface ImageSelectListener {
    void select(Activity activity);

    void onFailure();

    void onResult(int resultCode, Intent data);
}
