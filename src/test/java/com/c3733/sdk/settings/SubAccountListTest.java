package com.c3733.sdk.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.adapter.item.ImageTextView;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.RankingFloatView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.c3733.sdk.settings.SettingsTestSupport.await;
import static com.c3733.sdk.SdkTestSupport.findAll;
import static com.c3733.sdk.settings.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The sub-account page lists the player's sub-accounts, the one the game runs on first
 * (marked current); adding one creates it at the platform and the list reloads with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubAccountListTest {

    @Test
    public void theListShowsTheCurrentSubAccountFirstAndAddsOne() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            Account account = SdkTestSupport.loginAs(server, "subplayer", true);
            PlatformServer.Player player = server.players.get("subplayer");
            JSONObject second = server.addSubAccount(player, "subplayer");
            // The player entered the game with the second sub-account, as the login panel keeps it.
            UserAccount current = new UserAccount(second);
            account.loginType = current.id;
            account.userAccount = current;

            FloatPanel panel = SettingsTestSupport.openPanel();
            // The Mine tab's menu entry (4103 in the server's menu list) opens the list.
            final FloatContainer mine = panel.getContentView();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.visibleText(mine, "我的小号") != null;
                }
            });
            findAncestor(SdkTestSupport.visibleText(mine, "我的小号"), ImageTextView.class).performClick();
            final RankingFloatView page = await(panel.getRootView(), RankingFloatView.class);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rows(page).size() == 2;
                }
            });
            List<String[]> rows = rows(page);
            assertEquals("subplayer-2", rows.get(0)[0]);
            assertEquals("current", rows.get(0)[1]);
            assertEquals("subplayer-1", rows.get(1)[0]);
            assertEquals("", rows.get(1)[1]);

            SettingsTestSupport.tap(page, UiStrings.addSubAccountText);
            EditText name = (EditText) SdkTestSupport.shown(UiStrings.enterSubAccountNameHint);
            assertEquals(UiStrings.subAccountText + "3", name.getText().toString());
            name.setText("alt");
            SdkTestSupport.tap(UiStrings.addText);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rows(page).size() == 3;
                }
            });
            assertEquals(3, player.subAccounts.length());
            assertEquals("alt", player.subAccounts.getJSONObject(2).getString("nickname"));
            rows = rows(page);
            assertEquals("subplayer-2", rows.get(0)[0]);
            assertEquals("subplayer-1", rows.get(1)[0]);
            assertEquals("alt", rows.get(2)[0]);
        } finally {
            server.stop();
        }
    }

    /** The view's nearest enclosing view of this class (the grid cell that takes the tap). */
    private static View findAncestor(View view, Class<? extends View> cls) {
        while (!cls.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Each row as the list's adapter builds it: nickname, and "current" when it is marked so. */
    private static List<String[]> rows(View page) {
        List<String[]> rows = new ArrayList<String[]>();
        ListView list = findAll(page, PullRefreshLayout.class).get(0);
        ListAdapter adapter = list.getAdapter();
        // The list's own rows, without its refresh header.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            List<TextView> texts = findAll(adapter.getView(i, null, list), TextView.class);
            boolean currentShown = texts.get(1).getVisibility() == View.VISIBLE;
            rows.add(new String[]{String.valueOf(texts.get(0).getText()), currentShown ? "current" : ""});
        }
        return rows;
    }
}
