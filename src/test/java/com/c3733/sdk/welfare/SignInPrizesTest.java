package com.c3733.sdk.welfare;

import android.view.View;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.welfare.PrizeView;
import com.c3733.sdk.core.ui.welfare.WelfareView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The sign-in prize page, chosen in the pages' menu, lists the days and their prizes from the
 * server, page after page; the day the player can sign starts the sign action in the box, a signed
 * day does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInPrizesTest {

    @Test
    public void prizesListDaysAndSignOnlyAnUnsignedDay() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "signer1", true);
            TabContainerView tab = WelfareTestSupport.openWelfareTab();
            WelfareView missions = SdkTestSupport.find(tab, WelfareView.class);
            WelfareTestSupport.choose(tab, missions, UiStrings.checkInGiftText);
            PrizeView page = SdkTestSupport.find(tab, PrizeView.class);
            assertTrue(page.isShown());
            assertFalse(missions.isShown());

            // Ten days, seven a page: scrolling to the end adds the rest.
            final PullRefreshLayout list = SdkTestSupport.find(page, PullRefreshLayout.class);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return WelfareTestSupport.items(list).getCount() >= 7;
                }
            });
            // A next page that fails ends its loading, so scrolling back down asks for it again.
            server.brokenReplies = true;
            WelfareTestSupport.scrollToEnd(list);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.text(list, UiStrings.loadingMoreText) == null;
                }
            });
            server.brokenReplies = false;
            list.scrollListBy(-list.getHeight());
            WelfareTestSupport.scrollToEnd(list);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return WelfareTestSupport.items(list).getCount() == 10;
                }
            });
            List<View> days = WelfareTestSupport.rows(list);
            for (int i = 0; i < 10; i++) {
                assertTrue(WelfareTestSupport.texts(days.get(i)).contains("累计签到" + (i + 1) + "天"));
                assertTrue(WelfareTestSupport.texts(days.get(i)).contains((10 * (i + 1)) + " gold"));
            }

            // Day one is not signed yet: its button starts the sign action (23) for the game.
            WelfareTestSupport.boxAction();
            WelfareTestSupport.button(days.get(0), "Sign in").performClick();
            assertEquals("23", WelfareTestSupport.boxAction());

            // Once the player signed in the box, the refreshed day one is signed: it keeps a button
            // with the server's text, whose tap starts nothing.
            server.welfare.signIn(server.players.get("signer1"));
            SdkTestSupport.pull(list);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return WelfareTestSupport.button(WelfareTestSupport.rows(list).get(0), "Signed") != null;
                }
            });
            SdkTestSupport.idle(1000);
            WelfareTestSupport.button(WelfareTestSupport.rows(list).get(0), "Signed").performClick();
            assertNull(WelfareTestSupport.boxAction());
        } finally {
            server.stop();
        }
    }
}
