/*
 * Checks the unbind flow. The server's player gets a phone before the panel opens, so the settings
 * row reads Change phone and opens BindPhoneView in unbind mode with the phone filled in. The SMS
 * code and the confirm button only raise a reminder dialog. The unbind reaches the server after
 * the dialog is confirmed, and the settings list then reloads to its Bind phone row.
 */
package com.c3733.sdk.settings;

import android.widget.EditText;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.account.BindPhoneView;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * With a phone bound, the same row opens the change page (the phone filled in); with the
 * code sent to the phone and a confirmation, the phone is unbound at the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Test
    public void theBoundPhoneIsUnboundAfterTheCodeAndAConfirmation() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "changeplayer", true);
            final String phone = "13800138000";
            // The phone is set on the server before the settings page loads, so the first load
            // already shows it.
            server.players.get("changeplayer").mobile = phone;
            FloatPanel panel = SettingsTestSupport.openPanel();
            final SettingsPage page = SettingsTestSupport.openSettings(panel);
            assertEquals(phone, rightText(page, "Change phone"));
            SettingsTestSupport.row(page, "Change phone").performClick();
            BindPhoneView change = await(page, BindPhoneView.class);
            assertTrue(visibleText(change, UiStrings.unbindPhoneText) != null);
            // The phone field is the EditText whose hint is the phone-number hint. If several had
            // that hint, the last one would be kept.
            EditText phoneInput = null;
            for (EditText input : SdkTestSupport.findAll(change, EditText.class)) {
                if (UiStrings.enterPhoneNumberHint.equals(String.valueOf(input.getHint()))) {
                    phoneInput = input;
                }
            }
            // The field comes filled with the bound phone rather than empty for the player to
            // type.
            assertEquals(phone, phoneInput.getText().toString());

            tap(change, UiStrings.getVerifyCodeText);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.smsCode(phone) != null;
                }
            });
            type(change, UiStrings.enterVerifyCodeHint, server.smsCode(phone));
            tap(change, UiStrings.confirmText);
            // Asked first: nothing is unbound until the player confirms.
            assertTrue(SdkTestSupport.shown(UiStrings.importantReminderTitle) != null);
            assertEquals(phone, server.players.get("changeplayer").mobile);
            SdkTestSupport.tap(UiStrings.confirmText);
            awaitToast(UiStrings.unbindSuccessText);
            assertEquals("", server.players.get("changeplayer").mobile);
            // The server clears the phone to an empty string, while the local UserInfo clears it
            // to null.
            assertNull(UserInfo.getInstance().mobile);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // Row 2's title goes back to Bind phone once the list reloads, and rightText
                    // then reads not bound.
                    return "Bind phone".equals(SettingsTestSupport.rows(page).get(2)[0]);
                }
            });
            assertEquals("not bound", rightText(page, "Bind phone"));
        } finally {
            server.stop();
        }
    }
}
