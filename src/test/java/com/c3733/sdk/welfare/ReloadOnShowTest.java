package com.c3733.sdk.welfare;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.welfare.WelfareView;
import com.c3733.sdk.core.widget.FullHeightListView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * A welfare page whose load got no answer loads again when the panel shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReloadOnShowTest {

    @Test
    public void missionsLoadAgainWhenThePanelShowsAgainAfterAFailedLoad() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "reload1", true);
            final FloatPanel panel = new FloatPanel((Activity) GameSDK.defaultSDK().getActivityContext());
            panel.show();
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return panel.isShowing() && WelfareTestSupport.text(panel.getRootView(), UiStrings.welfareText) != null;
                }
            });
            WelfareTestSupport.idle(1000);

            // The server breaks down as the player opens the Welfare tab: the missions get no answer.
            server.brokenReplies = true;
            ((View) WelfareTestSupport.text(panel.getRootView(), UiStrings.welfareText).getParent()).performClick();
            final WelfareView page = WelfareTestSupport.find(panel.getRootView(), WelfareView.class);
            final ListView daily = WelfareTestSupport.findAll(page, FullHeightListView.class).get(0);
            final PlatformServer down = server;
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return down.requests().contains("sdk/newcomer_mission");
                }
            });
            WelfareTestSupport.idle(2000);
            assertEquals(0, daily.getAdapter().getCount());

            // Back up, the panel is closed and opened again: the missions load.
            server.brokenReplies = false;
            panel.hide();
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !page.isShown();
                }
            });
            panel.show();
            WelfareTestSupport.windowShown(page);
            WelfareTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return page.isShown() && daily.getAdapter().getCount() == 3;
                }
            });
        } finally {
            server.stop();
        }
    }
}
