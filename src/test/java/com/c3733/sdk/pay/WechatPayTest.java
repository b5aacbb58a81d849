package com.c3733.sdk.pay;

import android.app.Dialog;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The cashier page starts WeChat pay (the bridge's startWechatPay): without WeChat's SDK it ends
 * unpaid, the game hears a pay error and the pay window closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatPayTest {

    @Test
    public void wechatPayEndsUnpaid() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "buyer06", true);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();
            Dialog window = PayTestSupport.pay(PayTestSupport.product("gems", 6), heard);

            PayTestSupport.client(window).startWechatPay("{\"prepayid\":\"wx1\",\"noncestr\":\"n1\"}");

            assertEquals("error: " + UiStrings.payFailedText, heard.await(1));
            assertFalse(window.isShowing());
        } finally {
            server.stop();
        }
    }
}
