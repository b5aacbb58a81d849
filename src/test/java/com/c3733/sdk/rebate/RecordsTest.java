package com.c3733.sdk.rebate;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.order.OrderListView;
import com.c3733.sdk.core.ui.order.OrderTabView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The records (the settings' "My orders" entry) list the player's applications in three
 * tabs by their state at the server; a list that failed to load offers a tap that loads it again,
 * an empty one says it has no records and loads again when pulled down.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Test
    public void threeTabsListTheApplicationsByStateAndAFailedListRetries() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "rebate03", true);
            PlatformServer.Player player = server.players.get("rebate03");
            apply(304);
            apply(308);
            server.rebates.issue(player, 308, "CODE-308");

            final FloatPanel panel = RebateTestSupport.openPanel();
            RebateTestSupport.tab(panel, UiStrings.settingsText);
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.visibleText(panel.getRootView(), "My orders") != null;
                }
            });
            // The server fails while the records load: every list offers a retry.
            server.brokenReplies = true;
            RebateTestSupport.tapRow(panel.getRootView(), "My orders");
            final OrderTabView records = RebateTestSupport.shown(panel.getRootView(), OrderTabView.class);
            final List<OrderListView> lists = SdkTestSupport.findAll(records, OrderListView.class);
            assertEquals(3, lists.size());
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return retry(lists.get(0)) != null && retry(lists.get(1)) != null && retry(lists.get(2)) != null;
                }
            });
            server.brokenReplies = false;

            String[] tabs = {"待处理", "已发放", "驳回"};
            String[] shown = {"Rebate of activity 304", "Rebate of activity 308", "Rebate of activity 312"};
            for (int i = 0; i < 3; i++) {
                SdkTestSupport.visibleText(records, tabs[i]).performClick();
                SdkTestSupport.idle(500);
                // The selected tab's label turns black.
                assertEquals(Color.BLACK, SdkTestSupport.visibleText(records, tabs[i]).getCurrentTextColor());
                final OrderListView list = lists.get(i);
                assertTrue(list.isShown());
                retry(list).performClick();
                final PullRefreshLayout rows = SdkTestSupport.find(list, PullRefreshLayout.class);
                if (i == 2) {
                    // Nothing rejected yet: the tab says it has no records; pulled down, it loads again.
                    RebateTestSupport.waitFor(new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            return rows.isShown() && RebateTestSupport.rowTexts(rows).contains(UiStrings.noRecordText);
                        }
                    });
                    apply(312);
                    server.rebates.reject(player, 312, "Not enough recharged");
                    pull(rows);
                }
                final String title = shown[i];
                RebateTestSupport.waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return rows.isShown() && RebateTestSupport.rowTexts(rows).contains(title);
                    }
                });
                assertEquals(1, RebateTestSupport.items(rows).getCount());
            }
            List<String> rejected = RebateTestSupport.rowTexts(SdkTestSupport.find(lists.get(2), PullRefreshLayout.class));
            assertTrue(rejected.toString(), rejected.contains("Rejected"));
            assertTrue(rejected.toString(), rejected.contains(UiStrings.remarkLabel + "：Not enough recharged"));
            assertFalse(rejected.contains("Rebate of activity 304"));
        } finally {
            server.stop();
        }
    }

    private static void apply(int activity) throws Exception {
        SdkTestSupport.Outcome applied = new SdkTestSupport.Outcome();
        ApiClient.createXiaohao(activity, applied);
        assertEquals(Integer.valueOf(1), applied.await().code);
    }

    /** The player pulls the list down from its top, past the refresh row's height, and lets go. */
    private static void pull(PullRefreshLayout list) {
        float reach = 3 * 64 * list.getResources().getDisplayMetrics().density;
        // (The list takes the gesture over from the row under the finger at the first move.)
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 40);
        touch(list, MotionEvent.ACTION_MOVE, 60);
        touch(list, MotionEvent.ACTION_MOVE, 60 + reach);
        touch(list, MotionEvent.ACTION_UP, 60 + reach);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The list's tap-to-retry text, while it shows. */
    private static TextView retry(OrderListView list) {
        for (TextView view : SdkTestSupport.findAll(list, TextView.class)) {
            if (view.isShown() && String.valueOf(view.getText()).endsWith(UiStrings.tapToRetryText)) {
                return view;
            }
        }
        return null;
    }
}
