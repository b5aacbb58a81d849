package com.c3733.sdk.autoclick;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.item.RecommendItemView;
import com.c3733.sdk.core.widget.NoScrollGridView;
import com.c3733.stubserver.PlatformServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the auto-clicker as the player does (the ball's panel, the Mine tab's tool grid, the
 * auto-clicker's card) and finds the views of its windows.
 */
final class AutoClickTestSupport {

    static Activity game() {
        return (Activity) GameSDK.defaultSDK().getActivityContext();
    }

    /**
     * A logged-in player taps the auto-clicker's card in the panel's tool grid; returns the panel,
     * which stays open under the tool's windows.
     */
    static FloatPanel openTool(PlatformServer server, String player) throws Exception {
        SdkTestSupport.loginAs(server, player, true);
        final FloatPanel panel = new FloatPanel(game());
        panel.show();
        final FloatContainer mine = panel.getContentView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<NoScrollGridView> grids = SdkTestSupport.findAll(mine, NoScrollGridView.class);
                return grids.size() > 1 && grids.get(1).getAdapter() != null && grids.get(1).getAdapter().getCount() > 0;
            }
        });
        GridView tools = SdkTestSupport.findAll(mine, NoScrollGridView.class).get(1);
        RecommendItemView card = null;
        for (int i = 0; i < tools.getAdapter().getCount() && card == null; i++) {
            View cell = tools.getAdapter().getView(i, null, tools);
            if (SdkTestSupport.text(cell, "Auto clicker") != null) {
                card = SdkTestSupport.findAll(cell, RecommendItemView.class).get(0);
            }
        }
        assertNotNull(card);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /**
     * The player closes the float panel and the game's window gets the focus back, as the window
     * manager gives it (Robolectric gives it none by itself).
     */
    static void backToGame(FloatPanel panel) {
        panel.hide();
        game().getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views the SDK's windows hold now, the newest window last. */
    static <T> List<T> shown(Class<T> cls) {
        List<T> found = new ArrayList<T>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            found.addAll(SdkTestSupport.findAll(root, cls));
        }
        return found;
    }

    /** The text view in the newest window that shows this text. */
    static TextView shownText(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView view = SdkTestSupport.text(roots.get(i), text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Taps the view of the newest window that shows this text. */
    static void tap(String text) {
        TextView view = shownText(text);
        assertNotNull("no view shows " + text, view);
        ((View) (view.isClickable() ? view : view.getParent())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        SdkTestSupport.waitFor(condition);
    }

}
