/*
 * Checks the JavaScript bridge of a web page opened inside the float panel. The test waits for the
 * menu grid to have more than two entries, then clicks the third to open a WebPageView. It checks
 * that the page loaded CouponBean's VIP URL and that this URL is on the test server. It then takes
 * the object registered under "BOX" from the shadow WebView and calls it directly, as page script
 * would. getToken must match the player's server token, showToast must raise that toast, and close
 * must hide the page while the panel stays showing.
 */
package com.c3733.sdk.floatview;

import android.widget.GridView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.jsbridge.BoxJSBradge;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.widget.NoScrollGridView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void aPageInThePanelAsksTheBoxBridgeForTheTokenAToastAndToClose() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "webplayer", true);
            FloatPanel panel = FloatTestSupport.openPanel();
            final GridView menu = SdkTestSupport.find(panel.getContentView(), NoScrollGridView.class);
            FloatTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Three or more entries are required because getView(2) below reads the third
                    // one.
                    return menu.getAdapter() != null && menu.getAdapter().getCount() > 2;
                }
            });
            // The SVIP entry (5012) opens the server's SVIP page in the panel.
            menu.getAdapter().getView(2, null, menu).performClick();
            SdkTestSupport.idle(100);
            final WebPageView page = SdkTestSupport.find(FloatTestSupport.panelWindow(), WebPageView.class);
            assertEquals(CouponBean.getVipUrl(), shadowOf(page.getWebView()).getLastLoadedUrl());
            // The URL must start with server.url(), so the page is served by this test's server.
            assertTrue(CouponBean.getVipUrl().startsWith(server.url()));

            // What the page's script calls on window.BOX.
            BoxJSBradge box = (BoxJSBradge) shadowOf(page.getWebView()).getJavascriptInterface("BOX");
            // getJavascriptInterface returns the object the SDK registered under that name; the
            // cast fails if it is any other type.
            assertEquals(server.players.get("webplayer").userToken, box.getToken());

            box.showToast("saved");
            // The toast is polled for, so the check holds whether the bridge shows it at once or
            // posts it.
            FloatTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "saved".equals(ShadowToast.getTextOfLatestToast());
                }
            });

            box.close();
            FloatTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // close must hide only the web page; the panel check that follows proves the
                    // panel itself stayed open.
                    return !page.isShown();
                }
            });
            assertTrue(panel.isShowing());
        } finally {
            server.stop();
        }
    }
}
