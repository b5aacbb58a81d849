/*
 * Checks the message centre reached from the panel's Mine tab, with two feedback entries and no
 * notice made on the server first. Each tab's title view has the id of its title's hashCode, and
 * its badge has that id plus one. The test reads the badges and the feedback tab's list and count,
 * then leaves the centre. It posts a notice and reopens the centre through openCentre, which must
 * then show the notice badge.
 */
package com.c3733.sdk.rebate;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.order.OrderView;
import com.c3733.sdk.core.ui.order.RebateListPanel;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's message button opens the message centre: a notices tab (the message
 * centre's page) and a feedback tab listing the player's feedback; each tab's badge shows while
 * the server counts unread messages of its kind and hides at zero.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Test
    public void messageCentreShowsUnreadBadgesAndTheFeedback() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "rebate05", true);
            PlatformServer.Player player = server.players.get("rebate05");
            // Two entries are added in this order, so "Advice", added last, is the newest.
            server.rebates.addFeedback(player, "Bug", "Crash at start", "Fixed in the next update", false);
            server.rebates.addFeedback(player, "Advice", "", "More levels please", true);

            final FloatPanel panel = RebateTestSupport.openPanel();
            final OrderView centre = openCentre(panel);
            // The badge's id is the hashCode of its tab's title plus one, while the title's
            // TextView uses the hashCode itself.
            final View noticeBadge = centre.findViewById(UiStrings.noticeTitle.hashCode() + 1);
            final View feedbackBadge = centre.findViewById(UiStrings.feedbackText.hashCode() + 1);
            // Unread counts come from the server asynchronously, so the feedback badge is polled
            // until it shows.
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return feedbackBadge.getVisibility() == View.VISIBLE;
                }
            });
            // No unread notice: its badge stays hidden.
            assertEquals(View.INVISIBLE, noticeBadge.getVisibility());
            // The notices tab is the message centre's page.
            WebView notices = SdkTestSupport.find(centre, WebView.class);
            assertEquals(CouponBean.getMessageCenterUrl(), shadowOf(notices).getLastLoadedUrl());

            // The feedback tab lists the player's feedback, newest first, and counts it.
            final TextView feedbackTab = (TextView) centre.findViewById(UiStrings.feedbackText.hashCode());
            ((View) feedbackTab.getParent()).performClick();
            SdkTestSupport.idle(500);
            // The selected tab's title turns black.
            assertEquals(Color.BLACK, feedbackTab.getCurrentTextColor());
            // The feedback list is the PullRefreshLayout inside the centre's RebateListPanel.
            final PullRefreshLayout list = SdkTestSupport.find(
                    SdkTestSupport.find(centre, RebateListPanel.class), PullRefreshLayout.class);
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Rows load from the server asynchronously, so the test polls until the list
                    // holds both entries.
                    return RebateTestSupport.items(list).getCount() == 2;
                }
            });
            List<String> rows = RebateTestSupport.rowTexts(list);
            // Newest first, so the later "Advice" entry's text leads the rows.
            assertEquals(rows.toString(), "Advice", rows.get(0));
            // A row joins the feedback's kind and text with " · ", as in "Bug · Crash at start".
            assertTrue(rows.toString(), rows.contains("Bug · Crash at start") && rows.contains("Fixed in the next update")
                    && rows.contains("The game"));
            // The tab's title gains the count in parentheses: two entries give feedbackText
            // followed by "(2)".
            assertEquals(UiStrings.feedbackText + "(2)", String.valueOf(feedbackTab.getText()));

            // Back to the Mine tab; a notice comes and the next visit shows its badge.
            SdkTestSupport.findAll(centre, android.widget.ImageView.class).get(0).performClick();
            SdkTestSupport.idle(600);
            assertTrue(!centre.isShown());
            // The notice is posted while the centre is closed, so only the next opening can count
            // it.
            server.rebates.postNotice(player);
            // Badges are checked on the OrderView shown after reopening, which is polled until the
            // notice badge is visible.
            final OrderView again = openCentre(panel);
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return again.findViewById(UiStrings.noticeTitle.hashCode() + 1).getVisibility() == View.VISIBLE;
                }
            });
        } finally {
            server.stop();
        }
    }

    /**
     * Taps the message centre text in the panel's content, idles 600 ms and fails unless an
     * OrderView is then shown.
     */
    private static OrderView openCentre(FloatPanel panel) {
        FloatContainer mine = panel.getContentView();
        SdkTestSupport.visibleText(mine, UiStrings.messageCenterText).performClick();
        SdkTestSupport.idle(600);
        OrderView centre = RebateTestSupport.shown(panel.getRootView(), OrderView.class);
        assertNotNull(centre);
        return centre;
    }
}
