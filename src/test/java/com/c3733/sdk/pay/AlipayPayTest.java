package com.c3733.sdk.pay;

import android.app.Dialog;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.params.PayParams;
import com.c3733.stubserver.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier page goes to Alipay's cashier: the pay page hands it to Alipay instead of loading
 * it; Alipay (the stand-in) ends unpaid, the page goes to the order's result page, whose query
 * tells the game the pay failed. Any other link just loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlipayPayTest.RecordedPayTask.class)
public class AlipayPayTest {

    /** Alipay's pay task as the stand-in answers (not paid), noting each order string it gets. */
    @Implements(PayTask.class)
    public static class RecordedPayTask {
        static final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        protected H5PayResultModel h5Pay(String orderInfo, boolean needResult) {
            orders.add(orderInfo);
            return new H5PayResultModel();
        }
    }

    @Test
    public void alipayCashierLinkIsPaidInAlipayAndEndsUnpaid() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "buyer05", true);
            PayParams params = PayTestSupport.product("gems", 6);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();
            Dialog window = PayTestSupport.pay(params, heard);
            final WebView page = PayTestSupport.cashierPage(window);

            String link = server.url() + "/float.php/float/sdk/pay_help.html";
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
            assertEquals(link, PayTestSupport.loadedUrl(page));

            String cashier = "https://mclient.alipay.com/cashier/mobilepay.htm?alipay_exterface_invoke_assign_target=invoke_1&alipay_exterface_invoke_assign_sign=s1";
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, cashier);
            final String resultPage = server.url() + "/float.php/float/sdk/pay_result.html?order_id=" + params.order_id;
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return resultPage.equals(PayTestSupport.loadedUrl(page));
                }
            });
            assertTrue(heard.lines.isEmpty());
            // Alipay got one order string, built from the cashier link (the other link went to no one).
            assertEquals(1, RecordedPayTask.orders.size());
            String order = RecordedPayTask.orders.get(0);
            assertTrue(order, order.startsWith("new_external_info=="));
            JSONObject info = new JSONObject(order.substring("new_external_info==".length()));
            assertEquals(cashier, info.getString("url"));
            assertEquals("h5tonative", new JSONObject(info.getString("bizcontext")).getString("sc"));

            PayTestSupport.client(window).queryOrder();
            assertEquals("error: " + UiStrings.payFailedText, heard.await(1));
        } finally {
            server.stop();
        }
    }
}
