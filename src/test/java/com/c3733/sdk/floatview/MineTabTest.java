/*
 * Drives the SDK against a PlatformServer under Robolectric to check the float panel's first page.
 * The test logs a player in and sets their nickname and coins on the server. It opens the panel
 * and waits until the nickname shows and both NoScrollGridView adapters are set. It compares each
 * grid with the server's menu and tools arrays by building a "title|" string from both sides, so
 * order and count must match. It then clicks the menu's second cell and checks that a WebPageView
 * in the panel window loaded CouponBean's platform coin URL.
 */
package com.c3733.sdk.floatview;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.widget.NoScrollGridView;
import com.c3733.stubserver.PlatformServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** The titles the grid's cells show, in order. */
    private static String titles(GridView grid) {
        // Each cell is built fresh from the adapter with no recycled view, so every cell is read
        // even if the grid was never laid out or scrolled.
        ListAdapter adapter = grid.getAdapter();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, grid);
            for (TextView text : SdkTestSupport.findAll(cell, TextView.class)) {
                // Only the first TextView with text in each cell is taken, and the inner loop
                // stops there; a cell with no text adds nothing, not even the separator.
                if (text.getText().length() > 0) {
                    titles.append(text.getText()).append('|');
                    break;
                }
            }
        }
        return titles.toString();
    }

    /**
     * Builds the server side in the same "title|" form, so each list compares as one string in a
     * single assertEquals.
     */
    private static String titles(JSONArray entries) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < entries.length(); i++) {
            titles.append(entries.optJSONObject(i).optString("title")).append('|');
        }
        return titles.toString();
    }

    @Test
    public void headerShowsTheProfileGridsListTheServersEntriesAndAnEntryOpensItsPage() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "mineplayer", true);
            // The nickname and coins are set on the server's player record after login and before
            // the panel opens, so the panel's requests return these values.
            server.players.get("mineplayer").nickname = "Hero";
            server.players.get("mineplayer").coins = 25;
            final FloatPanel panel = FloatTestSupport.openPanel();
            final FloatContainer mine = panel.getContentView();
            // The grids are looked up once: index 0 is taken as the menu grid and index 1 as the
            // tool grid, in the order findAll returns them.
            final List<NoScrollGridView> grids = SdkTestSupport.findAll(mine, NoScrollGridView.class);
            FloatTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The header text and both adapters arrive from server responses after the
                    // panel opens, so the test polls until all three are present.
                    return SdkTestSupport.visibleText(mine, "Hero") != null && grids.get(0).getAdapter() != null
                            && grids.get(1).getAdapter() != null;
                }
            });

            // The header: nickname and coin balance from the server.
            boolean coinsShown = false;
            for (TextView text : SdkTestSupport.findAll(mine, TextView.class)) {
                // Any TextView whose text contains "25" counts, so the check passes if the coin
                // balance appears anywhere in the page.
                coinsShown |= text.getText().toString().contains("25");
            }
            assertTrue(coinsShown);

            // The menu grid and the tool grid list the server's entries.
            assertEquals(titles(server.floatArea.menu), titles(grids.get(0)));
            assertEquals(titles(server.floatArea.tools), titles(grids.get(1)));

            // The platform coin entry (5005) opens its web page over the panel.
            GridView menu = grids.get(0);
            // The click goes to a freshly built cell at position 1; the checks that follow rely on
            // that position being the platform coin entry.
            menu.getAdapter().getView(1, null, menu).performClick();
            SdkTestSupport.idle(100);
            WebPageView page = SdkTestSupport.find(FloatTestSupport.panelWindow(), WebPageView.class);
            assertNotNull(page);
            assertTrue(page.isShown());
            WebView web = page.getWebView();
            // The Robolectric shadow records the last URL given to loadUrl, so the page's target
            // is checked without loading it.
            assertEquals(CouponBean.getPlatCoinUrl(), shadowOf(web).getLastLoadedUrl());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }
}
