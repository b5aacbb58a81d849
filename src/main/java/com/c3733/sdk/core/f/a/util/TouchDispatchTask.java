package com.c3733.sdk.core.f.a.util;

import android.view.MotionEvent;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;

/**
 * Runs on the main thread. The target is the activity AppConfig holds at run time, which can
 * differ from the one current when the event was built.
 */
final class TouchDispatchTask implements Runnable {
    private MotionEvent mEvent;
    private GestureExecutor mCtx;

    TouchDispatchTask(GestureExecutor context, MotionEvent event) {
        this.mCtx = context;
        this.mEvent = event;
    }

    @Override
    public final void run() {
        AppConfig.getInstance().getActivity().dispatchTouchEvent(mEvent);
    }
}
