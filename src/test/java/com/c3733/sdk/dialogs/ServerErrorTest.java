package com.c3733.sdk.dialogs;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.params.PayParams;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ServerErrorTest {

    private static void waitShown(final String text) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SdkTestSupport.shown(text) != null;
            }
        });
    }

    private static void waitLoggedOut() throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CoreApi.getUserInfo() == null;
            }
        });
    }

    /** The request ended in the caller's onFailure with this code. */
    private static void assertFailed(int code, SdkTestSupport.Outcome outcome) {
        assertEquals(Integer.valueOf(code), outcome.code);
        assertEquals("failure: ", outcome.msg);
    }

    @Test
    public void serverErrorCodesShowTheirDialogs() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            // A read of the player's data with an expired token: -8, the login-expired dialog.
            SdkTestSupport.loginAs(server, "player3", true);
            server.expireSessions();
            ApiClient.fetchUserInfo(GameSDK.defaultSDK().getContext(), new SdkTestSupport.Outcome());
            waitShown(UiStrings.loginExpiredText);
            SdkTestSupport.tap(UiStrings.reloginText);
            waitLoggedOut();
            assertFalse(SDKConfig.isAutoLogin());

            // A change with an invalid session: -2, the relogin dialog, whose confirm closes login.
            SdkTestSupport.loginAs(server, "player4", true);
            SDKConfig.setAutoLogin(true);
            server.expireSessions();
            ApiClient.submitCertification("Li Lei", "110101199001010011", new SdkTestSupport.Outcome());
            waitShown(UiStrings.confirmText);
            SdkTestSupport.tap(UiStrings.confirmText);
            waitLoggedOut();
            assertFalse(SDKConfig.isAutoLogin());
            assertNull(CoreApi.getSDKParam().sessionId);

            // A read of a frozen account's data: -3, the relogin dialog for an account error.
            SdkTestSupport.loginAs(server, "player5", true);
            SDKConfig.setAutoLogin(true);
            server.players.get("player5").frozen = true;
            ApiClient.fetchUserInfo(GameSDK.defaultSDK().getContext(), new SdkTestSupport.Outcome());
            waitShown(UiStrings.accountErrorReason + "，" + UiStrings.pleaseReloginText + "！");
            SdkTestSupport.tap(UiStrings.confirmText);
            waitLoggedOut();
            assertFalse(SDKConfig.isAutoLogin());

            // An order of a player without a real name where paying needs one: -9, its dialog,
            // and the caller hears the failure.
            SdkTestSupport.loginAs(server, "player6", false);
            server.realNameToPay = true;
            PayParams params = new PayParams();
            params.cp_order_id = "game-gems";
            params.productname = "gems";
            params.amount = 6;
            SdkTestSupport.Outcome order = new SdkTestSupport.Outcome();
            ApiClient.createOrder(params, order);
            assertFailed(-9, order.await());
            waitShown("give your real name before paying");

            // The platform under maintenance: -30, its notice, and the caller hears the failure
            // (a read and a change alike).
            server.maintenance = "Down for maintenance until 10:00";
            SdkTestSupport.Outcome read = new SdkTestSupport.Outcome();
            ApiClient.fetchUserInfo(GameSDK.defaultSDK().getContext(), read);
            assertFailed(-30, read.await());
            SdkTestSupport.Outcome change = new SdkTestSupport.Outcome();
            ApiClient.fetchMenuList(change);
            assertFailed(-30, change.await());
            waitShown("Down for maintenance until 10:00");
        } finally {
            server.stop();
        }
    }
}
