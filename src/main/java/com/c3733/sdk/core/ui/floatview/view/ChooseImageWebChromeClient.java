package com.c3733.sdk.core.ui.floatview.view;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.c3733.sdk.core.SelectImageActivity;
import com.c3733.sdk.core.util.SdkLauncher;

/**
 * Chrome client of the SDK's web pages that lets a page's file input pick a file: the picker runs
 * in SelectImageActivity, which hands the result back to the page.
 */
public class ChooseImageWebChromeClient extends WebChromeClient {

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        SelectImageActivity.setOnImageSelectListener(new FileChooseListener(filePathCallback, fileChooserParams));
        SdkLauncher.startProxyActivity(webView.getContext(), SelectImageActivity.class);
        return true;
    }
}
