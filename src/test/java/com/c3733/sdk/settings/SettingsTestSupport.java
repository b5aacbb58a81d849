package com.c3733.sdk.settings;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.settings.SettingsItemView;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.widget.FullHeightListView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * What the settings tests share: the float panel over the game (opened as the ball opens it, which
 * loads the player's profile), its Settings tab, the tab's rows, and finding views.
 */
final class SettingsTestSupport {

    static FloatPanel openPanel() throws Exception {
        final FloatPanel panel = new FloatPanel((Activity) GameSDK.defaultSDK().getActivityContext());
        panel.show();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return panel.isShowing() && UserInfo.getInstance().success;
            }
        });
        return panel;
    }

    /** Taps the panel's Settings tab; returns the tab's page once its rows show. */
    static SettingsPage openSettings(FloatPanel panel) throws Exception {
        ((View) SdkTestSupport.visibleText(panel.getRootView(), UiStrings.settingsText).getParent()).performClick();
        final SettingsPage page = await(panel.getRootView(), SettingsPage.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows(page).isEmpty();
            }
        });
        return page;
    }

    /**
     * The rows of the settings list as its adapter builds them (the list shows only those that fit
     * the panel): title and right-hand text of each; the gaps between groups are left out.
     */
    static List<String[]> rows(View page) {
        List<String[]> rows = new ArrayList<String[]>();
        for (SettingsItemView row : rowViews(page)) {
            List<TextView> texts = SdkTestSupport.findAll(row, TextView.class);
            rows.add(new String[]{String.valueOf(texts.get(0).getText()), String.valueOf(texts.get(1).getText())});
        }
        return rows;
    }

    private static List<SettingsItemView> rowViews(View page) {
        List<SettingsItemView> rows = new ArrayList<SettingsItemView>();
        ListView list = SdkTestSupport.findAll(page, FullHeightListView.class).get(0);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row instanceof SettingsItemView) {
                rows.add((SettingsItemView) row);
            }
        }
        return rows;
    }

    /** Waits until the list has a row with this title; returns it (a tap on it is the player's). */
    static SettingsItemView row(final View page, final String title) throws Exception {
        final SettingsItemView[] found = new SettingsItemView[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (SettingsItemView row : rowViews(page)) {
                    if (title.equals(String.valueOf(SdkTestSupport.findAll(row, TextView.class).get(0).getText()))) {
                        found[0] = row;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** The right-hand text of the row with this title, once the list has it. */
    static String rightText(View page, String title) throws Exception {
        return String.valueOf(SdkTestSupport.findAll(row(page, title), TextView.class).get(1).getText());
    }

    /** Waits until a shown view of this class is under root. */
    static <T extends View> T await(final View root, final Class<T> cls) throws Exception {
        final List<T> found = new ArrayList<T>();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found.clear();
                for (T view : SdkTestSupport.findAll(root, cls)) {
                    if (view.isShown()) {
                        found.add(view);
                    }
                }
                return !found.isEmpty();
            }
        });
        return found.get(0);
    }

    /** Types into the shown input under root whose hint is this. */
    static void type(View root, String hint, String value) {
        for (EditText input : SdkTestSupport.findAll(root, EditText.class)) {
            if (input.isShown() && hint.equals(String.valueOf(input.getHint()))) {
                input.setText(value);
                return;
            }
        }
        throw new AssertionError("no input " + hint);
    }

    /** Taps the shown view under root that shows this text. */
    static void tap(View root, String text) {
        TextView view = SdkTestSupport.visibleText(root, text);
        assertTrue("nothing shows " + text, view != null);
        view.performClick();
        SdkTestSupport.idle(20);
    }

    /** Waits until the latest toast says this. */
    static void awaitToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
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

}
