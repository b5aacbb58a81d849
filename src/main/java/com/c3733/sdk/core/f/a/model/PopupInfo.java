package com.c3733.sdk.core.f.a.model;

import android.app.Activity;

public class PopupInfo {
    public Activity activity;
    public String title;

    public PopupInfo() {
    }
}
