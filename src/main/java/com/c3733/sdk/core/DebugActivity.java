/*
 * Activity whose whole content is a DebugView, built on this activity when it is created.
 */
package com.c3733.sdk.core;

import android.os.Bundle;

import com.c3733.sdk.core.widget.DebugView;

public class DebugActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        DebugView debugView = new DebugView(getActivity());
        setContentView(debugView);
    }
}
