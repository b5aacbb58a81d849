/*
 * Stores one endless plan with a 2-second countdown, records the touches the game's screen gets,
 * applies the plan from the list and gives focus back to the game. It checks that the first three
 * passes arrive no sooner than the countdown allows. It then stops the plan from the toolbar and
 * checks that the touch count stays flat.
 */
package com.c3733.sdk.autoclick;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.f.a.util.PlanStorage;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.script.ui2.ItemListView;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A plan that starts after a countdown waits for it, then taps on and on until the player
 * stops it from the editor's toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayControlTest {

    /**
     * Reads the size under the list's own lock, the same lock PlayTest.recordTouches's listener
     * holds while appending.
     */
    private static int count(List<long[]> touches) {
        synchronized (touches) {
            return touches.size();
        }
    }

    @Test
    public void aCountdownPlanWaitsThenTapsUntilStopped() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            List<TargetBean> targets = new ArrayList<TargetBean>();
            targets.add(PlayTest.target(1, 0, 50, 60));
            // Endless, 100 ms between passes, after a countdown of 2 seconds.
            PlanBean plan = new PlanBean("Endless", 0, 0, 100, 3, "00:00:02", targets);
            plan.id = 1;
            List<PlanBean> plans = new ArrayList<PlanBean>();
            plans.add(plan);
            PlanStorage.getInstance().loadPlans(AutoClickTestSupport.game());
            PlanStorage.getInstance().savePlans(AutoClickTestSupport.game().getPackageName(), plans);
            final List<long[]> touches = PlayTest.recordTouches();

            FloatPanel panel = AutoClickTestSupport.openTool(server, "player2");
            ItemListView list = AutoClickTestSupport.shown(ItemListView.class).get(0);
            long applied = System.currentTimeMillis();
            SdkTestSupport.text(list.getAdapter().getView(0, null, list), "启用").performClick();
            AutoClickTestSupport.backToGame(panel);
            AutoClickTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // One tap point gives two touches (down, up) a pass, so 6 means three passes
                    // have played.
                    return count(touches) >= 6;
                }
            });
            // The time is measured from just before the apply click, so the 2-second countdown
            // must have run before the sixth touch came.
            assertTrue(System.currentTimeMillis() - applied >= 2000);

            // Stop: no touch comes after the last one.
            AutoClickTestSupport.tap("执行");
            // The first pause lets a pass already under way finish before the count is taken. The
            // second, longer wait would catch any further pass, which at 100 ms apart would add
            // touches.
            Thread.sleep(300);
            SdkTestSupport.idle(300);
            int stopped = count(touches);
            Thread.sleep(1000);
            SdkTestSupport.idle(1000);
            assertEquals(stopped, count(touches));
        } finally {
            server.stop();
        }
    }
}
