/*
 * Drives the point editor through its windows, adding one point of each kind from the add menu. It
 * checks AppConfig's items (one TargetBean a point) against its markers (one PointItemView each,
 * two for a swipe). The point list dialog, a drag, the attribute panel and a delete then act on
 * the same items, so each step sees the points the last one left.
 */
package com.c3733.sdk.autoclick;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.script.ui.PointItemView;
import com.c3733.sdk.core.script.ui2.AttributePanel;
import com.c3733.sdk.core.script.ui2.LongPressDialog;
import com.c3733.sdk.core.script.ui2.TouchSettingsDialog;
import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * In the editor the player adds a tap, a double tap, a long press and a swipe; the point
 * list shows them; a point is dragged, its attributes changed, and one is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * Builds a one-off event whose down time and event time are both now and whose x and y are
     * local to the view. It dispatches the event straight to the view rather than through a
     * window, then recycles it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pointsAreAddedListedMovedChangedAndDeleted() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            AutoClickTestSupport.openTool(server, "points1");
            AutoClickTestSupport.tap("创建方案");
            AutoClickTestSupport.tap("增加");
            AutoClickTestSupport.tap("单击");
            AutoClickTestSupport.tap("增加");
            AutoClickTestSupport.tap("双击");
            AutoClickTestSupport.tap("增加");
            AutoClickTestSupport.tap("长按");
            LongPressDialog longPress = AutoClickTestSupport.shown(LongPressDialog.class).get(0);
            // Progress 3 shows 3000, the press time in milliseconds that is later stored on the
            // point.
            longPress.getSeekBar().setProgress(3);
            assertEquals("3000", longPress.getLongPressText().getText().toString());
            AutoClickTestSupport.tap("确定");
            AutoClickTestSupport.tap("增加");
            AutoClickTestSupport.tap("滑动");

            // Four points, the swipe with two markers.
            List<?> items = AppConfig.getInstance().getItems();
            assertEquals(4, items.size());
            assertEquals(5, AppConfig.getInstance().getPoints().size());
            // Each pair is click type then click times: a double tap is a tap with two clicks, not
            // a type of its own. Ids run 1 to 4 in the order the points were added.
            int[][] kinds = {{0, 1}, {0, 2}, {1, 1}, {2, 1}};
            for (int i = 0; i < 4; i++) {
                TargetBean target = (TargetBean) items.get(i);
                assertEquals(kinds[i][0], target.getClickType());
                assertEquals(kinds[i][1], target.getClickTimes());
                assertEquals(i + 1, target.getId());
            }
            assertEquals(3000, ((TargetBean) items.get(2)).getPressTime());
            assertTrue(AutoClickTestSupport.shown(LongPressDialog.class).isEmpty());

            // The point list: one row a point, with its kind and settings.
            AutoClickTestSupport.tap("设置");
            ListView rows = AutoClickTestSupport.shown(TouchSettingsDialog.class).get(0).getListView();
            // Four rows, one per item, although there are five markers.
            assertEquals(4, rows.getAdapter().getCount());
            String[] labels = {"单击", "双击", "长按", "滑动"};
            for (int i = 0; i < 4; i++) {
                assertNotNull(labels[i], SdkTestSupport.text(rows.getAdapter().getView(i, null, rows), labels[i]));
            }
            // Row 2, the long press, shows its 3000 ms press time.
            assertNotNull(SdkTestSupport.text(rows.getAdapter().getView(2, null, rows), "3000"));
            AutoClickTestSupport.tap("退出设置");

            // Drag the first point by (60, 80): its place moves with it.
            PointItemView first = (PointItemView) AppConfig.getInstance().getPoints().get(0);
            // Coordinates are local to the marker, so moving from (0, 0) to (60, 80) drags it by
            // (60, 80); the check allows 1 pixel either way for rounding.
            int[] before = first.getPlace();
            touch(first, MotionEvent.ACTION_DOWN, 0, 0);
            touch(first, MotionEvent.ACTION_MOVE, 60, 80);
            touch(first, MotionEvent.ACTION_UP, 60, 80);
            int[] after = first.getPlace();
            assertTrue(Math.abs(after[0] - before[0] - 60) <= 1 && Math.abs(after[1] - before[1] - 80) <= 1);

            // A tap on the second point opens its attributes: five taps are saved.
            PointItemView second = (PointItemView) AppConfig.getInstance().getPoints().get(1);
            // A down and an up at the same place count as a tap on the marker, not a drag, and
            // open its attribute panel.
            touch(second, MotionEvent.ACTION_DOWN, 0, 0);
            touch(second, MotionEvent.ACTION_UP, 0, 0);
            AttributePanel attributes = AutoClickTestSupport.shown(AttributePanel.class).get(0);
            // Marker 1 belongs to the double tap, id 2, whose two clicks the tap-count field
            // shows.
            assertEquals("当前点位：2", attributes.getCurrentPointLabel().getText().toString());
            EditText taps = SdkTestSupport.findAll(attributes.getTapCountItem(), EditText.class).get(0);
            assertEquals("2", taps.getText().toString());
            taps.setText("5");
            AutoClickTestSupport.tap("保存");
            // items was fetched before the edit, so its element reading 5 shows that the save
            // changed the same TargetBean in place.
            assertEquals(5, ((TargetBean) items.get(1)).getClickTimes());
            assertTrue(AutoClickTestSupport.shown(AttributePanel.class).isEmpty());

            // Deleting a point asks first; the swipe's two markers go with it.
            PointItemView swipe = (PointItemView) AppConfig.getInstance().getPoints().get(4);
            // Marker 4 is the second of the swipe's two markers, the last ones added; the delete
            // started from it removes the whole swipe item.
            touch(swipe, MotionEvent.ACTION_DOWN, 0, 0);
            touch(swipe, MotionEvent.ACTION_UP, 0, 0);
            AutoClickTestSupport.tap("删除当前点位");
            assertNotNull(AutoClickTestSupport.shownText("确认删除当前点位吗?"));
            AutoClickTestSupport.tap("确定");
            // Three items and three markers remain: the swipe item is gone and both of its markers
            // with it.
            assertEquals(3, AppConfig.getInstance().getItems().size());
            assertEquals(3, AppConfig.getInstance().getPoints().size());
            assertTrue(AutoClickTestSupport.shown(AttributePanel.class).isEmpty());
            // The remaining items are the same objects as before, not rebuilt copies.
            assertSame(items.get(0), AppConfig.getInstance().getItems().get(0));
        } finally {
            server.stop();
        }
    }
}
