package com.c3733.sdk.welfare;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.ui.welfare.WelfareView;
import com.c3733.sdk.core.widget.FullHeightListView;
import com.c3733.stubserver.PlatformServer;
import com.c3733.stubserver.WelfareArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Welfare tab's first page lists the player's daily, achievement and newcomer missions from
 * the server, more than three folded under "show more"; a mission's button does what its state
 * says: claim a done mission in the box, or open the page where it is done.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

    @Test
    public void missionsListFoldAndTheirButtonsAct() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "missions1", true);
            PlatformServer.Player player = server.players.get("missions1");
            server.welfare.setMission(player, "play_time", WelfareArea.TO_CLAIM);
            server.welfare.recordPay(player, 30);
            TabContainerView tab = WelfareTestSupport.openWelfareTab();
            final WelfareView page = SdkTestSupport.find(tab, WelfareView.class);
            assertTrue(page.isShown());
            final List<FullHeightListView> lists = SdkTestSupport.findAll(page, FullHeightListView.class);
            assertEquals(3, lists.size());
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return lists.get(0).getAdapter().getCount() > 0 && lists.get(1).getAdapter().getCount() > 0
                            && lists.get(2).getAdapter().getCount() > 0;
                }
            });

            // Daily: four missions, three shown until "show more".
            ListView daily = lists.get(0);
            assertEquals(3, daily.getAdapter().getCount());
            TextView more = SdkTestSupport.visibleText(page, UiStrings.expandMoreText);
            more.performClick();
            assertEquals(4, daily.getAdapter().getCount());
            assertEquals(UiStrings.collapseText, more.getText().toString());
            List<View> dailyRows = WelfareTestSupport.rows(daily);
            assertTrue(WelfareTestSupport.texts(dailyRows.get(0)).contains("Sign in today"));
            assertTrue(WelfareTestSupport.texts(dailyRows.get(1)).contains(UiStrings.claimText));
            assertTrue(WelfareTestSupport.texts(dailyRows.get(3)).contains("Pay 100 today"));

            // Achievements: days signed of seven, then the pay totals, with the player's progress.
            List<View> achievements = WelfareTestSupport.rows(lists.get(1));
            assertTrue(WelfareTestSupport.texts(achievements.get(0)).contains("累计签到7次\n（0/7）"));
            assertTrue(WelfareTestSupport.texts(achievements.get(1)).contains("Pay 6 in total\n（30/6）"));
            assertTrue(WelfareTestSupport.texts(achievements.get(1)).contains(UiStrings.claimText));

            // Newcomer: three missions, all shown, no toggle.
            ListView newcomer = lists.get(2);
            assertEquals(3, newcomer.getAdapter().getCount());
            assertTrue(WelfareTestSupport.texts(WelfareTestSupport.rows(newcomer).get(0)).contains("Bind a phone"));

            // A done mission is claimed in the box (action 5000).
            WelfareTestSupport.boxAction();
            WelfareTestSupport.button(daily.getChildAt(1), UiStrings.claimText).performClick();
            assertEquals("5000", WelfareTestSupport.boxAction());

            // Paying 100 is done on the platform coin page, which opens in the panel.
            SdkTestSupport.idle(1000);
            WelfareTestSupport.button(daily.getChildAt(3), UiStrings.goCompleteText).performClick();
            SdkTestSupport.idle(500);
            assertNull(WelfareTestSupport.boxAction());
            WebPageView web = SdkTestSupport.find(tab.getRootView(), WebPageView.class);
            assertTrue("the platform coin page opens in the panel", web != null && web.isShown());
        } finally {
            server.stop();
        }
    }
}
