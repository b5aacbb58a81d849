/*
 * Checks the speed page's controls against SpeedTool. The bar covers 0.1x to 20x in tenths, the
 * four step buttons move one or ten tenths and stop at the ends, and the toggle switches between
 * 1x and the chosen speed. Help shows the config's explanation, and a later panel opens at the
 * saved speed. The server is started by hand, rather than through startSdk, so speedupExplain is
 * set before the game is initialised and logged in.
 */
package com.c3733.sdk.toolbox;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.item.SpeedControlPanel;
import com.c3733.sdk.core.ui.item.SpeedTipsPanel;
import com.c3733.stubserver.PlatformServer;
import com.melvoto.speed.SpeedTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpeedControlTest {

    private static final float DELTA = 0.001f;

    /**
     * Runs the main looper 50 ms after the click so its effects land before the next assert.
     */
    private static void tap(View view) {
        view.performClick();
        SdkTestSupport.idle(50);
    }

    @Test
    public void theBarAndStepButtonsSetTheSpeedWhichIsKeptAndSwitchingOffGivesNormalSpeed() throws Exception {
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        server.speedupExplain = "Use with care";
        try {
            assertEquals("success", SdkTestSupport.initGame(SdkTestSupport.newGame()));
            SdkTestSupport.loginAs(server, "speeder", true);
            Activity game = ToolboxTestSupport.game();
            FloatPanel panel = new FloatPanel(game);
            SpeedControlPanel speed = ToolboxTestSupport.openSpeedPage(panel, "Game speed");

            // With SpeedTool the panel is in its fine mode: tenths, from 0.1x to 20x (1x at the start).
            SeekBar bar = SdkTestSupport.find(speed, SeekBar.class);
            // Max 199 gives 200 positions, where progress p means (p + 1) / 10: 0 is 0.1x, 9 is
            // 1.0x and 199 is 20x.
            assertEquals(199, bar.getMax());
            assertEquals(9, bar.getProgress());
            ViewGroup row = (ViewGroup) bar.getParent();
            // Children 0, 1, 3 and 4 of the bar's row are the step buttons: minus ten tenths,
            // minus one, plus one and plus ten.
            View down10 = row.getChildAt(0);
            View down1 = row.getChildAt(1);
            View up1 = row.getChildAt(3);
            View up10 = row.getChildAt(4);

            // Progress 24 is 2.5x. Then up ten gives 34 (3.5x), down one 33 (3.4x), down ten 23
            // (2.4x), and up one 24 (2.5x).
            bar.setProgress(24);
            assertEquals(2.5f, SpeedTool.getSpeed(), DELTA);
            assertNotNull(SdkTestSupport.text(speed, "2.5"));
            tap(up10);
            assertEquals(3.5f, SpeedTool.getSpeed(), DELTA);
            tap(down1);
            assertEquals(3.4f, SpeedTool.getSpeed(), DELTA);
            tap(down10);
            assertEquals(2.4f, SpeedTool.getSpeed(), DELTA);
            tap(up1);
            assertEquals(2.5f, SpeedTool.getSpeed(), DELTA);
            // The bottom is 0.1x.
            bar.setProgress(5);
            // From 5 (0.6x), minus ten would be -5, so it stops at progress 0, which is 0.1x.
            tap(down10);
            assertEquals(0.1f, SpeedTool.getSpeed(), DELTA);
            // The top is 20x.
            bar.setProgress(195);
            // From 195 (19.6x), plus ten would be 205, so it stops at 199, which is 20x; the label
            // reads "20", not "20.0".
            tap(up10);
            assertEquals(20f, SpeedTool.getSpeed(), DELTA);
            assertNotNull(SdkTestSupport.text(speed, "20"));
            // Back at 2.5x, the toggle and saved-speed checks start from a known speed.
            bar.setProgress(24);

            // Switching off gives the game normal speed; on again, the chosen speed.
            ViewGroup toggleRow = (ViewGroup) SdkTestSupport.text(speed, UiStrings.minimalText).getParent();
            View toggle = toggleRow.getChildAt(0);
            tap(toggle);
            assertEquals(1f, SpeedTool.getSpeed(), DELTA);
            tap(toggle);
            assertEquals(2.5f, SpeedTool.getSpeed(), DELTA);

            // Help: the explanation from the config.
            ViewGroup title = (ViewGroup) SdkTestSupport.text(speed, UiStrings.speedUpText).getParent();
            // Child 1 of the title row opens help; the tips panel appears inside the panel's
            // content view, so the wait checks it is both present and shown.
            tap(title.getChildAt(1));
            final View mine = panel.getContentView();
            ToolboxTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    SpeedTipsPanel tips = SdkTestSupport.find(mine, SpeedTipsPanel.class);
                    return tips != null && tips.isShown();
                }
            });
            SpeedTipsPanel tips = SdkTestSupport.find(mine, SpeedTipsPanel.class);
            TextView explain = SdkTestSupport.text(tips, "Use with care");
            assertNotNull(explain);
            assertTrue(explain.isShown());

            // The next start shows the speed that was chosen.
            panel.release();
            SpeedControlPanel next = ToolboxTestSupport.openSpeedPage(new FloatPanel(game), "Game speed");
            assertTrue(next != speed);
            assertEquals(24, SdkTestSupport.find(next, SeekBar.class).getProgress());
            assertNotNull(SdkTestSupport.text(next, "2.5"));
        } finally {
            server.stop();
        }
    }
}
