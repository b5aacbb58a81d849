/*
 * Logs a player in, opens the Gift tab, taps the activity label, and waits for the
 * RebateListView's list to show "Activity 1". The test checks that the unfiltered first page holds
 * 20 rows. It then taps each of three filter labels and checks the row counts 7, 7 and 6 and which
 * titles appear. Back on "all", scrolling to the end must grow the list to 25 rows. A pull must
 * then send exactly one more sdk/game_news request and shrink the list back to 20. Counts use the
 * wrapped adapter, so header and footer rows are never counted.
 */
package com.c3733.sdk.gift;

import android.widget.ListView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.order.RebateListView;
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
 * The Gift tab's third page lists the stand-in's activities under "all" and its three
 * filters (by time type), pages on load-more and refreshes on pull.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {

    /**
     * Counts the recorded requests equal to path; only exact matches count.
     */
    private static int count(PlatformServer server, String path) {
        int n = 0;
        for (String request : server.requests()) {
            if (request.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /** Taps the filter tab and returns the titles the list shows then. */
    private static List<String> filter(RebateListView feed, ListView list, String tab) {
        SdkTestSupport.visibleText(feed, tab).performClick();
        // The rows are read after a fixed 100 ms idle, not a waitFor, so the filtered rows must be
        // in place within that time.
        SdkTestSupport.idle(100);
        return GiftTestSupport.rowTexts(list);
    }

    @Test
    public void activitiesAllAndFiltersPageAndRefresh() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "feedplayer", true);
            FloatTripleTabView tab = GiftTestSupport.openGiftTab();
            SdkTestSupport.visibleText(tab, UiStrings.rebateActivityText).performClick();
            // The longer idle lets the page switch finish before RebateListView is looked up in
            // the tab.
            SdkTestSupport.idle(500);
            final RebateListView feed = SdkTestSupport.find(tab, RebateListView.class);
            final PullRefreshLayout list = SdkTestSupport.find(feed, PullRefreshLayout.class);
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return feed.isShown() && GiftTestSupport.rowTexts(list).contains("Activity 1");
                }
            });
            // All: the first page of 20, with what each gives.
            List<String> all = GiftTestSupport.rowTexts(list);
            // 20 is the page size: "Activity 20" is present and "Activity 21" is not.
            assertEquals(20, GiftTestSupport.items(list).getCount());
            assertTrue(all.contains("Activity 20"));
            assertTrue(all.contains("Reward 7"));
            assertFalse(all.contains("Activity 21"));

            // The filters by time type: 3, 2, 1.
            List<String> first = filter(feed, list, UiStrings.currencyRebateText);
            assertEquals(7, GiftTestSupport.items(list).getCount());
            assertTrue(first.contains("Activity 2"));
            assertFalse(first.contains("Activity 1"));
            List<String> second = filter(feed, list, UiStrings.limitedTimeActivityText);
            assertEquals(7, GiftTestSupport.items(list).getCount());
            assertTrue(second.contains("Activity 1"));
            assertFalse(second.contains("Activity 3"));
            List<String> third = filter(feed, list, UiStrings.longTermActivityText);
            assertEquals(6, GiftTestSupport.items(list).getCount());
            assertTrue(third.contains("Activity 3"));
            assertFalse(third.contains("Activity 2"));

            // Back on all, the end of the list brings the second page; the notice is no activity.
            filter(feed, list, UiStrings.allText);
            GiftTestSupport.scrollToEnd(list);
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // 25 is the 20 rows of the first page plus 5 from the second.
                    return GiftTestSupport.items(list).getCount() == 25;
                }
            });
            all = GiftTestSupport.rowTexts(list);
            assertTrue(all.contains("Activity 25"));
            assertTrue(all.contains("Activity 1"));
            assertFalse(all.contains("Server maintenance"));
            // "Activity 24" came with the second page, so the long-term filter also sees items
            // loaded by load-more.
            assertTrue(filter(feed, list, UiStrings.longTermActivityText).contains("Activity 24"));
            filter(feed, list, UiStrings.allText);

            // A pull loads the first page again.
            final int loads = count(server, "sdk/game_news");
            SdkTestSupport.pull(list);
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // A count of 20 rather than 25 shows that the refresh replaced both pages with
                    // the first, not appended to them.
                    return GiftTestSupport.items(list).getCount() == 20;
                }
            });
            // Exactly one more request: the pull reloads once.
            assertEquals(loads + 1, count(server, "sdk/game_news"));
        } finally {
            server.stop();
        }
    }
}
