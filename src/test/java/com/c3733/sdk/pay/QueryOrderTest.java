package com.c3733.sdk.pay;

import android.app.Dialog;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.jsbridge.ClientJSInterface;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.params.PayParams;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The cashier page asks about its order (the bridge's queryOrder): unpaid, the game hears a pay
 * error; once the order is paid, the game hears success.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryOrderTest {

    @Test
    public void queryReportsWhetherTheOrderIsPaid() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "buyer02", true);
            PayParams params = PayTestSupport.product("gems", 6);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();
            Dialog window = PayTestSupport.pay(params, heard);
            ClientJSInterface client = PayTestSupport.client(window);

            // The stand-in knows the order only by its id ("no such order" otherwise).
            client.queryOrder();
            assertEquals("error: " + UiStrings.payFailedText, heard.await(1));

            server.pay.markPaid(params.order_id);
            client.queryOrder(params.order_id);
            // The game hears the success text (the code passes no order id).
            assertEquals("success: " + UiStrings.paySuccessText, heard.await(2));
            assertEquals(2, Collections.frequency(server.requests(), "sdk/query_order"));
        } finally {
            server.stop();
        }
    }
}
