/*
 * Opens the Welfare tab and switches to the goods page through the pages' menu. It waits for the
 * first page of goods, scrolls to the end twice, and checks each of the 12 rows for its name and
 * gold price. The footer must then say the bottom was reached. Tapping the first row's exchange
 * button must start the box action "5001".
 */
package com.c3733.sdk.welfare;

import android.view.View;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.welfare.WelfareView;
import com.c3733.sdk.core.ui.welfare.WelfareView2;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The goods page, chosen in the pages' menu, lists the goods the server offers with their price
 * in gold, ten a page, the next page on scrolling to the end; exchanging one opens the box.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Test
    public void goodsListTheirGoldPriceAndPageOnLoadMore() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "goods1", true);
            TabContainerView tab = WelfareTestSupport.openWelfareTab();
            // The menu is opened from the missions page's header and the exchange entry is tapped
            // there.
            WelfareTestSupport.choose(tab, SdkTestSupport.find(tab, WelfareView.class), UiStrings.exchangeItemText);
            WelfareView2 page = SdkTestSupport.find(tab, WelfareView2.class);
            assertTrue(page.isShown());

            final PullRefreshLayout list = SdkTestSupport.find(page, PullRefreshLayout.class);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // At least ten items mark the first page as loaded before scrolling asks for
                    // more.
                    return WelfareTestSupport.items(list).getCount() >= 10;
                }
            });
            WelfareTestSupport.scrollToEnd(list);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Exactly 12 after the second page, so that page added two goods.
                    return WelfareTestSupport.items(list).getCount() == 12;
                }
            });
            // Rows come from the wrapped adapter, so header and footer rows are not among them and
            // index i is good i+1.
            List<View> goods = WelfareTestSupport.rows(list);
            // Row i must show "Game pack i+1" and a price of 100×(i+1). For example, i=2 must show
            // "Game pack 3" and "消耗300" followed by coinsText.
            for (int i = 0; i < 12; i++) {
                List<String> texts = WelfareTestSupport.texts(goods.get(i));
                assertTrue(texts.contains("Game pack " + (i + 1)));
                assertTrue(texts.contains("消耗" + (100 * (i + 1)) + UiStrings.coinsText));
            }
            // The end: a further page is empty.
            WelfareTestSupport.scrollToEnd(list);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // lastRow reads the full adapter, footer included, so the reached-bottom text
                    // is found even if the footer is off screen.
                    return WelfareTestSupport.texts(WelfareTestSupport.lastRow(list)).contains(UiStrings.reachedBottomText);
                }
            });
            // The empty third page must leave the count at 12.
            assertEquals(12, WelfareTestSupport.items(list).getCount());

            WelfareTestSupport.boxAction();
            WelfareTestSupport.button(goods.get(0), UiStrings.exchangeText).performClick();
            // The exchange tap must start a box intent with ac "5001"; the boxAction call before
            // it took one pending intent away.
            assertEquals("5001", WelfareTestSupport.boxAction());
        } finally {
            server.stop();
        }
    }
}
