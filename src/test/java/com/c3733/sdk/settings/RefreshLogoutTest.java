/*
 * Covers two account actions against the stub server. The coin count is changed on the server
 * after the account page has loaded, so only the coin row's refresh icon can bring the new value
 * of 42 onto the page. For logout, a receiver is registered on LightBroadcastManager before the
 * settings row is tapped, and nothing may change until the confirm dialog is answered. Afterwards
 * the user info is gone, the panel is closed and the ball is detached.
 */
package com.c3733.sdk.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatBallView;
import com.c3733.sdk.core.ui.floatview.view.RecordListView;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.widget.ItemView;
import com.c3733.sdk.floatview.FloatTestSupport;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static com.c3733.sdk.settings.SettingsTestSupport.await;
import static com.c3733.sdk.settings.SettingsTestSupport.awaitToast;
import static com.c3733.sdk.SdkTestSupport.findAll;
import static com.c3733.sdk.settings.SettingsTestSupport.tap;
import static com.c3733.sdk.settings.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account page's refresh row reloads the player's profile from the platform; the
 * settings' logout row asks first, then logs the player out as CoreApi's logout does (the panel
 * and the ball close, the game hears action.logout).
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshLogoutTest {

    @Test
    public void theRefreshRowReloadsTheProfileAndTheLogoutRowLogsOut() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "refreshplayer", true);
            final FloatPanel panel = SettingsTestSupport.openPanel();
            // The nickname in the Mine tab's header opens the account page.
            tap(panel.getRootView(), "refreshplayer");
            // await returns the RecordListView once it is present under the panel's root.
            final RecordListView account = await(panel.getRootView(), RecordListView.class);
            // The count is changed after the page loaded, so the row shows the old count until it
            // is refreshed.
            server.players.get("refreshplayer").coins = 42;
            final ItemView coins = coinRow(account);
            // The refresh icon has no text to find it by, so every shown ImageView in the coin row
            // that has a click listener is tapped.
            for (ImageView icon : findAll(coins, ImageView.class)) {
                if (icon.hasOnClickListeners() && icon.isShown()) {
                    icon.performClick();
                }
            }
            awaitToast(UiStrings.refreshedText);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // coinRow is looked up again on each check rather than reusing the row found
                    // before the refresh.
                    return SdkTestSupport.visibleText(coinRow(account), "42") != null;
                }
            });

            // A one-element array lets the anonymous receiver set a flag that the wait below
            // reads.
            final boolean[] heard = new boolean[1];
            LightBroadcastManager.getInstance().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    heard[0] = true;
                }
            }, new IntentFilter("action.logout"));
            // The ball is kept here so that its detachment can still be checked once
            // FloatTestSupport.ball() returns null.
            final FloatBallView ball = FloatTestSupport.waitBall();
            SettingsPage page = SettingsTestSupport.openSettings(panel);
            SettingsTestSupport.row(page, "Log out").performClick();
            assertTrue(SdkTestSupport.shown(UiStrings.confirmLogoutText) != null);
            // A full second of clock time passes with the dialog open and the user still logged
            // in, which proves logout waits for the confirm tap.
            SdkTestSupport.idle(1000);
            assertNotNull(CoreApi.getUserInfo());
            SdkTestSupport.tap(UiStrings.confirm);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return heard[0];
                }
            });
            // After action.logout is heard, the user info is cleared, the panel is closed and the
            // ball is gone from its window.
            assertNull(CoreApi.getUserInfo());
            assertFalse(panel.isShowing());
            assertNull(FloatTestSupport.ball());
            assertFalse(ball.isAttachedToWindow());
        } finally {
            server.stop();
        }
    }

    /** The account page's platform-coin row. */
    private static ItemView coinRow(RecordListView account) {
        List<ItemView> rows = findAll(account, ItemView.class);
        for (ItemView row : rows) {
            if (SdkTestSupport.visibleText(row, UiStrings.platformCoinBalanceText) != null) {
                return row;
            }
        }
        // Thrown when no row shows the balance label, so a missing row fails the test with this
        // message rather than with a null.
        throw new AssertionError("no coin row");
    }
}
