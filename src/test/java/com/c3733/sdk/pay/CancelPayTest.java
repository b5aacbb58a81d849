package com.c3733.sdk.pay;

import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game hears the pay was cancelled when the cashier page says so (the bridge's cancelPay),
 * and when the pay window closes: the player's back, or the page closing its window.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelPayTest {

    @Test
    public void cancelAndClosingReportCancel() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "buyer04", true);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();
            Dialog first = PayTestSupport.pay(PayTestSupport.product("gems", 6), heard);

            PayTestSupport.client(first).cancelPay();
            assertEquals("cancel", heard.await(1));

            Dialog second = PayTestSupport.pay(PayTestSupport.product("gems", 6), heard);
            second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals("cancel", heard.await(2));
            assertFalse(second.isShowing());

            // The page closes its own window (window.close()).
            Dialog third = PayTestSupport.pay(PayTestSupport.product("gems", 6), heard);
            WebView page = PayTestSupport.cashierPage(third);
            shadowOf(page).getWebChromeClient().onCloseWindow(page);
            assertEquals("cancel", heard.await(3));
            assertFalse(third.isShowing());
            assertEquals(3, heard.lines.size());
        } finally {
            server.stop();
        }
    }
}
