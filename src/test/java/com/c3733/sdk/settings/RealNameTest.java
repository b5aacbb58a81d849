package com.c3733.sdk.settings;

import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.account.RealNameView;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.c3733.sdk.settings.SettingsTestSupport.await;
import static com.c3733.sdk.settings.SettingsTestSupport.awaitToast;
import static com.c3733.sdk.settings.SettingsTestSupport.rightText;
import static com.c3733.sdk.settings.SettingsTestSupport.tap;
import static com.c3733.sdk.SdkTestSupport.visibleText;
import static com.c3733.sdk.settings.SettingsTestSupport.type;
import static com.c3733.sdk.settings.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A player who has given no real name opens the real-name page from the settings row,
 * enters a name and an id card number and submits; the platform keeps them and the account shows
 * as verified. An empty field is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Test
    public void thePlayerGivesTheRealNameOnThePage() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "realplayer", true);
            // Status 2: the platform lets this player play on without a real name; the settings
            // row opens the real-name page for it (status 0 gets the real-name alert instead).
            final PlatformServer.Player player = server.players.get("realplayer");
            player.authStatus = 2;
            FloatPanel panel = SettingsTestSupport.openPanel();
            final SettingsPage page = SettingsTestSupport.openSettings(panel);
            assertEquals("not verified", rightText(page, "Real name"));
            SettingsTestSupport.row(page, "Real name").performClick();
            final RealNameView form = await(page, RealNameView.class);
            // No real name given yet: the form is open.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    TextView submit = visibleText(form, UiStrings.submitText);
                    return submit != null && submit.isEnabled();
                }
            });

            tap(form, UiStrings.submitText);
            awaitToast(UiStrings.enterRealNameHint);
            type(form, UiStrings.enterRealNameHint, "张三");
            tap(form, UiStrings.submitText);
            awaitToast(UiStrings.enterIdNumberHint);
            assertFalse(server.requests().contains("sdk/certify"));

            type(form, UiStrings.enterIdNumberHint, "110101199001011234");
            tap(form, UiStrings.submitText);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return player.authStatus == 1;
                }
            });
            assertEquals("张三", player.realName);
            assertEquals("110101199001011234", player.idCard);
            // Back on the list, which reloads: the account is verified, and the row says so.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return "verified".equals(SettingsTestSupport.rows(page).get(3)[1]);
                }
            });
            SettingsTestSupport.row(page, "Real name").performClick();
            awaitToast(UiStrings.authenticatedTip);
        } finally {
            server.stop();
        }
    }
}
