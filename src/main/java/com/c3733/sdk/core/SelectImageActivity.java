/*
 * Lets a caller pick an image or file through a statically stored ImageSelectListener. The
 * listener starts a picker from this activity, and the picker's result is passed back before the
 * activity finishes. The listener is cleared after one result, so setOnImageSelectListener must be
 * called before each launch.
 */
package com.c3733.sdk.core;

import android.content.Intent;
import android.os.Bundle;

public class SelectImageActivity extends BaseActivity {
    private static ImageSelectListener listener;

    public static final int REQ_IMAGE = 1;
    public static final int REQ_FILE = 2;
    public static final int REQ_VIDEO = 3;

    public static void setOnImageSelectListener(
            ImageSelectListener listener) {
        SelectImageActivity.listener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            listener.onResult(resultCode, data);
        }
        getActivity().finish();
        // The listener is cleared after use, so a later launch without a new listener does nothing
        // on create.
        listener = null;
    }

    protected void onCreate(Bundle savedInstanceState) {
        try {
            if (listener != null) {
                listener.select(getActivity());
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure();
            }
            e.printStackTrace();
            getActivity().finish();
        }
    }
}
