package com.c3733.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

/**
 * A screen of the SDK that runs inside SDKActivity, which forwards its lifecycle here.
 */
public abstract class BaseActivity {

    private Activity activity;

    final void attach(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final void setContentView(View view) {
        activity.setContentView(view);
    }

    public final void finish() {
        activity.finish();
    }

    /**
     * Keeps the screen in portrait while this page shows.
     */
    public final void setPortrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    protected void onDestroy() {
    }

    /**
     * SDKActivity calls through here, since the hooks above are protected.
     */
    public static void dispatchCreate(BaseActivity page, Activity activity, Bundle savedInstanceState) {
        page.attach(activity);
        page.onCreate(savedInstanceState);
    }

    public static void dispatchActivityResult(BaseActivity page, int requestCode, int resultCode, Intent data) {
        page.onActivityResult(requestCode, resultCode, data);
    }

    public static void dispatchDestroy(BaseActivity page) {
        page.onDestroy();
    }
}
