/*
 * Taps help on the speed page through the default startSdk setup and checks the shown
 * SpeedTipsPanel holds the SDK's own speedUpWarningText. Unlike SpeedControlTest, this test never
 * sets the server's speedupExplain.
 */
package com.c3733.sdk.toolbox;

import android.view.View;
import android.view.ViewGroup;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.item.SpeedControlPanel;
import com.c3733.sdk.core.ui.item.SpeedTipsPanel;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SpeedHelpTest {

    @Test
    public void withoutAnExplanationInTheConfigHelpShowsTheSdksOwn() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "helper", true);
            FloatPanel panel = new FloatPanel(ToolboxTestSupport.game());
            SpeedControlPanel speed = ToolboxTestSupport.openSpeedPage(panel, "Game speed");
            ViewGroup title = (ViewGroup) SdkTestSupport.text(speed, UiStrings.speedUpText).getParent();
            // Child 1 of the title row is the help button.
            title.getChildAt(1).performClick();
            final View mine = panel.getContentView();
            // find can return null until the tips panel is added, so the wait checks for null
            // before isShown.
            ToolboxTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    SpeedTipsPanel tips = SdkTestSupport.find(mine, SpeedTipsPanel.class);
                    return tips != null && tips.isShown();
                }
            });
            assertNotNull(SdkTestSupport.text(SdkTestSupport.find(mine, SpeedTipsPanel.class), UiStrings.speedUpWarningText));
        } finally {
            server.stop();
        }
    }
}
