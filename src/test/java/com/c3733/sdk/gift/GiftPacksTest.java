/*
 * Opens the Gift tab and reads the PullRefreshLayout inside CouponListPanel, waiting for "Pack 1"
 * to show. The first page must hold 10 packs with their content and remaining count. Scrolling to
 * the end must bring the list to 12 rows with "Pack 1" still there, so the next page is appended
 * rather than swapped in. Then ApiClient.getCard takes pack 103's code outside the list. A pull
 * must send one more sdk/card_index request and show 10 rows with the new code.
 */
package com.c3733.sdk.gift;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.listing.CouponListPanel;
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
 * The Gift tab lists the stand-in's gift packs, pages on load-more and refreshes on pull.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPacksTest {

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

    @Test
    public void packsListPageOnLoadMoreAndRefreshOnPull() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "packplayer", true);
            FloatTripleTabView tab = GiftTestSupport.openGiftTab();
            final PullRefreshLayout list = SdkTestSupport.find(SdkTestSupport.find(tab, CouponListPanel.class),
                    PullRefreshLayout.class);
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return GiftTestSupport.rowTexts(list).contains("Pack 1");
                }
            });
            // The first page: packs 1 to 10, each with its content and what is left of it.
            List<String> rows = GiftTestSupport.rowTexts(list);
            // 10 is the page size: "Pack 10" is present and "Pack 11" is not.
            assertEquals(10, GiftTestSupport.items(list).getCount());
            assertTrue(rows.contains("Pack 10"));
            assertTrue(rows.contains("Gold x300"));
            assertTrue(rows.contains(UiStrings.remainingText + ": 5"));
            assertFalse(rows.contains("Pack 11"));

            // At the end of the list the next page is added below.
            GiftTestSupport.scrollToEnd(list);
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // 12 is 10 plus 2, so the second page holds only two packs.
                    return GiftTestSupport.items(list).getCount() == 12;
                }
            });
            rows = GiftTestSupport.rowTexts(list);
            assertTrue(rows.contains("Pack 1"));
            assertTrue(rows.contains("Pack 12"));

            // The player takes a code elsewhere; a pull loads the first page again, with it.
            SdkTestSupport.Outcome taken = new SdkTestSupport.Outcome();
            // Outcome collects the callback and await blocks until it arrives; the test expects
            // code 1 when a code is taken.
            ApiClient.getCard("103", taken);
            assertEquals(Integer.valueOf(1), taken.await().code);
            // The request count is taken just before the pull, so only the request the pull sends
            // is measured.
            int loads = count(server, "sdk/card_index");
            SdkTestSupport.pull(list);
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The list had no code for pack 103 before, so this row appears only if the
                    // reload fetched fresh data.
                    return GiftTestSupport.rowTexts(list).contains(UiStrings.giftCodeText + ": GIFT103-1");
                }
            });
            // 10 rows, not 12: the refresh replaces the appended page with the first page alone.
            assertEquals(10, GiftTestSupport.items(list).getCount());
            assertEquals(loads + 1, count(server, "sdk/card_index"));
        } finally {
            server.stop();
        }
    }
}
