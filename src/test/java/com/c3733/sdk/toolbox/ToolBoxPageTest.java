/*
 * Checks the tool box page that the float panel shows over the game, against the stub platform
 * server in Robolectric. The test logs in, shows a FloatPanel, builds a RecommendPageView for it
 * as the activity's content, and waits until the page's grid yields cards. cards() and title()
 * read the grid through its adapter, so the order and titles can be compared with the server's
 * tool list. Two cards are then tapped. After each tap the test waits on the server's report
 * count, then checks what the tap opened: the speed panel inside the panel, or the SDK activity
 * started for screen recording with the panel gone.
 */
package com.c3733.sdk.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.c3733.sdk.SDKActivity;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.SelectImageActivity;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.item.RecommendItemView;
import com.c3733.sdk.core.ui.item.RecommendPageView;
import com.c3733.sdk.core.ui.item.SpeedControlPanel;
import com.c3733.sdk.core.widget.AdaptiveGridView;
import com.c3733.stubserver.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolBoxPageTest {

    /** The tool cards the grid shows (the header card first), in order. */
    private static List<RecommendItemView> cards(GridView grid) {
        // Each row is built by getView with no recycled view, so a row is seen even if the grid
        // has not laid it out. Rows that hold no RecommendItemView are skipped.
        ListAdapter adapter = grid.getAdapter();
        List<RecommendItemView> cards = new ArrayList<RecommendItemView>();
        for (int i = 0; i < adapter.getCount(); i++) {
            RecommendItemView card = SdkTestSupport.find(adapter.getView(i, null, grid), RecommendItemView.class);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Gets its result from the first text view, in findAll order, whose text is not empty. If
     * every text is empty it returns "", which never equals a server title that has text.
     */
    private static String title(RecommendItemView card) {
        for (TextView text : SdkTestSupport.findAll(card, TextView.class)) {
            if (text.getText().length() > 0) {
                return text.getText().toString();
            }
        }
        return "";
    }

    @Test
    public void listsTheServersToolsWithTheFirstAsHeaderAndATapReportsAndOpensTheTool() throws Exception {
        // The server is stopped in the finally block, so it stops even when an assertion or a wait
        // fails.
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "toolboxer", true);
            Activity game = ToolboxTestSupport.game();
            // The panel builds its tool box page this way (FloatPanel.showRecommendPanel).
            final FloatPanel panel = new FloatPanel(game);
            panel.show();
            RecommendPageView page = new RecommendPageView(game, panel);
            // Setting the page as the activity's content attaches it to a window before the grid
            // is looked up inside it.
            game.setContentView(page);
            final AdaptiveGridView grid = SdkTestSupport.find(page, AdaptiveGridView.class);
            // Tools reach the grid only after the server answers. Both the adapter and at least
            // one card must exist before the counts are compared.
            ToolboxTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return grid.getAdapter() != null && !cards(grid).isEmpty();
                }
            });

            // The first tool is the header card, the others are the grid's cells.
            List<RecommendItemView> cards = cards(grid);
            // The header card is counted among the cards, so the card count equals the full length
            // of the server's tools array.
            assertEquals(server.toolbox.tools.length(), cards.size());
            for (int i = 0; i < cards.size(); i++) {
                assertEquals(server.toolbox.tools.getJSONObject(i).getString("title"), title(cards.get(i)));
            }
            // Adapter row 0 holds exactly one card, the header, and the remaining tools follow two
            // columns a row.
            assertEquals(1, SdkTestSupport.findAll(grid.getAdapter().getView(0, null, grid), RecommendItemView.class).size());
            assertEquals(2, grid.getNumColumns());

            // Game speed (action 32), the header card: the speed control opens on the panel's
            // Mine page.
            assertEquals("Game speed", title(cards.get(0)));
            // The wait below needs exactly one report, so this tap sends a single report.
            cards.get(0).performClick();
            ToolboxTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.toolbox.reports().size() == 1;
                }
            });
            // The speed control is looked up inside the panel's own content view, not in the
            // activity.
            assertNotNull(SdkTestSupport.find(panel.getContentView(), SpeedControlPanel.class));

            // Screen record (action 36): the use is reported, the system is asked to let the screen
            // be recorded, and the panel goes.
            RecommendItemView record = cards.get(3);
            assertEquals("Screen record", title(record));
            record.performClick();
            ToolboxTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Both conditions must hold at once: the second report has arrived and the
                    // panel is no longer showing.
                    return server.toolbox.reports().size() == 2 && !panel.isShowing();
                }
            });
            // Reports are kept in arrival order, so index 1 belongs to the second tap. It must
            // carry type 0, tool_id 34 and the logged-in player's memId as member.
            JSONObject report = server.toolbox.reports().get(1);
            assertEquals(0, report.getInt("type"));
            assertEquals(34, report.getInt("tool_id"));
            assertEquals(server.players.get("toolboxer").memId, report.getString("member"));
            // getNextStartedActivity takes the next intent recorded on the game activity. It must
            // be aimed at SDKActivity, with a proxy_type extra naming SelectImageActivity.
            Intent started = shadowOf(game).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(SDKActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(SelectImageActivity.class.getName(), started.getStringExtra("proxy_type"));
            assertFalse(panel.isShowing());
        } finally {
            server.stop();
        }
    }
}
