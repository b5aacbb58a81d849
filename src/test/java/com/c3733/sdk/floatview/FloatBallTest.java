package com.c3733.sdk.floatview;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.ui.floatview.view.FloatBallView;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void ballShowsAtItsPlaceSticksToAnEdgeCollapsesAndLeavesOnLogout() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            // Where the player left the ball last time (portrait).
            SDKConfig.savePosition(0, 200, true);
            SdkTestSupport.loginAs(server, "ballplayer", true);
            final FloatBallView ball = FloatTestSupport.waitBall();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
            assertEquals(0, params.x);
            assertEquals(200, params.y);

            // Dragged to the right of the middle and let go: it sticks to the right edge there,
            // and that place is saved.
            int width = ScreenUtils.getVisibleWidth((Activity) GameSDK.defaultSDK().getActivityContext());
            // (The test's events have the same raw and in-view points: the ball follows the
            // finger's move from where it went down, (10, 10).)
            touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
            touch(ball, MotionEvent.ACTION_MOVE, 60, 30);
            touch(ball, MotionEvent.ACTION_MOVE, width / 2 + 50, 260);
            touch(ball, MotionEvent.ACTION_UP, width / 2 + 50, 260);
            params = (WindowManager.LayoutParams) ball.getLayoutParams();
            assertEquals(width - ball.getSize(), params.x);
            assertEquals(250, params.y);
            int[] saved = SDKConfig.getPosition(true);
            assertEquals(width - ball.getSize(), saved[0]);
            assertEquals(250, saved[1]);

            // Left alone for a while, it tucks half of itself past the right edge.
            View icon = ball.getChildAt(0);
            assertEquals(0f, icon.getTranslationX(), 0f);
            SdkTestSupport.idle(2100);
            assertEquals(ball.getSize() / 2, icon.getTranslationX(), 0f);

            // Logged out: the ball leaves the game.
            CoreApi.getCoreApi().logout();
            FloatTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !ball.isAttachedToWindow();
                }
            });
            assertNull(FloatTestSupport.ball());
        } finally {
            server.stop();
        }
    }
}
