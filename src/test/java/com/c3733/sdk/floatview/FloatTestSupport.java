package com.c3733.sdk.floatview;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.FloatViewController;
import com.c3733.sdk.core.ui.floatview.view.FloatBallView;
import com.c3733.sdk.core.util.InstanceHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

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
                idle(20);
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

    /** Lets the main thread's clock run on, so delayed messages and animations run. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Every view under root (root too) that is a cls, in layout order. */
    static <T> List<T> findAll(View root, Class<T> cls) {
        List<T> found = new ArrayList<T>();
        collect(root, cls, found);
        return found;
    }

    static <T> T find(View root, Class<T> cls) {
        List<T> found = findAll(root, cls);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> void collect(View view, Class<T> cls, List<T> found) {
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), cls, found);
            }
        }
    }

    /** The shown text views under root whose text is text. */
    static TextView text(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            if (text.equals(String.valueOf(view.getText())) && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The window of the ball's panel (its dialog). */
    static View panelWindow() {
        return ball().getPanel().getRootView();
    }
}
