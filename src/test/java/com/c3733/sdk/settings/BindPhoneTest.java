/*
 * Walks the phone-binding page against the stub platform server. The settings row opens
 * BindPhoneView, and the area-code popup stores the picked code in SDKConfig. The send button
 * starts a 60-second countdown while the server records an SMS code for the phone. The confirm
 * button binds only with that recorded code. Each step waits on the main-thread clock through
 * SettingsTestSupport, and the settings list is read again at the end to see it reloaded with the
 * bound phone.
 */
package com.c3733.sdk.settings;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CountryBean;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.account.BindPhoneView;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bind-phone row opens the bind page; the player picks an area code, asks for a code
 * (the send button counts down and comes back), and binds with the code the phone got. A wrong
 * code shows the platform's message; once bound the list shows the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void thePlayerBindsAPhoneWithTheCodeSentToIt() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "bindplayer", true);
            FloatPanel panel = SettingsTestSupport.openPanel();
            final SettingsPage page = SettingsTestSupport.openSettings(panel);
            // rightText reads the row's right-hand value. An unbound account shows not bound, and
            // its row is titled Bind phone.
            assertEquals("not bound", rightText(page, "Bind phone"));
            SettingsTestSupport.row(page, "Bind phone").performClick();
            final BindPhoneView bind = await(page, BindPhoneView.class);

            // The area code: the list drops down under the phone row.
            tap(bind, "+86");
            // Tapping +86 opens a PopupWindow, which Robolectric's shadow application tracks as
            // the latest one. Its content view is the country ListView.
            PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(picker.isShowing());
            ListView countries = (ListView) picker.getContentView();
            ListAdapter adapter = countries.getAdapter();
            // This finds the adapter index of the country whose code is 852. It stays -1 if no
            // country has that code, and the last match would win over earlier ones.
            int hongKong = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                if ("852".equals(((CountryBean) adapter.getItem(i)).code)) {
                    hongKong = i;
                }
            }
            // A null view and id 0 are enough for the list's item handling. It must close the
            // popup, show +852 and save 852 as the country code.
            countries.performItemClick(null, hongKong, 0);
            assertFalse(picker.isShowing());
            assertTrue(visibleText(bind, "+852") != null);
            assertEquals("852", SDKConfig.getCountryCode());

            // The code: the button counts down from 60 and comes back after it.
            final String phone = "51234567";
            type(bind, UiStrings.enterPhoneNumberHint, phone);
            tap(bind, UiStrings.getVerifyCodeText);
            // The button's text is the countdown format filled with 60, and the button is disabled
            // while it counts.
            TextView send = visibleText(bind, String.format(UiStrings.resendCountdownFormat, 60));
            assertTrue(send != null && !send.isEnabled());
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The server keeps the code it sent for each phone number, so a non-null value
                    // means the send request reached it.
                    return server.smsCode(phone) != null;
                }
            });
            // 61000 ms runs the clock past the 60-second countdown. Afterwards the button must
            // read its original text and be enabled again.
            SdkTestSupport.idle(61000);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    TextView button = visibleText(bind, UiStrings.getVerifyCodeText);
                    return button != null && button.isEnabled();
                }
            });

            // A wrong code is refused with the platform's message.
            type(bind, UiStrings.enterVerifyCodeHint, "000000");
            // A made-up 000000 is refused with the server's own message, and the server's stored
            // mobile stays empty.
            tap(bind, UiStrings.confirmText);
            awaitToast("wrong code");
            assertEquals("", server.players.get("bindplayer").mobile);

            // Only the code the server recorded for this phone is accepted. Binding sets the phone
            // both on the server and in UserInfo.
            type(bind, UiStrings.enterVerifyCodeHint, server.smsCode(phone));
            tap(bind, UiStrings.confirmText);
            awaitToast(UiStrings.bindSuccessText);
            assertEquals(phone, server.players.get("bindplayer").mobile);
            assertEquals(phone, UserInfo.getInstance().mobile);
            // The settings list reloads and shows the phone.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // Row 2 of the reloaded list is the phone row, and its right-hand text becomes
                    // the bound number. The empty check keeps get(2) from failing while the list
                    // has no rows.
                    return !SettingsTestSupport.rows(page).isEmpty()
                            && phone.equals(SettingsTestSupport.rows(page).get(2)[1]);
                }
            });
            // Once a phone is bound, the same row is titled Change phone.
            assertEquals(phone, rightText(page, "Change phone"));
        } finally {
            // finally stops the server even when an assertion fails.
            server.stop();
        }
    }
}
