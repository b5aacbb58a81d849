/*
 * Disables speed-up on a hand-started server before init and login. On the speed page it taps
 * show-on-screen, then the title row's child that leaves the page, and idles 500 ms. It then
 * checks that debug mode is on yet none of the game's window views is a FloatSpeedButton.
 */
package com.c3733.sdk.toolbox;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.monitor.SpeedController;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatSpeedButton;
import com.c3733.sdk.core.ui.item.SpeedControlPanel;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * When the config does not enable speed-up, "show on screen" puts no speed button over the game.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedUpOffTest {

    @Test
    public void withoutSpeedUpInTheConfigShowOnScreenPutsNoButton() throws Exception {
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        // Set before the game is initialised and logged in, so both run against a server that does
        // not enable speed-up.
        server.enableSpeedup = false;
        try {
            assertEquals("success", SdkTestSupport.initGame(SdkTestSupport.newGame()));
            SdkTestSupport.loginAs(server, "floater2", true);
            Activity game = ToolboxTestSupport.game();
            SpeedControlPanel speed = ToolboxTestSupport.openSpeedPage(new FloatPanel(game), "Game speed");
            ((ViewGroup) SdkTestSupport.text(speed, UiStrings.minimalText).getParent()).getChildAt(1).performClick();
            ((ViewGroup) SdkTestSupport.text(speed, UiStrings.speedUpText).getParent()).getChildAt(2).performClick();
            // Gives the page as long as 500 ms to add a button before the windows are checked.
            SdkTestSupport.idle(500);
            // Show-on-screen still turns debug mode on; only the button over the game is withheld.
            assertTrue(SpeedController.isDebugMode());
            ShadowWindowManagerImpl windows = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
            // Every window view is checked, so a speed button anywhere among them fails the test.
            for (View view : windows.getViews()) {
                assertTrue("no speed button", !(view instanceof FloatSpeedButton));
            }
        } finally {
            server.stop();
        }
    }
}
