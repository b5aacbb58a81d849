/*
 * Performs one script run on the executor thread. It pauses briefly, prepares the single-pointer
 * arrays on Android 13 and above, waits out the plan's start delay, then makes passes over the
 * action list until the pass count is reached, the run is stopped, or any exception is thrown.
 * Below Android 13, taps go through runTaps and swipes through Instrumentation on this thread. On
 * 13 and above, taps go through dispatchTap and swipes are built by hand and posted to the main
 * thread, with real sleeps between the moves. The callback's onLoad is called once when the run
 * ends.
 */
package com.c3733.sdk.core.f.a.util;

import android.app.Instrumentation;
import android.os.Build;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.f.a.listener.LoadCallback;
import com.c3733.sdk.core.model2.TargetBean;

import java.util.List;

final class ScriptTask implements Runnable {

    /**
     * Shared executor whose fields supply the loop settings and whose helpers send the events.
     */
    private GestureExecutor mCtx;
    /**
     * Elements are cast to TargetBean one at a time; any other type throws ClassCastException,
     * which ends the loop.
     */
    private List mActions;
    private LoadCallback mCallback;

    ScriptTask(GestureExecutor context, LoadCallback callback, List actions) {
        mCtx = context;
        mCallback = callback;
        mActions = actions;
    }

    @Override
    public final void run() {
        try {
            // An interrupt here is only printed; the run goes on to the start delay.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        final boolean is13Upper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

        // Android 13 及以上预先创建触摸点数组
        if (is13Upper) {
            // Eight slots are prepared, but every event below uses a pointer count of 1 and so
            // reads only slot 0.
            MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[8];
            for (int i = 0; i < 8; i++) {
                pointerProperties[i] = new MotionEvent.PointerProperties();
            }
            mCtx.pointerProperties = pointerProperties;

            MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[8];
            for (int i = 0; i < 8; i++) {
                pointerCoords[i] = new MotionEvent.PointerCoords();
            }
            mCtx.pointerCoords = pointerCoords;

        }
        
        // An interrupt during the start delay forces executedCount to maxCount with infinite off,
        // so no pass runs. When a callback is present, onLoad fires here, and stop() sets stopped
        // so the branch below skips a second call.
        if (mCtx.startDelay > 0) {
            try {
                Thread.sleep(mCtx.startDelay);
            } catch (InterruptedException e) {
                mCtx.infinite = false;
                mCtx.executedCount = mCtx.maxCount;
                if (mCallback != null){
                    mCtx.stop();
                    mCallback.onLoad();
                }
            }
        }

        // When stopped before the first pass, the executor is shut down and no callback is made.
        if (mCtx.stopped) {
            mCtx.executor.shutdown();
        } else {
            // Each iteration is one full pass over all actions.
            while(mCtx.infinite || mCtx.executedCount < mCtx.maxCount) {
                try {
                    // Interrupts from stop(), bad casts and invalid random bounds all land in the
                    // catch below, which leaves the loop but still reaches the callback.
                    for (Object action : this.mActions) {
                        TargetBean actionBean = (TargetBean) action;
                        if (!is13Upper) {
                            // Once stopped, each remaining action only repeats the stop call until
                            // the pass ends.
                            if (mCtx.stopped) {
                                mCtx.stop();
                            } else if (!actionBean.isSwipe()) {
                                mCtx.runTaps(actionBean);
                            } else {
                                // The pre-swipe wait is random between the two delay values.
                                Thread.sleep(mCtx.randomLong(actionBean.getDelayMillis(), actionBean.getDelayTwoMillis()));
                                int clickTimes = actionBean.getClickTimes();

                                for(int i = 0; i < clickTimes; ++i) {
                                    int randomXOffset = mCtx.randomOffset(actionBean.getRandomOffset());
                                    int randomYOffset = mCtx.randomOffset(actionBean.getRandomOffset());
                                    // The same jitter shifts both ends, so the swipe's direction
                                    // and length are unchanged.
                                    int startX = randomXOffset + GestureExecutor.scaleByScreen(actionBean.getStartX());
                                    int startY = randomYOffset + GestureExecutor.scaleByScreen(actionBean.getStartY());
                                    int endX = randomXOffset + GestureExecutor.scaleByScreen(actionBean.getEndX());
                                    int endY = randomYOffset + GestureExecutor.scaleByScreen(actionBean.getEndY());
                                    // Instrumentation must not be used from the main thread; this
                                    // code runs on the worker thread and sends the whole swipe at
                                    // once.
                                    Instrumentation instrumentation = new Instrumentation();
                                    long timeBegin = SystemClock.uptimeMillis();
                                    MotionEvent eventDown = MotionEvent.obtain(timeBegin, timeBegin, MotionEvent.ACTION_DOWN, (float)startX, (float)startY, 0);
                                    MotionEvent eventMove1 = MotionEvent.obtain(timeBegin, timeBegin, MotionEvent.ACTION_MOVE, (float)startX, (float)startY, 0);
                                    // On this path the duration only spreads the event timestamps;
                                    // nothing actually waits between the moves.
                                    long swipeDuration = mCtx.randomLong(actionBean.getMinSwipeDuration(), actionBean.getMaxSwipeDuration());
                                    // The midpoint uses integer division; start (100, 200) and end
                                    // (300, 600) give (200, 400).
                                    MotionEvent eventMove2 = MotionEvent.obtain(timeBegin, timeBegin + swipeDuration / 2L, MotionEvent.ACTION_MOVE, (float)((endX + startX) / 2), (float)((endY + startY) / 2), 0);
                                    MotionEvent eventMove3 = MotionEvent.obtain(timeBegin + swipeDuration / 2L, timeBegin + swipeDuration, MotionEvent.ACTION_MOVE, (float)endX, (float)endY, 0);
                                    MotionEvent eventUp = MotionEvent.obtain(timeBegin + swipeDuration, timeBegin + swipeDuration, MotionEvent.ACTION_UP, (float)endX, (float)endY, 0);
                                    instrumentation.sendPointerSync(eventDown);
                                    instrumentation.sendPointerSync(eventMove1);
                                    instrumentation.sendPointerSync(eventMove2);
                                    instrumentation.sendPointerSync(eventMove3);
                                    instrumentation.sendPointerSync(eventUp);
                                    // The pause after each swipe is random between the two
                                    // interval values.
                                    Thread.sleep(mCtx.randomLong(actionBean.getClickInterval(), actionBean.getClickTwoInterval()));
                                }
                            }
                        } else {
                            // On Android 13 and above a stopped run calls stop and skips each
                            // remaining action.
                            if (mCtx.stopped) {
                                mCtx.stop();
                                continue;
                            }

                            if (!actionBean.isSwipe()) {
                                Thread.sleep(actionBean.getDelayMillis());
                                int clickTimes = actionBean.getClickTimes();
                                long clickInterval = actionBean.getClickInterval();

                                for(int i = 0; i < clickTimes; ++i) {
                                    int randomXOffset = mCtx.randomOffset(actionBean.getRandomOffset());
                                    int randomYOffset = mCtx.randomOffset(actionBean.getRandomOffset());
                                    // The window offset is added to taps only when AppConfig
                                    // enables it; for example, scaled x 225, jitter 3 and offset
                                    // -80 give 148, or 228 without the offset. Swipes below always
                                    // add the offset.
                                    mCtx.dispatchTap(
                                            (AppConfig.getInstance().isOffsetEnabled() ?
                                                    (randomXOffset + GestureExecutor.scaleByScreen(actionBean.getStartX()) + mCtx.screenOffset[0])
                                                    :
                                                    (randomXOffset + GestureExecutor.scaleByScreen(actionBean.getStartX()))),
                                            (AppConfig.getInstance().isOffsetEnabled() ?
                                                    (randomYOffset + GestureExecutor.scaleByScreen(actionBean.getStartY()) + mCtx.screenOffset[1])
                                                    :
                                                    (randomYOffset + GestureExecutor.scaleByScreen(actionBean.getStartY()))),
                                            actionBean.getPressTime());
                                    SystemClock.uptimeMillis();
                                    Thread.sleep(clickInterval);

                                }
                                // Skips the swipe code for tap actions.
                                continue;
                            }

                            Thread.sleep(mCtx.randomLong(actionBean.getDelayMillis(), actionBean.getDelayTwoMillis()));
                            int clickTimes = actionBean.getClickTimes();

                            for(int i = 0; i < clickTimes; ++i) {
                                int randomXOffset = mCtx.randomOffset(actionBean.getRandomOffset());
                                int randomYOffset = mCtx.randomOffset(actionBean.getRandomOffset());

                                int startX = randomXOffset + GestureExecutor.scaleByScreen(actionBean.getStartX()) + mCtx.screenOffset[0];
                                int startY = randomYOffset + GestureExecutor.scaleByScreen(actionBean.getStartY()) + mCtx.screenOffset[1];
                                int endX = randomXOffset + GestureExecutor.scaleByScreen(actionBean.getEndX()) + mCtx.screenOffset[0];
                                int endY = randomYOffset + GestureExecutor.scaleByScreen(actionBean.getEndY()) + mCtx.screenOffset[1];

                                // One pointer with id 0; slot 0 is cleared and refilled before
                                // each event because the arrays are shared across events.
                                mCtx.pointerProperties[0].clear();
                                mCtx.pointerProperties[0].id = 0;

                                mCtx.pointerCoords[0].clear();
                                mCtx.pointerCoords[0].x = startX;
                                mCtx.pointerCoords[0].y = startY;
                                mCtx.pointerCoords[0].pressure = 1;
                                mCtx.pointerCoords[0].size = 1;

                                long timeBegin = SystemClock.uptimeMillis();

                                // Single pointer, no meta or button state, x and y precision 1,
                                // device id -1, no edge flags, touchscreen source, no flags.
                                mCtx.dispatchEvent(
                                        MotionEvent.obtain(
                                                timeBegin,
                                                timeBegin,
                                                MotionEvent.ACTION_DOWN,
                                                1,
                                                mCtx.pointerProperties,
                                                mCtx.pointerCoords,
                                                0,
                                                0,
                                                (float)1,
                                                (float)1,
                                                -1,
                                                0,
                                                InputDevice.SOURCE_TOUCHSCREEN,
                                                0));
                                // A move at the start point right after the down opens the drag.
                                mCtx.dispatchEvent(
                                        MotionEvent.obtain(
                                                timeBegin,
                                                timeBegin,
                                                MotionEvent.ACTION_MOVE,
                                                1,
                                                mCtx.pointerProperties,
                                                mCtx.pointerCoords,
                                                0,
                                                0,
                                                (float)1,
                                                (float)1,
                                                -1,
                                                0,
                                                InputDevice.SOURCE_TOUCHSCREEN,
                                                0));

                                // Here the duration is real time: two sleeps of half each, and
                                // each later event takes a fresh uptime timestamp.
                                long swipeDuration = mCtx.randomLong(actionBean.getMinSwipeDuration(), actionBean.getMaxSwipeDuration());

                                Thread.sleep(swipeDuration / 2L);

                                // 移动到起点与终点的中点
                                mCtx.pointerCoords[0].clear();
                                mCtx.pointerCoords[0].x = (endX + startX) / 2;
                                mCtx.pointerCoords[0].y = (endY + startY) / 2;
                                mCtx.pointerCoords[0].pressure = 1;
                                mCtx.pointerCoords[0].size = 1;
                                final MotionEvent eventMove4 = MotionEvent.obtain(
                                        SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis(),
                                        MotionEvent.ACTION_MOVE,
                                        1,
                                        mCtx.pointerProperties,
                                        mCtx.pointerCoords,
                                        0,
                                        0,
                                        (float)1,
                                        (float)1,
                                        -1,
                                        0,
                                        InputDevice.SOURCE_TOUCHSCREEN,
                                        0
                                );
                                mCtx.dispatchEvent(eventMove4);

                                Thread.sleep(swipeDuration / 2L);

                                // 移动到终点
                                mCtx.pointerCoords[0].clear();
                                mCtx.pointerCoords[0].x = endX;
                                mCtx.pointerCoords[0].y = endY;
                                mCtx.pointerCoords[0].pressure = 1;
                                mCtx.pointerCoords[0].size = 1;
                                MotionEvent eventMove6 = MotionEvent.obtain(
                                        SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis(),
                                        MotionEvent.ACTION_MOVE,
                                        1,
                                        mCtx.pointerProperties,
                                        mCtx.pointerCoords,
                                        0,
                                        0,
                                        (float)1,
                                        (float)1,
                                        -1,
                                        0,
                                        InputDevice.SOURCE_TOUCHSCREEN,
                                        0
                                );
                                // Final move at the end point before the finger is lifted.
                                mCtx.dispatchEvent(eventMove6);
                                // 放开手指
                                MotionEvent eventMove7 = MotionEvent.obtain(
                                        SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis(),
                                        MotionEvent.ACTION_UP,
                                        1,
                                        mCtx.pointerProperties,
                                        mCtx.pointerCoords,
                                        0,
                                        0,
                                        (float)1,
                                        (float)1,
                                        -1,
                                        0,
                                        InputDevice.SOURCE_TOUCHSCREEN,
                                        0
                                );
                                // The up is built from the same coordinates, so the lift happens
                                // at the end point.
                                mCtx.dispatchEvent(eventMove7);

                                // The pause after each swipe is random between the two interval
                                // values.
                                Thread.sleep(mCtx.randomLong(actionBean.getClickInterval(), actionBean.getClickTwoInterval()));
                            }
                        }
                    }
                    // Counted only after a full pass; with maxCount 3, passes at counts 0, 1 and 2
                    // run and the loop ends at 3.
                    ++mCtx.executedCount;
                    // The pause also follows the final pass, before the loop condition is checked
                    // again.
                    if (mCtx.interval > 0) {
                        Thread.sleep(mCtx.interval);
                    }
                } catch (Exception ignored) {
                    break;
                }
            }

            // Reached after the count runs out or any exception breaks the loop.
            if (mCallback != null)
                mCallback.onLoad();
        }
    }
}
