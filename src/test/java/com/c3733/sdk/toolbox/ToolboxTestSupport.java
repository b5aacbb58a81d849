package com.c3733.sdk.toolbox;

import android.app.Activity;
import android.widget.GridView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.item.RecommendItemView;
import com.c3733.sdk.core.ui.item.SpeedControlPanel;
import com.c3733.sdk.core.widget.NoScrollGridView;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;

/**
 * What the tool tests share: the float panel over the game, its tool grid, the speed page, and
 * finding views.
 */
final class ToolboxTestSupport {

    static Activity game() {
        return (Activity) GameSDK.defaultSDK().getActivityContext();
    }

    /** Runs the main thread a frame at a time until the condition holds. */
    static void waitFor(final Callable<Boolean> condition) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                SdkTestSupport.idle(20);
                return condition.call();
            }
        });
    }

    /**
     * Opens the float panel as the ball does, and waits for the Mine tab's tool grid (the
     * second grid of the tab) to list the server's tools.
     */
    static GridView openToolGrid(FloatPanel panel) throws Exception {
        if (!panel.isShowing()) {
            panel.show();
        }
        final FloatContainer mine = panel.getContentView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<NoScrollGridView> grids = SdkTestSupport.findAll(mine, NoScrollGridView.class);
                return grids.size() > 1 && grids.get(1).getAdapter() != null && grids.get(1).getAdapter().getCount() > 0;
            }
        });
        return SdkTestSupport.findAll(mine, NoScrollGridView.class).get(1);
    }

    /** The tool card of the grid that shows this title. */
    static RecommendItemView card(GridView grid, String title) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            RecommendItemView card = SdkTestSupport.find(grid.getAdapter().getView(i, null, grid), RecommendItemView.class);
            if (card != null && SdkTestSupport.text(card, title) != null) {
                return card;
            }
        }
        return null;
    }

    /** Taps the speed tool in the panel's tool grid and waits for the speed page. */
    static SpeedControlPanel openSpeedPage(FloatPanel panel, String speedTool) throws Exception {
        GridView tools = openToolGrid(panel);
        RecommendItemView card = card(tools, speedTool);
        assertNotNull(card);
        card.performClick();
        final FloatContainer mine = panel.getContentView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SpeedControlPanel page = SdkTestSupport.find(mine, SpeedControlPanel.class);
                return page != null && page.isShown();
            }
        });
        return SdkTestSupport.find(mine, SpeedControlPanel.class);
    }

}
