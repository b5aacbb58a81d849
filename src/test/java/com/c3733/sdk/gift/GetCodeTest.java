package com.c3733.sdk.gift;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.gift.GiftDetailView;
import com.c3733.sdk.core.ui.listing.CouponListPanel;
import com.c3733.sdk.core.widget.ExchangeItemView;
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
import static org.junit.Assert.assertTrue;

/**
 * A pack's button takes a code from the stand-in and then copies it and shows it in the
 * popup; the pack's detail page shows its text and takes a code with the same button; a second
 * tap gives the same code, and a pack the player may not take opens the server's refusal dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCodeTest {

    private static String clipboard() {
        ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(manager.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void packButtonAndDetailPageGiveTheCode() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "codeplayer", true);
            final FloatTripleTabView tab = GiftTestSupport.openGiftTab();
            final PullRefreshLayout list = SdkTestSupport.find(SdkTestSupport.find(tab, CouponListPanel.class),
                    PullRefreshLayout.class);
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return GiftTestSupport.rowTexts(list).contains("Pack 1");
                }
            });

            // The button takes a code: the row shows it.
            final ExchangeItemView first = GiftTestSupport.rowOf(list, ExchangeItemView.class, "Pack 1");
            SdkTestSupport.visibleText(first, UiStrings.exchangeText).performClick();
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return GiftTestSupport.rowTexts(list).contains(UiStrings.giftCodeText + ": GIFT101-1");
                }
            });
            assertEquals("Code taken", ShadowToast.getTextOfLatestToast());
            // A second tap on the pack's button gives the same code: it copies it and shows the popup.
            ExchangeItemView taken = GiftTestSupport.rowOf(list, ExchangeItemView.class, UiStrings.giftCodeText + ": GIFT101-1");
            SdkTestSupport.visibleText(taken, UiStrings.copyText).performClick();
            SdkTestSupport.idle(100);
            assertEquals("GIFT101-1", clipboard());
            // The popup shows the code; its button copies it again and closes.
            assertTrue("the popup shows the code", SdkTestSupport.shown("GIFT101-1") != null);
            SdkTestSupport.tap(UiStrings.copyGiftCodeText);
            assertEquals(UiStrings.giftCodeCopiedText, ShadowToast.getTextOfLatestToast());
            assertTrue(SdkTestSupport.shown("GIFT101-1") == null);

            // The SVIP pack: the server refuses (-10) and its message opens the dialog.
            ExchangeItemView svip = GiftTestSupport.rowOf(list, ExchangeItemView.class, "Pack 2");
            SdkTestSupport.visibleText(svip, UiStrings.exchangeText).performClick();
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.shown("This pack is for SVIP members") != null;
                }
            });
            assertTrue(SdkTestSupport.shown(UiStrings.goActivateText) != null);
            SdkTestSupport.tap(UiStrings.maybeLaterText);

            // The detail page of pack 3: its text, and the same button takes a code into the popup.
            ExchangeItemView third = GiftTestSupport.rowOf(list, ExchangeItemView.class, "Pack 3");
            ((View) SdkTestSupport.visibleText(third, "Pack 3").getParent().getParent()).performClick();
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    GiftDetailView detail = SdkTestSupport.find(tab, GiftDetailView.class);
                    return detail != null && detail.isShown() && SdkTestSupport.visibleText(detail, "Gold x300") != null;
                }
            });
            final GiftDetailView detail = SdkTestSupport.find(tab, GiftDetailView.class);
            assertTrue(SdkTestSupport.visibleText(detail, "Enter the code in the game's gift page") != null);
            SdkTestSupport.visibleText(detail, UiStrings.exchangeText).performClick();
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.shown("GIFT103-1") != null;
                }
            });
            TextView button = SdkTestSupport.visibleText(detail, UiStrings.unavailableText);
            assertTrue(button != null);
            assertFalse(button.isEnabled());
        } finally {
            server.stop();
        }
    }
}
