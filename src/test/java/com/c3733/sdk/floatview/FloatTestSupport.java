package com.c3733.sdk.floatview;

import android.view.View;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.FloatViewController;
import com.c3733.sdk.core.ui.floatview.view.FloatBallView;
import com.c3733.sdk.core.util.InstanceHolder;

import java.util.concurrent.Callable;

/**
 * What the floating ball tests share: the ball over the game, its panel, and finding views in it.
 */
public final class FloatTestSupport {

    /** The ball shown now, or null. */
    public static FloatBallView ball() {
        FloatViewController controller = (FloatViewController) InstanceHolder.getInstance().current;
        return controller == null ? null : controller.getFloatButton();
    }

    /**
     * Runs the main thread, its clock moving on a frame at a time (so windows get laid out and
     * animations end), until the condition holds.
     */
    static void waitFor(final Callable<Boolean> condition) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                SdkTestSupport.idle(20);
                return condition.call();
            }
        });
    }

    /** Waits until the ball is over the game, after the player entered it. */
    public static FloatBallView waitBall() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ball() != null && ball().isShown();
            }
        });
        return ball();
    }

    /** Taps the ball and waits until its panel shows. */
    static FloatPanel openPanel() throws Exception {
        final FloatBallView ball = waitBall();
        ball.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ball.getPanel().isShowing() && ball.getPanel().isShown();
            }
        });
        return ball.getPanel();
    }

    /** The window of the ball's panel (its dialog). */
    static View panelWindow() {
        return ball().getPanel().getRootView();
    }
}
