/*
 * Holds the cached views of one target row. It also carries static helpers for number parsing,
 * TextView search, empty checks and logging under the "LoggerUtils" tag, which other adapter
 * classes call.
 */
package com.c3733.sdk.core.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.c3733.sdk.core.script.ui2.TimeRowView;

import java.util.Collection;

public class TargetItemHolder {

    TextView indexView;
    TextView actionView;
    TimeRowView clickTimesView;
    TimeRowView pressTimeView;
    TimeRowView clickIntervalView;
    ImageView rowView;

    //==========utils
    public static int parseIntSafe(String str) {
        int result = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                result = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * Depth-first: returns the view itself if it is a TextView, else the first TextView found in
     * child order, or null if there is none.
     */
    public static TextView findTextView(View view) {
        TextView textView = null;
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                TextView tv = findTextView(vg.getChildAt(i));
                if (null != tv) {
                    textView = tv;
                    break;
                }
            }
        }
        return textView;
    }

    public static void log(Object msg) {
        logInfo("LoggerUtils", msg);
    }

    /**
     * Every argument is printed followed by a comma, so log("x") writes "LoggerUtils,x," at info
     * level.
     */
    public static void logInfo(Object... objects) {
        Log.i("LoggerUtils", joinArgs(objects));
    }

    /**
     * True for null or for size 0.
     */
    public static boolean isEmpty(Collection collection) {
        if (collection == null || collection.size() == 0)
            return true;
        return false;
    }

    public static void logError(Object... objects) {
        Log.e("LoggerUtils", joinArgs(objects));
    }

    private static String joinArgs(Object... objects) {
        StringBuffer sb = new StringBuffer();
        for (Object obj : objects) {
            sb.append(obj).append(",");
        }
        return sb.toString();
    }
}
