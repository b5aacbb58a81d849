/*
 * Lazily created, unsynchronized singleton that runs at most one CountdownTask and shares its
 * package-private fields with it. The task writes running and remaining and sends each value to
 * listener. start is ignored while running, and stop cancels the timer and then fires the finish
 * callback itself.
 */
package com.c3733.sdk.core.monitor;

/**
 * 客户端倒计时管理器（单例）。
 * 使用Android的CountDownTimer按秒倒计时，并通过回调通知剩余秒数。
 */
public final class CountdownManager {

    long duration;
    CountdownListener listener;
    private CountdownTask timer;
    boolean running;
    int remaining;

    private static CountdownManager instance;

    public static CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    private CountdownManager() {
    }

    public final void start(int seconds) {
        if (!running) {
            // Always 60 000 ms; CountdownTask reads this in its constructor, so it must be set
            // before the task is built.
            duration = 1000 * 60;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            running = true;
            timer = new CountdownTask(this);
            timer.start();
        }
    }

    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public final boolean isRunning() {
        return running;
    }

    public final void stop() {
        if (timer != null) {
            timer.cancel();
            // cancel() on a CountDownTimer does not call onFinish, so it is called here to send 0
            // to the listener and clear running.
            timer.onFinish();
            timer = null;
        }
        running = false;
    }
}
