/*
 * Walks the Welfare tab's pages menu after the player has taken one gift code through ApiClient.
 * "My gifts" must list that single code. Its back image must hide it and show the missions page
 * again. The exchange entry must swap to the goods page, and the earn-coins entry on the goods
 * page must bring back the same missions view.
 */
package com.c3733.sdk.welfare;

import android.widget.ImageView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.gift.GiftListView2;
import com.c3733.sdk.core.ui.listing.GiftHeaderView;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The pages' menu of the Welfare tab: "my gifts" lists the codes the player took, over the pages,
 * and its back button closes it; the other entries switch between the welfare pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCardsTest {

    @Test
    public void myCardsListTheTakenCodesAndTheMenuSwitchesPages() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "cards1", true);
            // Earlier, in the Gift tab, the player took a code of the first pack.
            SdkTestSupport.Outcome took = new SdkTestSupport.Outcome();
            // getCard reports into the Outcome. await() waits for the answer, and code 1 is
            // required before the tab opens, so the gift list can include the code.
            ApiClient.getCard("101", took);
            assertEquals(Integer.valueOf(1), took.await().code);

            TabContainerView tab = WelfareTestSupport.openWelfareTab();
            WelfareView missions = SdkTestSupport.find(tab, WelfareView.class);
            // The menu entry is chosen from the missions page's header, which is also where the
            // back step below returns.
            WelfareTestSupport.choose(tab, missions, UiStrings.myGiftPackText);
            GiftHeaderView gifts = SdkTestSupport.find(tab, GiftHeaderView.class);
            assertTrue(gifts.isShown());
            // The list is the PullRefreshLayout inside the GiftListView2 that sits inside the gift
            // header view.
            final PullRefreshLayout list = SdkTestSupport.find(SdkTestSupport.find(gifts, GiftListView2.class),
                    PullRefreshLayout.class);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The first row must show both the pack name and the code that was taken,
                    // "GIFT101-1".
                    List<String> texts = WelfareTestSupport.texts(WelfareTestSupport.rows(list).get(0));
                    return texts.contains("Pack 1") && texts.contains("GIFT101-1");
                }
            });
            // Only one code was taken, so the wrapped adapter must hold exactly one item.
            assertEquals(1, WelfareTestSupport.items(list).getCount());

            // Back closes the gifts; the missions show again.
            SdkTestSupport.find(gifts, ImageView.class).performClick();
            // Lets the main thread run the click's effects before visibility is checked.
            SdkTestSupport.idle(100);
            assertFalse(gifts.isShown());
            assertTrue(missions.isShown());

            WelfareTestSupport.choose(tab, missions, UiStrings.exchangeItemText);
            WelfareView2 goods = SdkTestSupport.find(tab, WelfareView2.class);
            // Choosing the exchange entry shows the goods page and hides missions.
            assertTrue(goods.isShown());
            assertFalse(missions.isShown());

            // This time the menu is opened from the goods page's own header.
            WelfareTestSupport.choose(tab, goods, UiStrings.earnCoinsText);
            // assertSame proves the earn-coins entry shows the existing WelfareView again rather
            // than a new one.
            assertSame(missions, SdkTestSupport.find(tab, WelfareView.class));
            assertTrue(missions.isShown());
            assertFalse(goods.isShown());
        } finally {
            // Stopped in finally, so the server stops even when an assertion fails.
            server.stop();
        }
    }
}
