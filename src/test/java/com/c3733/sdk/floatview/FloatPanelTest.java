/*
 * Opens the ball's panel, which starts on the Mine page, then taps each navigation tab in turn and
 * checks that the page class it brings up is shown, ending back on Mine. It then checks two ways
 * to close the panel: a back key on the panel's window, and, after reopening, a click on the panel
 * itself, which stands for a tap beside the content. waitClosed uses FloatTestSupport.waitFor,
 * which moves the clock on frame by frame, so the closing can finish.
 */
package com.c3733.sdk.floatview;

import android.view.KeyEvent;
import android.view.View;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FloatPanelTest {

    /** Taps the navigation tab with this title; returns the page of that class on top. */
    private static <T extends View> T tab(String title, Class<T> page) {
        View window = FloatTestSupport.panelWindow();
        ((View) SdkTestSupport.visibleText(window, title).getParent()).performClick();
        SdkTestSupport.idle(100);
        // The window is searched by class, and the page must also be shown, so a hidden page of
        // that class still fails the check.
        T shown = SdkTestSupport.find(window, page);
        assertTrue(title + " shows its page", shown != null && shown.isShown());
        return shown;
    }

    private static void waitClosed(final FloatPanel panel) throws Exception {
        FloatTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !panel.isShowing();
            }
        });
    }

    @Test
    public void ballOpensThePanelOnMineEachTabOpensItsPageBackAndOutsideClose() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "panelplayer", true);
            FloatPanel panel = FloatTestSupport.openPanel();
            FloatContainer mine = panel.getContentView();
            assertTrue(mine.isShown());

            tab(UiStrings.giftVoucherText, FloatTripleTabView.class);
            tab(UiStrings.welfareText, TabContainerView.class);
            tab(UiStrings.settingsText, SettingsPage.class);
            // Ends on Mine, so switching back to the first page is checked too.
            tab(UiStrings.mineText, FloatContainer.class);

            // Back closes the panel.
            FloatTestSupport.panelWindow().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            waitClosed(panel);

            // Opened again, a tap beside the panel closes it.
            panel = FloatTestSupport.openPanel();
            // Lets the main thread run for 600 ms after opening, before the tap beside the panel.
            SdkTestSupport.idle(600);
            panel.performClick();
            waitClosed(panel);
        } finally {
            server.stop();
        }
    }
}
