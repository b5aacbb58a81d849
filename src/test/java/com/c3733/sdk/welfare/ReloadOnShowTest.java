package com.c3733.sdk.welfare;

import android.widget.ListView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.welfare.WelfareView;
import com.c3733.sdk.core.widget.FullHeightListView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * A welfare page whose load got no answer loads again when its window shows again (the player
 * left the game and came back).
 */
@RunWith(RobolectricTestRunner.class)
public class ReloadOnShowTest {

    @Test
    public void missionsLoadAgainWhenTheWindowShowsAgainAfterAFailedLoad() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "reload1", true);
            FloatPanel panel = WelfareTestSupport.openPanel();
            // The server breaks down as the player opens the Welfare tab: the missions get no answer.
            server.brokenReplies = true;
            TabContainerView tab = WelfareTestSupport.tapWelfare(panel);
            final WelfareView page = SdkTestSupport.find(tab, WelfareView.class);
            final ListView daily = SdkTestSupport.findAll(page, FullHeightListView.class).get(0);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.requests().contains("sdk/daily_mission");
                }
            });
            SdkTestSupport.idle(2000);
            assertEquals(0, daily.getAdapter().getCount());

            // The server is back; the player leaves the game and comes back to the panel.
            server.brokenReplies = false;
            WelfareTestSupport.windowVisible(page, false);
            WelfareTestSupport.windowVisible(page, true);
            // Hidden again while the answer comes: a shown dialog window is drawn on every frame
            // here, which makes a long wait very slow.
            WelfareTestSupport.windowVisible(page, false);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return daily.getAdapter().getCount() == 3;
                }
            });
        } finally {
            server.stop();
        }
    }
}
