package com.c3733.sdk.welfare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Welfare tab tests share: the float panel over the game opened on its Welfare tab (as
 * the ball opens it), the pages' menu, finding views, list rows, and the box actions started.
 */
final class WelfareTestSupport {

    /**
     * Opens the float panel over the game as the ball does, and taps its Welfare tab; returns the
     * tab's container.
     */
    static TabContainerView openWelfareTab() throws Exception {
        return tapWelfare(openPanel());
    }

    /** Opens the float panel over the game as the ball does (on its first tab). */
    static FloatPanel openPanel() throws Exception {
        final FloatPanel panel = new FloatPanel((Activity) GameSDK.defaultSDK().getActivityContext());
        panel.show();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return panel.isShowing() && SdkTestSupport.visibleText(panel.getRootView(), UiStrings.welfareText) != null;
            }
        });
        return panel;
    }

    /** Taps the panel's Welfare tab; returns the tab's container. */
    static TabContainerView tapWelfare(FloatPanel panel) {
        ((View) SdkTestSupport.visibleText(panel.getRootView(), UiStrings.welfareText).getParent()).performClick();
        SdkTestSupport.idle(100);
        TabContainerView tab = SdkTestSupport.find(panel.getRootView(), TabContainerView.class);
        assertTrue("the Welfare tab shows", tab != null && tab.isShown());
        return tab;
    }

    /** Taps a welfare page's header ("my rewards") and then the menu entry with this title. */
    static void choose(TabContainerView tab, View page, String entry) {
        ((View) SdkTestSupport.visibleText(page, UiStrings.rewardsLabel).getParent()).performClick();
        SdkTestSupport.idle(100);
        // The menu lies over the pages, so its entry is the last view with that text.
        List<TextView> found = new ArrayList<TextView>();
        for (TextView view : SdkTestSupport.findAll(tab, TextView.class)) {
            if (entry.equals(String.valueOf(view.getText())) && view.isShown()) {
                found.add(view);
            }
        }
        assertTrue("the menu shows " + entry, !found.isEmpty());
        TextView item = found.get(found.size() - 1);
        item.performClick();
        SdkTestSupport.idle(100);
    }

    /**
     * Tells the view's window that it is hidden or visible again, as the window manager does on a
     * device when the player leaves the game and comes back (Robolectric leaves a dialog's window
     * invisible to its views).
     */
    static void windowVisible(View view, boolean visible) throws Exception {
        Object root = view.getRootView().getParent();
        Method dispatch = root.getClass().getDeclaredMethod("dispatchAppVisibility", boolean.class);
        dispatch.setAccessible(true);
        dispatch.invoke(root, visible);
        SdkTestSupport.idle(100);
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

    /** The list's own adapter (without the header and footer rows). */
    static ListAdapter items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row views of the list, as its adapter builds them. */
    static List<View> rows(ListView list) {
        ListAdapter adapter = items(list);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The list's last row (its footer when it has one), shown or not. */
    static View lastRow(ListView list) {
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    /** The texts of the row's text views, in layout order. */
    static List<String> texts(View row) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : SdkTestSupport.findAll(row, TextView.class)) {
            texts.add(String.valueOf(view.getText()));
        }
        return texts;
    }

    /** The text view in the row whose text is text, or null. */
    static TextView button(View row, String text) {
        for (TextView view : SdkTestSupport.findAll(row, TextView.class)) {
            if (text.equals(String.valueOf(view.getText()))) {
                return view;
            }
        }
        return null;
    }

    /** Scrolls the list to its last row, where it asks for the next page. */
    static void scrollToEnd(ListView list) {
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
            SdkTestSupport.idle(20);
        }
        SdkTestSupport.idle(100);
    }

    /** The box action the SDK asked the game box to open since the last call (its code), or null. */
    static String boxAction() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getData() == null || !"a3733".equals(intent.getData().getScheme())) {
            return null;
        }
        return intent.getData().getQueryParameter("ac");
    }
}
