/*
 * Taps the text of Activity 8 in the rebate feed and expects a content page in the panel, titled
 * with the activity's class name and loading a web page. The apply button must stay hidden until
 * the web view's client reports the page finished. Because the web view loads nothing in the test,
 * the test sends that report itself. Applying then shows the sent toast and opens the records,
 * whose pending list is polled for the activity's rebate row.
 */
package com.c3733.sdk.rebate;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.ContentFloatView;
import com.c3733.sdk.core.ui.order.OrderListView;
import com.c3733.sdk.core.ui.order.OrderTabView;
import com.c3733.sdk.core.ui.order.RebateListView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping an activity's text opens its page in the panel, with the activity's apply
 * button under the page once it has loaded; the button applies as the feed's button does.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest {

    @Test
    public void activityTextOpensItsPageWithTheApplyButton() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "rebate02", true);
            final FloatPanel panel = RebateTestSupport.openPanel();
            RebateListView feed = RebateTestSupport.openFeed(panel);

            // Tapping the text itself, not the row's apply button, is what opens the activity's
            // page.
            RebateTestSupport.tapRow(RebateTestSupport.row(feed, "Activity 8"), "Activity 8");
            ContentFloatView page = RebateTestSupport.shown(panel.getRootView(), ContentFloatView.class);
            assertNotNull(page);
            // The page's title is the activity's class name.
            assertNotNull(SdkTestSupport.visibleText(page, "Activity"));
            WebView web = SdkTestSupport.find(page, WebView.class);
            String url = shadowOf(web).getLastLoadedUrl();
            // The apply button shows once the page has loaded.
            assertEquals(null, SdkTestSupport.visibleText(page, UiStrings.APPLY));
            // The test calls onPageFinished itself with the last loaded URL, since nothing loads
            // under the test.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            TextView apply = SdkTestSupport.visibleText(page, UiStrings.APPLY);
            assertNotNull(apply);
            assertTrue(apply.isEnabled());

            apply.performClick();
            // The records open after the server answers, so the panel is polled until an
            // OrderTabView is shown.
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return RebateTestSupport.shown(panel.getRootView(), OrderTabView.class) != null;
                }
            });
            assertEquals("Application sent, see the records", ShadowToast.getTextOfLatestToast());
            View records = RebateTestSupport.shown(panel.getRootView(), OrderTabView.class);
            // The records' first OrderListView is the pending tab, and its PullRefreshLayout holds
            // the rows.
            final PullRefreshLayout pending = SdkTestSupport.find(
                    SdkTestSupport.findAll(records, OrderListView.class).get(0), PullRefreshLayout.class);
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Pending rows load asynchronously, so their texts are polled until the
                    // activity's rebate shows.
                    return RebateTestSupport.rowTexts(pending).contains("Rebate of activity 308");
                }
            });
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            server.stop();
        }
    }
}
