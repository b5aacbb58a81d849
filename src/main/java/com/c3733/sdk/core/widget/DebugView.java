/*
 * Builds a white ScrollView around one selectable TextView whose text is assembled once, by
 * collect, when the view is created. collect writes one "label: value" line for each fact: the
 * package name and version, the Android release and API level, the maker and model, the screen
 * size and density, and the two addresses read from the FloatContainer singleton. Nothing
 * refreshes the text later, so a change after construction shows only in a new DebugView.
 */
package com.c3733.sdk.core.widget;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.data.FloatContainer;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * Content of the debug screen: a scrolling read-only list of facts about the host app, the
 * device and the server addresses the SDK talks to.
 */
public final class DebugView extends ScrollView {

    public DebugView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(activity);
        textView.setTextColor(0xff333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(24));
        int padding = ScreenUtils.designToPx(30);
        textView.setPadding(padding, padding, padding, padding);
        // Long lines stay selectable so values can be copied.
        textView.setTextIsSelectable(true);
        textView.setText(collect(activity));
        addView(textView);
    }

    private static String collect(Activity activity) {
        StringBuilder builder = new StringBuilder();
        String packageName = activity.getPackageName();
        builder.append("package: ").append(packageName).append('\n');
        // A failed package lookup puts the exception's text on the version line instead, so the
        // rest of the list still shows.
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(packageName, 0);
            builder.append("version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (Exception e) {
            builder.append("version: ").append(e).append('\n');
        }
        builder.append("android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        builder.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width and height are pixels as the display reports them at this moment, giving a line
        // such as "screen: 1080x1920, density 3.0".
        builder.append("screen: ").append(metrics.widthPixels).append('x').append(metrics.heightPixels)
                .append(", density ").append(metrics.density).append('\n');
        builder.append("api: ").append(FloatContainer.getInstance().getApiUrl()).append('\n');
        builder.append("web: ").append(FloatContainer.getInstance().getWebUrl()).append('\n');
        return builder.toString();
    }
}
