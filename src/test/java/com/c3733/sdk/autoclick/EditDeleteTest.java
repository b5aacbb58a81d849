/*
 * Seeds the plan store with two named plans, opens the auto-clicker through the float panel and
 * works on the rows of its plan list. An edit goes through the row's settings page. It is checked
 * both in storage and in the list's own items. A delete goes through a confirmation that is first
 * cancelled, then accepted. PlanStorage is read back after each step, so every check sees what was
 * written and not only what is shown.
 */
package com.c3733.sdk.autoclick;

import android.view.View;
import android.widget.EditText;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.f.a.util.PlanStorage;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.script.ui2.ItemListView;
import com.c3733.sdk.core.script.ui2.ScriptSettingsView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A stored plan's settings are edited and saved over it; deleting it asks first and
 * removes it from the list and from storage.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDeleteTest {

    /** Plans the game has stored before, one point each. */
    static void storePlans(String... names) {
        // Each plan gets one point, with id 1 at (40, 60), loop type 0, loop count 0, a 1000 ms
        // interval, start mode 1 and start time 00:00:00. Ids run 1, 2, … in argument order, so
        // "Morning" is id 1 and "Evening" id 2.
        List<PlanBean> plans = new ArrayList<PlanBean>();
        for (int i = 0; i < names.length; i++) {
            TargetBean tap = new TargetBean();
            tap.setId(1);
            tap.setLocation(new int[]{40, 60});
            List<TargetBean> targets = new ArrayList<TargetBean>();
            targets.add(tap);
            PlanBean plan = new PlanBean(names[i], 0, 0, 1000, 1, "00:00:00", targets);
            plan.id = i + 1;
            plans.add(plan);
        }
        // The store is read once with the game activity before the write, the same order PlayTest
        // and PlayControlTest use; the write is keyed by the game's package name.
        PlanStorage.getInstance().loadPlans(AutoClickTestSupport.game());
        PlanStorage.getInstance().savePlans(AutoClickTestSupport.game().getPackageName(), plans);
    }

    @Test
    public void aPlanIsEditedInPlaceAndDeletedAfterAConfirmation() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            storePlans("Morning", "Evening");
            AutoClickTestSupport.openTool(server, "editor1");
            ItemListView list = AutoClickTestSupport.shown(ItemListView.class).get(0);
            assertEquals(2, list.getCount());

            // Edit the first plan: the page shows its settings, the save replaces it.
            View row = list.getAdapter().getView(0, null, list);
            // The row comes from getView with no convert view and is never in a window, so its
            // button is clicked directly rather than through tap.
            SdkTestSupport.text(row, "设置").performClick();
            ScriptSettingsView settings = AutoClickTestSupport.shown(ScriptSettingsView.class).get(0);
            EditText name = SdkTestSupport.findAll(settings, EditText.class).get(0);
            assertEquals("Morning", name.getText().toString());
            name.setText("Noon");
            AutoClickTestSupport.tap("保存脚本");
            List<PlanBean> stored = PlanStorage.getInstance().loadPlans(AutoClickTestSupport.game());
            // Two plans, not three: the save replaced the edited plan, keeping its id 1 and its
            // one point, instead of adding another.
            assertEquals(2, stored.size());
            assertEquals("Noon", stored.get(0).planName);
            assertEquals(1, stored.get(0).id);
            assertEquals(1, stored.get(0).targetBeans.size());
            // The list's own item changed as well, so the list shows the new name without the tool
            // being opened again.
            assertEquals("Noon", ((PlanBean) list.getItemAtPosition(0)).planName);

            // Delete the second: the confirmation names it; only its confirm deletes.
            row = list.getAdapter().getView(1, null, list);
            SdkTestSupport.text(row, "删除").performClick();
            assertNotNull(AutoClickTestSupport.shownText("确认要删除\"Evening\"的方案吗?"));
            AutoClickTestSupport.tap("取消");
            assertEquals(2, PlanStorage.getInstance().loadPlans(AutoClickTestSupport.game()).size());
            // The row is built again after the cancel, and its delete button opens a fresh
            // confirmation for the same plan.
            row = list.getAdapter().getView(1, null, list);
            SdkTestSupport.text(row, "删除").performClick();
            AutoClickTestSupport.tap("确定");
            stored = PlanStorage.getInstance().loadPlans(AutoClickTestSupport.game());
            assertEquals(1, stored.size());
            assertEquals("Noon", stored.get(0).planName);
            assertEquals(1, list.getCount());

        } finally {
            server.stop();
        }
    }
}
