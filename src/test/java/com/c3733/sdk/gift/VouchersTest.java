/*
 * Drives the voucher page of the floating panel's gift tab against a PlatformServer, changing the
 * server's voucher state between steps. Each change (a voucher taken, paid with or expired) is
 * made before the view that should show it is refreshed or opened, because the lists show what
 * they load. listShowing finds a shown list by one of its row texts, and stampShown checks a row's
 * stamp by drawable identity.
 */
package com.c3733.sdk.gift;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.coupon.card.CouponHistoryView;
import com.c3733.sdk.core.ui.coupon.card.CouponItemView;
import com.c3733.sdk.core.ui.coupon.card.CouponListView;
import com.c3733.sdk.core.ui.coupon.card.CouponListView2;
import com.c3733.sdk.core.ui.coupon.card.CouponTabView;
import com.c3733.sdk.core.ui.coupon.card.CouponTabView2;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget.ScrollLockView;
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
 * The voucher page lists the stand-in's vouchers of both types (a swipe to the second);
 * "take" starts box action 5007 and the box's refresh broadcast shows it taken; my vouchers lists
 * the player's vouchers under usable, used and expired, the used and expired ones stamped; a
 * voucher's records list what it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class VouchersTest {

    /** The shown list of the page, once it lists text. */
    private static ListView listShowing(final View page, final String text) throws Exception {
        // Polls until some shown PullRefreshLayout under the page has a row with that text, then
        // scans again to return it, so PullRefreshLayout must be a ListView. Where several lists
        // match, the first one findAll yields wins; null comes back only if the page changed
        // between the wait and the scan.
        GiftTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (PullRefreshLayout list : SdkTestSupport.findAll(page, PullRefreshLayout.class)) {
                    if (list.isShown() && GiftTestSupport.rowTexts(list).contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
        for (PullRefreshLayout list : SdkTestSupport.findAll(page, PullRefreshLayout.class)) {
            if (list.isShown() && GiftTestSupport.rowTexts(list).contains(text)) {
                return list;
            }
        }
        return null;
    }

    /** Whether the row shows its stamp with the named picture. */
    private static boolean stampShown(View row, String name) {
        for (ImageView image : SdkTestSupport.findAll(row, ImageView.class)) {
            // Compares by reference, so this holds only when the row's image was given the very
            // Drawable instance ResourceLoader caches under that name; an equal-looking copy does
            // not count, and neither does a hidden image.
            if (image.isShown() && image.getDrawable() == ResourceLoader.getCachedDrawable(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vouchersTakeMyVouchersAndRecords() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "voucherplayer", true);
            PlatformServer.Player player = server.players.get("voucherplayer");
            final FloatTripleTabView tab = GiftTestSupport.openGiftTab();
            SdkTestSupport.visibleText(tab, UiStrings.voucherText).performClick();
            SdkTestSupport.idle(500);
            final CouponTabView vouchers = SdkTestSupport.find(tab, CouponTabView.class);

            // The normal vouchers, each with its take button.
            ListView normal = listShowing(vouchers, "Voucher 1");
            List<String> rows = GiftTestSupport.rowTexts(normal);
            assertTrue(rows.contains("Voucher 3"));
            assertFalse(rows.contains("SVIP voucher 4"));
            assertEquals(3, GiftTestSupport.items(normal).getCount());

            // A swipe shows the SVIP vouchers.
            GiftTestSupport.swipeLeft(SdkTestSupport.find(vouchers, ScrollLockView.class));
            ListView svip = listShowing(vouchers, "SVIP voucher 4");
            assertTrue(GiftTestSupport.rowTexts(svip).contains("SVIP voucher 5"));
            assertEquals(2, GiftTestSupport.items(svip).getCount());
            // Back to page 0, so that the normal list is the shown one again when Voucher 1's take
            // button is looked up.
            SdkTestSupport.find(vouchers, ScrollLockView.class).setCurrentItem(0);
            SdkTestSupport.idle(500);

            // "Take" opens the box on action 5007; once the player took it there, the box's
            // refresh broadcast shows it taken.
            GiftTestSupport.boxAction();
            CouponItemView first = GiftTestSupport.rowOf(normal, CouponItemView.class, "Voucher 1");
            SdkTestSupport.visibleText(first, UiStrings.claimVoucherText).performClick();
            SdkTestSupport.idle(100);
            assertEquals("5007", GiftTestSupport.boxAction());
            // The take is recorded on the server before the broadcast, so the reload the broadcast
            // triggers sees voucher 201 as taken.
            server.gifts.takeVoucher(player, "201");
            // The action is the app's package name followed by .3733RefreshCouponList, sent
            // through the SDK's context.
            GameSDK.defaultSDK().getContext().sendBroadcast(
                    new Intent(GameSDK.defaultSDK().getContext().getPackageName() + ".3733RefreshCouponList"));
            // A final alias of normal for the anonymous Callable to capture; the condition passes
            // once any row of that list reads UiStrings.TAKEN_BUTTON.
            final ListView taken = normal;
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return GiftTestSupport.rowTexts(taken).contains(UiStrings.TAKEN_BUTTON);
                }
            });

            // What the player paid with voucher 2 shows in its records.
            server.gifts.takeVoucher(player, "202");
            // Voucher 202 is paid with twice, 4 for Order A and 6 for Order B; these two payments
            // are the records checked below, and Voucher 2 is the one row expected on the used
            // list later.
            server.gifts.payWithVoucher(player, "202", "Order A", 4);
            server.gifts.payWithVoucher(player, "202", "Order B", 6);
            // Voucher 204, the row shown as SVIP voucher 4, is taken and then expired, which puts
            // it on the expired list of my vouchers.
            server.gifts.takeVoucher(player, "204");
            server.gifts.expireVoucher(player, "204");
            CouponItemView second = GiftTestSupport.rowOf(normal, CouponItemView.class, "Voucher 2");
            // A tap on the row itself, not its take button, pushes the records page (a
            // CouponListView2) onto the tab; popPage below returns to the vouchers.
            second.performClick();
            ListView records = listShowing(tab, "Order A");
            assertTrue(SdkTestSupport.find(tab, CouponListView2.class).isShown());
            assertTrue(GiftTestSupport.rowTexts(records).contains("Order B"));
            // The payment of 6 shows as -6.0: a minus sign and one decimal place.
            assertTrue(GiftTestSupport.rowTexts(records).contains("-6.0"));
            assertEquals(2, GiftTestSupport.items(records).getCount());
            tab.popPage();
            SdkTestSupport.idle(500);

            // My vouchers: usable, used and expired.
            ((View) SdkTestSupport.visibleText(vouchers, UiStrings.myVoucherText).getParent()).performClick();
            SdkTestSupport.idle(500);
            CouponTabView2 mine = SdkTestSupport.find(tab, CouponTabView2.class);
            assertTrue(mine.isShown());
            ListView usable = listShowing(mine, "Voucher 1");
            // Usable holds only Voucher 1 (201), which was taken but never paid with or expired.
            assertEquals(1, GiftTestSupport.items(usable).getCount());
            SdkTestSupport.visibleText(mine, UiStrings.usedText).performClick();
            SdkTestSupport.idle(500);
            ListView used = listShowing(mine, "Voucher 2");
            assertEquals(1, GiftTestSupport.items(used).getCount());
            // The used row carries the ic_coupon_used stamp and the expired SVIP row
            // ic_coupon_expired_svip, both matched by drawable identity.
            assertTrue(stampShown(GiftTestSupport.rowOf(used, CouponItemView.class, "Voucher 2"), "ic_coupon_used"));
            SdkTestSupport.visibleText(mine, UiStrings.expiredText).performClick();
            SdkTestSupport.idle(500);
            ListView expired = listShowing(mine, "SVIP voucher 4");
            assertEquals(1, GiftTestSupport.items(expired).getCount());
            assertTrue(stampShown(GiftTestSupport.rowOf(expired, CouponItemView.class, "SVIP voucher 4"), "ic_coupon_expired_svip"));
            // Three CouponHistoryView instances under the page, as many as its usable, used and
            // expired lists.
            assertEquals(3, SdkTestSupport.findAll(mine, CouponHistoryView.class).size());
        } finally {
            server.stop();
        }
    }
}
