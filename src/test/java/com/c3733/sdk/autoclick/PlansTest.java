package com.c3733.sdk.autoclick;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.f.a.util.PlanStorage;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.script.ui2.EditToolbar;
import com.c3733.sdk.core.script.ui2.ItemListView;
import com.c3733.sdk.core.script.ui2.PlanPanelView;
import com.c3733.sdk.core.script.ui2.ScriptSettingsView;
import com.c3733.sdk.core.script.ui2.TimePickerView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The plan panel opens empty with its create button; a plan made through the settings
 * page (a loop count, an interval, a countdown set on the time picker) is saved and listed when
 * the tool opens again; an empty name or loop count is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    @Test
    public void aPlanMadeThroughItsSettingsIsSavedAndListedWhenTheToolOpensAgain() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            AutoClickTestSupport.openTool(server, "clicker1");
            PlanPanelView panel = AutoClickTestSupport.shown(PlanPanelView.class).get(0);
            assertNotNull(SdkTestSupport.text(panel, "当前无连点方案\n请点击下方按钮创建方案"));
            assertEquals(0, panel.getPlanList().getCount());

            // Create: the editor's toolbar comes up; its save button opens the saved plans, whose
            // own save button opens the settings page.
            AutoClickTestSupport.tap("创建方案");
            assertTrue(AutoClickTestSupport.shown(PlanPanelView.class).isEmpty());
            assertEquals(1, AutoClickTestSupport.shown(EditToolbar.class).size());
            AutoClickTestSupport.tap("保存");
            assertNotNull(AutoClickTestSupport.shownText("暂无任何方案"));
            AutoClickTestSupport.tap("保存当前点位为方案");
            ScriptSettingsView settings = AutoClickTestSupport.shown(ScriptSettingsView.class).get(0);
            List<EditText> inputs = SdkTestSupport.findAll(settings, EditText.class);
            EditText name = inputs.get(0);
            EditText count = inputs.get(1);
            EditText interval = inputs.get(2);

            // An empty name, then an empty loop count, are refused.
            name.setText("");
            AutoClickTestSupport.tap("保存脚本");
            assertEquals("请设置脚本名称", ShadowToast.getTextOfLatestToast());
            name.setText("Daily taps");
            AutoClickTestSupport.tap("有限");
            AutoClickTestSupport.tap("保存脚本");
            assertEquals("请填写循环次数", ShadowToast.getTextOfLatestToast());
            assertTrue(PlanStorage.getInstance().loadPlans(AutoClickTestSupport.game()).isEmpty());

            count.setText("3");
            interval.setText("500");
            AutoClickTestSupport.tap("倒计时");
            // The countdown's time comes from the time picker's wheels.
            settings.getTimeView().performClick();
            TimePickerView picker = AutoClickTestSupport.shown(TimePickerView.class).get(0);
            picker.getMinutePicker().setSelection(1);
            picker.getSecondPicker().setSelection(30);
            AutoClickTestSupport.tap("确认");
            assertTrue(AutoClickTestSupport.shown(TimePickerView.class).isEmpty());
            AutoClickTestSupport.tap("保存脚本");
            assertTrue(AutoClickTestSupport.shown(ScriptSettingsView.class).isEmpty());
            ListView saved = AutoClickTestSupport.shown(ListView.class).get(0);
            assertEquals(1, saved.getAdapter().getCount());

            // The tool opens again (as after a restart): the plan is read back from storage.
            AutoClickTestSupport.tap("退出");
            assertTrue(AutoClickTestSupport.shown(EditToolbar.class).isEmpty());
            AutoClickTestSupport.openTool(server, "clicker2");
            ItemListView list = AutoClickTestSupport.shown(ItemListView.class).get(0);
            assertEquals(1, list.getCount());
            PlanBean plan = (PlanBean) list.getItemAtPosition(0);
            assertEquals("Daily taps", plan.planName);
            assertEquals(1, plan.getLooperType());
            assertEquals(3, plan.getLooperCount());
            assertEquals(500, plan.getPlanLooperTime());
            assertEquals(3, plan.getStartMode());
            assertEquals("00:01:30", plan.getStartTime());
            assertEquals(View.VISIBLE, list.getVisibility());
        } finally {
            server.stop();
        }
    }
}
