package com.c3733.sdk.rebate;

import android.content.Intent;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.ui.order.OrderListView;
import com.c3733.sdk.core.ui.order.OrderTabView;
import com.c3733.sdk.core.ui.order.RebateListView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An activity's apply button does what its apply type says: 1 is disabled, 4 opens the
 * game box on action 5009, another type opens the activity's page, 2 applies with the player's
 * sub-account at the server and opens the records with the new application.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    @Test
    public void applyButtonFollowsTheApplyType() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "rebate01", true);
            final FloatPanel panel = RebateTestSupport.openPanel();
            RebateListView feed = RebateTestSupport.openFeed(panel);

            // Activity 3 (type 1): applied already, the button can't be tapped.
            TextView applied = SdkTestSupport.visibleText(RebateTestSupport.row(feed, "Activity 3"), UiStrings.fo);
            assertFalse(applied.isEnabled());

            // Activity 2 (type 4): the game box opens on action 5009 for the activity.
            RebateTestSupport.installBox();
            SdkTestSupport.visibleText(RebateTestSupport.row(feed, "Activity 2"), UiStrings.fq).performClick();
            Intent box = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(box);
            assertTrue(box.getDataString(), box.getDataString().startsWith("a3733://launch?")
                    && box.getDataString().contains("ac=5009") && box.getDataString().contains("ei=302,1001,true"));

            // Activity 1 (type 3): its page opens over the panel.
            SdkTestSupport.visibleText(RebateTestSupport.row(feed, "Activity 1"), UiStrings.fq).performClick();
            final WebPageView page = RebateTestSupport.shown(panel.getRootView(), WebPageView.class);
            assertNotNull(page);
            assertEquals(CouponBean.getDetailUrl(), shadowOf(page.getWebView()).getLastLoadedUrl());
            page.close();
            SdkTestSupport.idle(600);

            // Activity 4 (type 2): the application goes to the server, its message shows and the
            // records open with it under "pending".
            SdkTestSupport.visibleText(RebateTestSupport.row(feed, "Activity 4"), UiStrings.fq).performClick();
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return RebateTestSupport.shown(panel.getRootView(), OrderTabView.class) != null;
                }
            });
            assertEquals("Application sent, see the records", ShadowToast.getTextOfLatestToast());
            OrderTabView records = RebateTestSupport.shown(panel.getRootView(), OrderTabView.class);
            final PullRefreshLayout pending = SdkTestSupport.find(
                    SdkTestSupport.findAll(records, OrderListView.class).get(0), PullRefreshLayout.class);
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return RebateTestSupport.rowTexts(pending).contains("Rebate of activity 304");
                }
            });
            assertTrue(RebateTestSupport.rowTexts(pending).contains("Pending"));
        } finally {
            server.stop();
        }
    }
}
