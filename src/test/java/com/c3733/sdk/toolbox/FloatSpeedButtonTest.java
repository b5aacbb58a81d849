/*
 * An end-to-end test of the speed button that sits over the game. After login it opens the ball's
 * panel, sets 3x on the speed page, turns show-on-screen on and leaves the page. It then finds the
 * button among the views Robolectric's window manager holds for the game. Raw touch events check
 * four things: a tap toggles speed, the icon slides half off the edge after release, a long press
 * opens the panel without changing speed, and a drag to the bottom centre removes the button.
 * SpeedTool.getSpeed() is the shared state read after each step.
 */
package com.c3733.sdk.toolbox;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.monitor.SpeedController;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.FloatViewController;
import com.c3733.sdk.core.ui.floatview.view.FloatSpeedButton;
import com.c3733.sdk.core.ui.item.SpeedControlPanel;
import com.c3733.sdk.core.util.InstanceHolder;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.stubserver.PlatformServer;
import com.melvoto.speed.SpeedTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FloatSpeedButtonTest {

    /**
     * Float tolerance for speed comparisons, since tenths such as 0.1 have no exact float value.
     */
    private static final float DELTA = 0.001f;

    /** The speed button over the game, or null. */
    private static FloatSpeedButton speedButton(Activity game) {
        // Shadow.extract reaches the shadow of the activity's window manager. Its getViews lists
        // the views added as windows; the first FloatSpeedButton found is returned, null if there
        // is none.
        ShadowWindowManagerImpl windows = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof FloatSpeedButton) {
                return (FloatSpeedButton) view;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state. A DOWN/UP pair therefore has
        // no gap of its own; a long press gets its length only from idling between the two calls.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once dispatched, so it must not be used after
        // this.
        event.recycle();
    }

    @Test
    public void showOnScreenPutsTheButtonOverTheGameATapTogglesSpeedAndTheRemoveZoneTakesItAway() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "floater", true);
            final Activity game = ToolboxTestSupport.game();
            // The ball entering the game put over it.
            FloatViewController ball = (FloatViewController) InstanceHolder.getInstance().current;
            // Before show-on-screen, none of the game's windows is a speed button.
            assertNull(speedButton(game));

            ball.getFloatButton().performClick();
            FloatPanel panel = ball.getFloatButton().getPanel();
            SpeedControlPanel speed = ToolboxTestSupport.openSpeedPage(panel, "Game speed");
            // On the fine bar, progress p is (p + 1) / 10 times speed, so 29 gives 3.0x.
            SdkTestSupport.find(speed, SeekBar.class).setProgress(29);
            assertEquals(3f, SpeedTool.getSpeed(), DELTA);

            // "Show on screen", then leave the speed page: the button is over the game.
            ViewGroup toggleRow = (ViewGroup) SdkTestSupport.text(speed, UiStrings.minimalText).getParent();
            // Child 1 of the row holding minimalText is the show-on-screen switch; child 0 is the
            // on/off toggle that SpeedControlTest uses.
            toggleRow.getChildAt(1).performClick();
            ViewGroup title = (ViewGroup) SdkTestSupport.text(speed, UiStrings.speedUpText).getParent();
            // Child 2 of the title row leaves the speed page; child 1 opens help, as in
            // SpeedHelpTest.
            title.getChildAt(2).performClick();
            ToolboxTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return speedButton(game) != null;
                }
            });
            FloatSpeedButton button = speedButton(game);

            // A tap switches speed off, another on again.
            touch(button, MotionEvent.ACTION_DOWN, 10, 10);
            touch(button, MotionEvent.ACTION_UP, 10, 10);
            // Off means normal speed, 1x.
            assertEquals(1f, SpeedTool.getSpeed(), DELTA);
            touch(button, MotionEvent.ACTION_DOWN, 10, 10);
            touch(button, MotionEvent.ACTION_UP, 10, 10);
            // Switching back on restores the chosen 3x, not 1x.
            assertEquals(3f, SpeedTool.getSpeed(), DELTA);

            // A while after the release the icon slides half past the screen's edge.
            SdkTestSupport.idle(2500);
            View icon = button.getChildAt(0);
            // abs() is needed because the icon's shift is half the button's size toward whichever
            // edge it sits at, so the sign depends on the side.
            assertEquals(button.getSize() / 2, Math.abs(icon.getTranslationX()), DELTA);

            // A long press opens the panel and leaves the speed as it was.
            touch(button, MotionEvent.ACTION_DOWN, 10, 10);
            // Held 600 ms between down and up, the touch counts as a long press, not a tap.
            SdkTestSupport.idle(600);
            touch(button, MotionEvent.ACTION_UP, 10, 10);
            assertEquals(3f, SpeedTool.getSpeed(), DELTA);
            assertTrue(panel.isShowing());

            // Dragged onto the remove zone at the bottom, it goes and stays away.
            int width = ScreenUtils.getVisibleWidth(game);
            int height = ScreenUtils.getVisibleHeight(game);
            // x centres the button horizontally and y sits its bottom 10 px above the screen's
            // bottom; for example, a 480-wide screen and a 100 px button give x = 190.
            float x = width / 2f - button.getSize() / 2f;
            float y = height - button.getSize() - 10;
            touch(button, MotionEvent.ACTION_DOWN, 0, 0);
            touch(button, MotionEvent.ACTION_MOVE, x, y);
            touch(button, MotionEvent.ACTION_MOVE, x, y);
            touch(button, MotionEvent.ACTION_UP, x, y);
            // Lets the removal run before the windows are checked again.
            SdkTestSupport.idle(100);
            assertNull(speedButton(game));
            // Removing the button also leaves debug mode off; SpeedUpOffTest shows show-on-screen
            // turns it on.
            assertFalse(SpeedController.isDebugMode());
        } finally {
            server.stop();
        }
    }
}
