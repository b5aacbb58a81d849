/*
 * Hosts one SDK page class chosen at runtime, forwarding activity results, configuration changes
 * and destroy to it once it has been created.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.c3733.sdk.core.BaseActivity;
import com.c3733.sdk.core.util.Logger;

/**
 * The SDK's one declared activity: it builds the BaseActivity named in the "proxy_type" extra and
 * forwards its lifecycle to it.
 */
public class SDKActivity extends Activity {

    private BaseActivity page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing extra makes Class.forName throw, as does a class without an accessible
            // no-argument constructor or one that is not a BaseActivity; all land in the catch.
            page = (BaseActivity) Class.forName(getIntent().getStringExtra("proxy_type")).newInstance();
        } catch (Exception e) {
            Logger.logStackTrace(e);
            // The activity closes with page still null, which is why every later callback checks
            // it.
            finish();
            return;
        }
        // Attaches this activity before the page's onCreate runs, so the page's setContentView and
        // finish work.
        BaseActivity.dispatchCreate(page, this, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (page != null) {
            BaseActivity.dispatchActivityResult(page, requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (page != null) {
            page.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (page != null) {
            BaseActivity.dispatchDestroy(page);
        }
    }
}
