/*
 * Credits 120 gold to a logged-in player on the stub server, then opens the Welfare tab and waits
 * until the WelfareView shows "My gold: 120". It then taps the view two levels above that text and
 * expects the box action "5000" to be started.
 */
package com.c3733.sdk.welfare;

import android.view.View;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.welfare.WelfareView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The gold line over the missions shows the player's gold from the server; tapping it opens the
 * line's link in the game box.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {

    @Test
    public void goldLineShowsThePlayersGoldAndOpensItsLink() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "gold1", true);
            // The gold is credited before the tab opens, so the page's first load already carries
            // 120.
            server.welfare.creditGold(server.players.get("gold1"), 120);
            TabContainerView tab = WelfareTestSupport.openWelfareTab();
            final WelfareView page = SdkTestSupport.find(tab, WelfareView.class);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.visibleText(page, "My gold: 120") != null;
                }
            });
            // The line is looked up again after the wait, because the text only exists once the
            // answer has been shown.
            TextView line = SdkTestSupport.visibleText(page, "My gold: 120");

            // Takes away one pending started intent, so the call after the tap reads the intent
            // that the tap started.
            WelfareTestSupport.boxAction();
            ((View) line.getParent().getParent()).performClick();
            // The tap must start a box intent whose ac parameter is "5000".
            assertEquals("5000", WelfareTestSupport.boxAction());
        } finally {
            server.stop();
        }
    }
}
