package com.c3733.sdk.dialogs;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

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

    @Test
    public void expiredOrInvalidSessionAsksToLogInAgain() throws Exception {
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
        } finally {
            server.stop();
        }
    }
}
