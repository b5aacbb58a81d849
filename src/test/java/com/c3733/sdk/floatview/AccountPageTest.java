/*
 * Logs a player in, sets their nickname and coins on the stub server, opens the ball's panel and
 * waits for the menu grid to fill from the server's menu list. Tapping the first cell should bring
 * up an AccountPage in the panel window that shows the username, nickname and coin count.
 */
package com.c3733.sdk.floatview;

import android.widget.GridView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.ui.account.page.AccountPage;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.widget.NoScrollGridView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {

    @Test
    public void theAccountEntryOpensTheAccountPageWithThePlayersDetails() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "accountplayer", true);
            // Set on the stub server's record of the player, where the page's values are expected
            // to come from.
            server.players.get("accountplayer").nickname = "Ace";
            server.players.get("accountplayer").coins = 7;
            FloatPanel panel = FloatTestSupport.openPanel();
            final GridView menu = SdkTestSupport.find(panel.getContentView(), NoScrollGridView.class);
            // The menu arrives asynchronously, so wait until the adapter exists and holds at least
            // one item before tapping.
            FloatTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return menu.getAdapter() != null && menu.getAdapter().getCount() > 0;
                }
            });
            // The account entry (4102) is the first of the server's menu.
            menu.getAdapter().getView(0, null, menu).performClick();
            // Lets the main thread run for 100 ms, so the page switch finishes before the window
            // is searched.
            SdkTestSupport.idle(100);
            AccountPage page = SdkTestSupport.find(FloatTestSupport.panelWindow(), AccountPage.class);
            assertNotNull(page);
            assertTrue(page.isShown());
            // Each value must appear as visible text on the page, e.g. the coin count 7 set above,
            // shown as "7".
            assertNotNull(SdkTestSupport.visibleText(page, "accountplayer"));
            assertNotNull(SdkTestSupport.visibleText(page, "Ace"));
            assertNotNull(SdkTestSupport.visibleText(page, "7"));
        } finally {
            server.stop();
        }
    }
}
