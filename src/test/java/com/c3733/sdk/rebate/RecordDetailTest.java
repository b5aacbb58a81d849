/*
 * Runs the records flow end to end against the stub platform server. A logged-in player with a
 * recorded recharge of 128 applies for activity 316 through ApiClient, and the server issues code
 * CODE-316. The test then opens the float panel, goes to the settings tab and its My orders entry,
 * and switches to the second records list. There it checks the record's row for its code label and
 * copy tag, then opens the detail page from the row's button and checks the page's texts and its
 * copy link. The server started first is stopped in the finally block whatever fails.
 */
package com.c3733.sdk.rebate;

import android.content.ClipboardManager;
import android.content.Context;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.order.OrderDetailView;
import com.c3733.sdk.core.ui.order.OrderItemView;
import com.c3733.sdk.core.ui.order.OrderListView;
import com.c3733.sdk.core.ui.order.OrderTabView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * An issued record's button opens its detail page with the application's fields; the
 * gift-code tag of the row and the code's link on the detail page copy the code.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {

    @Test
    public void detailPageShowsTheRecordAndTheCodeCopies() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "rebate04", true);
            PlatformServer.Player player = server.players.get("rebate04");
            server.rebates.recordRecharge(player, 128);
            SdkTestSupport.Outcome applied = new SdkTestSupport.Outcome();
            ApiClient.createXiaohao(316, applied);
            // The application must come back with code 1 before the server is told to issue a code
            // for activity 316.
            assertEquals(Integer.valueOf(1), applied.await().code);
            server.rebates.issue(player, 316, "CODE-316");

            final FloatPanel panel = RebateTestSupport.openPanel();
            RebateTestSupport.tab(panel, UiStrings.settingsText);
            // The settings content loads after the tab tap, so the clock is stepped until the My
            // orders entry shows before it is tapped.
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.visibleText(panel.getRootView(), "My orders") != null;
                }
            });
            RebateTestSupport.tapRow(panel.getRootView(), "My orders");
            // shown returns the last on-screen OrderTabView, which is the page the My orders entry
            // just opened.
            OrderTabView records = RebateTestSupport.shown(panel.getRootView(), OrderTabView.class);
            SdkTestSupport.visibleText(records, "已发放").performClick();
            SdkTestSupport.idle(500);
            // The tab view holds one OrderListView per tab. Index 1 is the list behind the tab
            // just tapped, and its rows live in its PullRefreshLayout.
            final PullRefreshLayout issued = SdkTestSupport.find(
                    SdkTestSupport.findAll(records, OrderListView.class).get(1), PullRefreshLayout.class);
            RebateTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // rowTexts builds every row from the adapter, so this holds once the issued
                    // record has loaded, whether or not its row is on screen.
                    return RebateTestSupport.rowTexts(issued).contains("Rebate of activity 316");
                }
            });
            // row scrolls the matching row onto the screen and returns null if no on-screen row
            // shows the title, so the null check fails fast.
            OrderItemView row = RebateTestSupport.row(issued, OrderItemView.class, "Rebate of activity 316");
            assertNotNull(row);
            assertTrue(RebateTestSupport.texts(row, true).contains(UiStrings.giftCodeLabel + "：CODE-316"));

            // The row's copy tag copies the code.
            SdkTestSupport.visibleText(row, UiStrings.copyButtonText).performClick();
            SdkTestSupport.idle(100);
            // clipboard() reads the application's ClipboardManager. The copy tag must put the bare
            // code there, without its label.
            assertEquals("CODE-316", clipboard());
            assertEquals(UiStrings.giftCodeCopiedText, ShadowToast.getTextOfLatestToast());

            // The row's button opens the detail page.
            SdkTestSupport.idle(600);
            // The clock moves 600 ms before and after this tap. shown then takes the last
            // on-screen OrderDetailView.
            SdkTestSupport.visibleText(row, UiStrings.detailText).performClick();
            SdkTestSupport.idle(600);
            OrderDetailView detail = RebateTestSupport.shown(panel.getRootView(), OrderDetailView.class);
            assertNotNull(detail);
            // Only on-screen texts count, so each check below proves the detail page shows that
            // value: the title, the activity, the 128 recharge in both of its formats, rebate04-1
            // and the code.
            List<String> texts = RebateTestSupport.texts(detail, true);
            assertTrue(texts.toString(), texts.contains("Rebate of activity 316"));
            assertTrue(texts.toString(), texts.contains("Activity 316"));
            assertTrue(texts.toString(), texts.contains("¥128"));
            assertTrue(texts.toString(), texts.contains("128元"));
            assertTrue(texts.toString(), texts.contains("rebate04-1"));
            assertTrue(texts.toString(), texts.contains("CODE-316"));
            // The application's time, as the server wrote it.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // The value checked is the text right after the apply-time label, in the order the
            // views are found. It must start with today's date in yyyy-MM-dd form, as the server
            // stamped the application when it was made.
            assertTrue(texts.toString(), texts.get(texts.indexOf(UiStrings.applyTimeText + "：") + 1).startsWith(today));

            // The code's link on the detail page copies it too.
            ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                    .setText("");
            // The clipboard was emptied just before, so finding CODE-316 again proves this link
            // copied it rather than the earlier tag. Its toast text differs from the tag's.
            SdkTestSupport.visibleText(detail, UiStrings.tapToCopyText).performClick();
            SdkTestSupport.idle(100);
            assertEquals("CODE-316", clipboard());
            assertEquals(UiStrings.copySuccessText, ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping the server in finally means a failed assertion does not leave it running.
            server.stop();
        }
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns a null clip into the text null, so a missing copy fails the
        // equality check instead of throwing.
        return String.valueOf(clipboard.getText());
    }
}
