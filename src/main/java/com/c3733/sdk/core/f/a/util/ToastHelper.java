/*
 * Shows short toast messages through one shared instance, cancelling the previous toast first so
 * that new messages replace old ones instead of queueing behind them.
 */
package com.c3733.sdk.core.f.a.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastHelper {
    private static volatile ToastHelper instance = null;

    /**
     * The last shown toast, kept so that the next call can cancel it.
     */
    private Toast toast = null;
    /**
     * 系统的 Toast <br>
     * 单例模式
     */
    private ToastHelper() {
    }

    /**
     * Double-checked locking on the class; the volatile field makes the new instance visible to
     * other threads.
     */
    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 弹出消息 <br>
     * <br>
     * 如果已经存在Toast对象,则取消之后再新建然后显示 <br>
     *
     * @param context  上下文
     * @param msg      消息
     * @param duration 时长（当前固定使用短时长）
     */
    private void showToast(Context context, String msg, int duration) {
        // Null or empty messages are ignored and leave any current toast showing.
        if (!TextUtils.isEmpty(msg)) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    /**
     * Always shows a short toast.
     */
    public final void show(Context context, String msg){
        showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
