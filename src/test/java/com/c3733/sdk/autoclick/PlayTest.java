/*
 * Plays a stored plan of a tap, a 600 ms long press and a swipe on a plain view set as the game's
 * content. It checks the exact order of touch actions over two passes and the two reports the stub
 * platform receives. recordTouches and target are shared with PlayControlTest and PlanRulesTest.
 */
package com.c3733.sdk.autoclick;

import android.view.MotionEvent;
import android.view.View;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.f.a.util.PlanStorage;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.script.ui2.ItemListView;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.stubserver.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Applying a plan plays its tap, long press and swipe on the game's screen as many times
 * as the plan says, and the tool card reports the plan to the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /** The touches the game's screen gets: action, raw x, raw y, time since the press. */
    static List<long[]> recordTouches() {
        final List<long[]> touches = new ArrayList<long[]>();
        View screen = new View(AutoClickTestSupport.game());
        screen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Appends under the list's lock; the wait below and PlayControlTest.count read
                // under the same lock.
                synchronized (touches) {
                    touches.add(new long[]{event.getActionMasked(), (long) event.getRawX(), (long) event.getRawY(),
                            event.getEventTime() - event.getDownTime()});
                }
                // Returning true keeps the gesture: a plain view that consumes nothing on
                // ACTION_DOWN gets no later moves or up.
                return true;
            }
        });
        AutoClickTestSupport.game().setContentView(screen);
        return touches;
    }

    /**
     * Click type 0 is a tap, 1 a long press and 2 a swipe, as these tests and PointsTest use them.
     */
    static TargetBean target(int id, int type, int x, int y) {
        TargetBean target = new TargetBean();
        target.setId(id);
        target.setClickType(type);
        target.setLocation(new int[]{x, y});
        return target;
    }

    @Test
    public void anAppliedPlanPlaysItsPointsTwiceAndIsReported() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            List<TargetBean> targets = new ArrayList<TargetBean>();
            targets.add(target(1, 0, 50, 60));
            TargetBean press = target(2, 1, 100, 60);
            press.setPressTime(600);
            targets.add(press);
            TargetBean swipe = target(3, 2, 50, 150);
            swipe.setSwipeEndLocation(new int[]{120, 150});
            targets.add(swipe);
            // Loop type 1 with a loop count of 2, no interval and start mode 1, so the three
            // points play twice and then stop.
            PlanBean plan = new PlanBean("Twice", 1, 2, 0, 1, "00:00:00", targets);
            plan.id = 1;
            List<PlanBean> plans = new ArrayList<PlanBean>();
            plans.add(plan);
            PlanStorage.getInstance().loadPlans(AutoClickTestSupport.game());
            PlanStorage.getInstance().savePlans(AutoClickTestSupport.game().getPackageName(), plans);
            final List<long[]> touches = recordTouches();

            FloatPanel panel = AutoClickTestSupport.openTool(server, "player1");
            ItemListView list = AutoClickTestSupport.shown(ItemListView.class).get(0);
            SdkTestSupport.text(list.getAdapter().getView(0, null, list), "启用").performClick();
            AutoClickTestSupport.backToGame(panel);
            // Two passes of: tap (down, up), long press (down, up), swipe (down, 3 moves, up).
            AutoClickTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    synchronized (touches) {
                        return touches.size() >= 18;
                    }
                }
            });
            // After the 18th touch, these waits give a third pass time to show up; exactly 18
            // shows that the plan stopped after two.
            SdkTestSupport.idle(1000);
            Thread.sleep(1000);
            SdkTestSupport.idle(100);
            assertEquals(18, touches.size());
            // MotionEvent actions: 0 is down, 1 up and 2 move. There are nine touches a pass,
            // repeated through i % 9.
            int[] actions = {0, 1, 0, 1, 0, 2, 2, 2, 1};
            for (int i = 0; i < 18; i++) {
                assertEquals("touch " + i, actions[i % 9], touches.get(i)[0]);
            }
            // Touch 3 is the long press's up, and its time since its own down is the 600 ms press
            // time.
            assertEquals(600, touches.get(3)[3]);

            AutoClickTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.toolbox.reports().size() == 2;
                }
            });
            // The tap on the card was reported first, then the plan.
            JSONObject report = server.toolbox.reports().get(1);
            // Type 1 marks the plan's report, as against the card tap's report at index 0.
            assertEquals(1, report.getInt("type"));
            assertEquals(0, report.getInt("plan_index"));
            assertEquals("Twice", report.getString("plan_name"));
        } finally {
            server.stop();
        }
    }
}
