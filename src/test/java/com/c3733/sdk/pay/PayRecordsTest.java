/*
 * Drives the pay records end to end against the local platform server: two orders are made and the
 * first is marked paid, then the records are reached through the title-bar menu of a second pay
 * page that the cashier page's client bridge opens. The paid and unpaid tabs are read through
 * their list adapters. The adapter that wraps the pull-to-refresh header is unwrapped, and each
 * row is built afresh so its texts follow the current data. Closing the unpaid order takes its
 * cancel text and then the confirm's OK, and the same row is polled until it shows the closed
 * state.
 */
package com.c3733.sdk.pay;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.pay.view.PayChannelView;
import com.c3733.sdk.core.ui.pay.view.RecordDetailView;
import com.c3733.sdk.core.ui.pay.view.RecordListView;
import com.c3733.sdk.core.ui.pay.view.WebPayView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.params.PayParams;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay records, opened from the menu of a pay page: the paid tab and the unpaid tab list the
 * player's orders from the server; closing an unpaid order asks first, then the list shows it
 * closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRecordsTest {

    @Test
    public void recordsListOrdersAndCloseAnUnpaidOne() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "buyer07", true);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();
            PayParams gems = PayTestSupport.product("gems", 6);
            PayTestSupport.pay(gems, heard);
            // Marking the gems order paid before the second pay leaves one order in each tab: gems
            // in paid and pass in unpaid.
            server.pay.markPaid(gems.order_id);
            PayParams pass = PayTestSupport.product("pass", 30);
            final Dialog window = PayTestSupport.pay(pass, heard);

            // A page the cashier page opens has the title bar with the menu; its first entry is
            // the records.
            PayTestSupport.client(window).openWindow(server.url() + "/float.php/float/sdk/pay_help.html", "help");
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The search runs in layout order, so once two pay pages exist, index 0 is the
                    // cashier page and index 1 is the help page just opened.
                    return PayTestSupport.find(window.getWindow().getDecorView(), WebPayView.class).size() == 2;
                }
            });
            WebPayView helpPage = (WebPayView) PayTestSupport.find(window.getWindow().getDecorView(), WebPayView.class).get(1);
            // The title bar is the page's first child, and its third child is the menu button
            // whose click shows the popup read from the application's shadow.
            ViewGroup titleBar = (ViewGroup) helpPage.getChildAt(0);
            assertEquals(View.VISIBLE, titleBar.getVisibility());
            titleBar.getChildAt(2).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView entries = (ListView) menu.getContentView();
            assertEquals(UiStrings.rechargeRecordText, texts(entries.getAdapter().getView(0, null, entries)).get(0));
            // Clicking entry 0 needs the item's view, its position and an id; the id is given as
            // 0.
            entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);

            List<View> records = PayTestSupport.find(window.getWindow().getDecorView(), PayChannelView.class);
            assertEquals(1, records.size());
            List<View> tabs = PayTestSupport.find(records.get(0), RecordListView.class);
            // Each tab's PullRefreshLayout is itself the ListView, so it is cast directly; tab 0
            // holds paid orders and tab 1 unpaid ones.
            final ListView paid = (ListView) PayTestSupport.find(tabs.get(0), PullRefreshLayout.class).get(0);
            final ListView unpaid = (ListView) PayTestSupport.find(tabs.get(1), PullRefreshLayout.class).get(0);
            // Rows arrive from the server asynchronously, so each list is polled until the first
            // row its adapter builds is a RecordDetailView.
            waitForRows(paid);
            waitForRows(unpaid);

            List<String> paidRow = texts(row(paid, 0));
            // The amount shows with two decimals after "¥ ": 6 becomes "¥ 6.00" and 30 becomes "¥
            // 30.00".
            assertTrue(paidRow.toString(), paidRow.contains("¥ 6.00") && paidRow.contains("gems")
                    && paidRow.contains(gems.order_id) && paidRow.contains(UiStrings.paySuccessText));
            // The count comes from the wrapped adapter, so the header is not counted and 1 means
            // exactly one order.
            assertEquals(1, rows(paid).getCount());
            List<String> unpaidRow = texts(row(unpaid, 0));
            assertTrue(unpaidRow.toString(), unpaidRow.contains("¥ 30.00") && unpaidRow.contains("pass")
                    && unpaidRow.contains(pass.order_id) && unpaidRow.contains(UiStrings.unpaidText));
            assertEquals(1, rows(unpaid).getCount());

            // Lets one second of queued main-looper work run before the cancel tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            find(row(unpaid, 0), UiStrings.cancelOrderText).performClick();
            SdkTestSupport.tap(UiStrings.okText);
            // Every poll rebuilds row 0 from the adapter, so the new status shows as soon as the
            // list's data changes.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return texts(row(unpaid, 0)).contains(UiStrings.orderCancelledText);
                }
            });
            assertEquals("order closed", ShadowToast.getTextOfLatestToast());
            // After the close, the row's button text reads as cancelled and the button can no
            // longer be tapped.
            TextView closeButton = find(row(unpaid, 0), UiStrings.cancelledText);
            assertFalse(closeButton.isEnabled());
        } finally {
            // The server is stopped in finally, so a failed assertion still frees it for the next
            // test.
            server.stop();
        }
    }

    private static void waitForRows(final ListView list) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, 0) instanceof RecordDetailView;
            }
        });
    }

    /** The list's own rows, without the pull-to-refresh header. */
    private static ListAdapter rows(ListView list) {
        // The cast holds only while the list has a header or footer, which makes getAdapter return
        // a HeaderViewListAdapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View row(ListView list, int position) {
        // Passing null as the recycled view makes the adapter inflate a new row, so the result
        // never reuses a view on screen.
        return rows(list).getView(position, null, list);
    }

    /**
     * Texts come in depth-first layout order, one per TextView under root, with null text becoming
     * "null".
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (View view : PayTestSupport.find(root, TextView.class)) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        return texts;
    }

    private static TextView find(View root, String text) {
        for (View view : PayTestSupport.find(root, TextView.class)) {
            if (text.equals(String.valueOf(((TextView) view).getText()))) {
                return (TextView) view;
            }
        }
        // The first TextView whose text matches exactly is returned; when none matches, the test
        // fails here with the missing text named.
        throw new AssertionError("no view shows " + text);
    }
}
