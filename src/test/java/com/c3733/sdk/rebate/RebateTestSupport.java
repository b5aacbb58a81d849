package com.c3733.sdk.rebate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.order.RebateItemView;
import com.c3733.sdk.core.ui.order.RebateListView;
import com.c3733.sdk.core.widget.PullRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the rebate tests share: the float panel over the game (opened as the ball opens it), its
 * activity feed, finding views and rows.
 */
final class RebateTestSupport {

    /** Opens the float panel over the game as the ball does; it shows the Mine tab. */
    static FloatPanel openPanel() throws Exception {
        final FloatPanel panel = new FloatPanel((Activity) GameSDK.defaultSDK().getActivityContext());
        panel.show();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return panel.isShowing() && SdkTestSupport.visibleText(panel.getRootView(), UiStrings.giftVoucherText) != null;
            }
        });
        return panel;
    }

    /** Taps the panel's navigation tab with this title. */
    static void tab(FloatPanel panel, String title) {
        ((View) SdkTestSupport.visibleText(panel.getRootView(), title).getParent()).performClick();
        SdkTestSupport.idle(100);
    }

    /** The Gift tab's activity feed (its third page), once its first page of activities shows. */
    static RebateListView openFeed(FloatPanel panel) throws Exception {
        tab(panel, UiStrings.giftVoucherText);
        FloatTripleTabView gift = SdkTestSupport.find(panel.getRootView(), FloatTripleTabView.class);
        SdkTestSupport.visibleText(gift, UiStrings.rebateActivityText).performClick();
        final RebateListView feed = SdkTestSupport.find(gift, RebateListView.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed.isShown() && rowTexts(SdkTestSupport.find(feed, PullRefreshLayout.class)).contains("Activity 4");
            }
        });
        return feed;
    }

    /**
     * The row of the list showing this text, scrolled onto the screen; null while no row shows it.
     */
    static <T extends View> T row(ListView list, Class<T> cls, String text) {
        ListAdapter adapter = items(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (texts(adapter.getView(i, null, list), false).contains(text)) {
                list.setSelection(i + list.getHeaderViewsCount());
                SdkTestSupport.idle(100);
                for (T row : SdkTestSupport.findAll(list, cls)) {
                    if (SdkTestSupport.visibleText(row, text) != null) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    /** The feed's row showing the activity of this title, on screen, or null. */
    static RebateItemView row(RebateListView feed, String title) {
        return row(SdkTestSupport.find(feed, PullRefreshLayout.class), RebateItemView.class, title);
    }

    /** Runs the main thread, its clock moving on a frame at a time, until the condition holds. */
    static void waitFor(final Callable<Boolean> condition) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                SdkTestSupport.idle(20);
                return condition.call();
            }
        });
    }

    /** The shown view of this class on top: the last one found that is on screen, or null. */
    static <T extends View> T shown(View root, Class<T> cls) {
        T top = null;
        for (T view : SdkTestSupport.findAll(root, cls)) {
            if (view.isShown()) {
                top = view;
            }
        }
        return top;
    }

    /** The texts of the text views under root (only those on screen when shown is true). */
    static List<String> texts(View root, boolean shown) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : SdkTestSupport.findAll(root, TextView.class)) {
            if (!shown || view.isShown()) {
                texts.add(String.valueOf(view.getText()));
            }
        }
        return texts;
    }

    /** The list's own adapter (without the header and footer rows). */
    static ListAdapter items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The texts of every row of the list, as its adapter builds the rows. */
    static List<String> rowTexts(ListView list) {
        ListAdapter adapter = items(list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            for (TextView view : SdkTestSupport.findAll(adapter.getView(i, null, list), TextView.class)) {
                texts.add(String.valueOf(view.getText()));
            }
        }
        return texts;
    }

    /** Taps the row (the nearest clickable view up from the text) showing this text. */
    static void tapRow(View root, String text) {
        View view = SdkTestSupport.visibleText(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        SdkTestSupport.idle(100);
    }

    /** The game box app, which takes a3733:// intents. */
    static void installBox() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName box = new ComponentName("com.a3733.gamebox", "com.a3733.gamebox.MainActivity");
        pm.addActivityIfNotPresent(box);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("a3733");
        pm.addIntentFilterForActivity(box, filter);
    }
}
