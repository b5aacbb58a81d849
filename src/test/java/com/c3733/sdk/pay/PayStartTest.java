/*
 * Checks that the game's pay call against the local platform server writes an order id and a pay
 * token into the given params. It also checks that the call shows a pay window whose cashier web
 * view loads pay_center.html with that order id, and that the game hears nothing yet. Feeding the
 * page its current configuration must then leave the cashier web view with no RIGHT_OF rule.
 */
package com.c3733.sdk.pay;

import android.app.Dialog;
import android.widget.RelativeLayout;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.ui.pay.view.WebPayView;
import com.c3733.sdk.params.PayParams;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The game's pay call creates an order and opens the pay window on the cashier page the server
 * gave for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayStartTest {

    @Test
    public void payOpensCashierPageOfNewOrder() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "buyer01", true);
            PayParams params = PayTestSupport.product("gems", 6);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();

            Dialog window = PayTestSupport.pay(params, heard);

            assertTrue(window.isShowing());
            // Both fields are empty on the params built by product, so being non-empty shows that
            // the pay call filled them in from the new order.
            assertFalse(params.order_id.isEmpty());
            assertFalse(params.pay_token.isEmpty());
            assertEquals(server.url() + "/float.php/float/sdk/pay_center.html?order_id=" + params.order_id,
                    PayTestSupport.loadedUrl(PayTestSupport.cashierPage(window)));
            // Opening the window alone must not reach the listener; the heard lines serve as the
            // failure message.
            assertTrue(heard.lines.toString(), heard.lines.isEmpty());

            // A change of configuration (the keyboard, say) keeps the portrait page whole-width.
            WebPayView page = SdkTestSupport.find(window.getWindow().getDecorView(), WebPayView.class);
            // Dispatching the unchanged configuration runs the page's change handling, and the 100
            // ms idle lets any relayout it posts finish.
            page.dispatchConfigurationChanged(page.getResources().getConfiguration());
            SdkTestSupport.idle(100);
            RelativeLayout.LayoutParams placed = (RelativeLayout.LayoutParams) PayTestSupport.cashierPage(window).getLayoutParams();
            // getRule returns 0 for a rule that is not set, so 0 means the web view is not placed
            // to the right of another view.
            assertEquals(0, placed.getRule(RelativeLayout.RIGHT_OF));
        } finally {
            server.stop();
        }
    }
}
