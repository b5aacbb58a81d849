package com.c3733.sdk.gift;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.FloatViewController;
import com.c3733.sdk.core.ui.floatview.view.FloatBallView;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.util.InstanceHolder;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Gift tab tests share: the ball's panel opened on its Gift tab, finding views, reading
 * list rows, scrolling and pulling a list.
 */
final class GiftTestSupport {

    /** The floating ball over the game (shown once the player entered it). */
    static FloatBallView ball() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                FloatViewController controller = (FloatViewController) InstanceHolder.getInstance().current;
                return controller != null && controller.getFloatButton() != null && controller.getFloatButton().isShown();
            }
        });
        return ((FloatViewController) InstanceHolder.getInstance().current).getFloatButton();
    }

    /** Taps the ball, then the panel's Gift tab; returns the tab's page. */
    static FloatTripleTabView openGiftTab() throws Exception {
        FloatBallView ball = ball();
        ball.performClick();
        final FloatPanel panel = ball.getPanel();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return panel.isShowing() && SdkTestSupport.visibleText(panel.getRootView(), UiStrings.giftVoucherText) != null;
            }
        });
        ((View) SdkTestSupport.visibleText(panel.getRootView(), UiStrings.giftVoucherText).getParent()).performClick();
        SdkTestSupport.idle(100);
        FloatTripleTabView tab = SdkTestSupport.find(panel.getRootView(), FloatTripleTabView.class);
        assertTrue("the Gift tab shows", tab != null && tab.isShown());
        return tab;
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

    /** The shown text view under root whose text starts with prefix, or null. */
    static TextView textStarting(View root, String prefix) {
        for (TextView view : SdkTestSupport.findAll(root, TextView.class)) {
            if (String.valueOf(view.getText()).startsWith(prefix) && view.isShown()) {
                return view;
            }
        }
        return null;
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
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            for (TextView view : SdkTestSupport.findAll(adapter.getView(i, null, list), TextView.class)) {
                texts.add(String.valueOf(view.getText()));
            }
        }
        return texts;
    }

    /**
     * The row on screen of the given class that shows text, scrolling the list to it; null if
     * no row shows it.
     */
    static <T extends View> T rowOf(ListView list, Class<T> cls, String text) {
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            SdkTestSupport.idle(50);
            for (T row : SdkTestSupport.findAll(list, cls)) {
                if (SdkTestSupport.visibleText(row, text) != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to its last item, where it asks for the next page. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        SdkTestSupport.idle(100);
        // Then up by a screen, so the footer row below the last item comes into view.
        list.scrollListBy(list.getHeight());
        SdkTestSupport.idle(100);
    }

    /** Swipes the pager one page to the left, to the next page. */
    static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, x - i * (pager.getWidth() - 20) / 20f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 10, y, 0));
        SdkTestSupport.idle(500);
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
