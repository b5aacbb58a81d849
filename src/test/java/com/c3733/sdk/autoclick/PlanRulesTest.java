package com.c3733.sdk.autoclick;

import android.app.Activity;
import android.os.Parcel;
import android.view.WindowInsets;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.f.a.util.ScreenUtils;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.script.ui.panel.PlanListPage;
import com.c3733.sdk.core.script.ui2.SavePlanDialog;
import com.c3733.sdk.core.toolbox.autoclick.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/**
 * The rules the auto-clicker rests on: a plan travels in a parcel with its points, plans saved
 * without a key load back, a new plan never takes the id of one still stored, and the settings
 * page's cutout padding leaves a full-screen game its insets.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanRulesTest {

    @Test
    public void aPlanComesBackFromAParcelWithItsPoints() {
        TargetBean swipe = PlayTest.target(4, 2, 10, 20);
        swipe.setSwipeEndLocation(new int[]{30, 40});
        List<TargetBean> targets = new ArrayList<TargetBean>();
        targets.add(swipe);
        PlanBean plan = new PlanBean("Parcelled", 1, 7, 250, 2, "01:02:03", targets);
        plan.id = 9;
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(plan, 0);
        parcel.setDataPosition(0);
        PlanBean back = parcel.readParcelable(PlanBean.class.getClassLoader(), PlanBean.class);
        assertEquals(9, back.id);
        assertEquals("Parcelled", back.planName);
        assertEquals(7, back.getLooperCount());
        assertEquals("01:02:03", back.getStartTime());
        assertEquals(40, ((TargetBean) back.targetBeans.get(0)).getSwipeEndLocation()[1]);
    }

    /** The saved-plans page as the auto-clicker builds it, here without a storage key. */
    private static PlanListPage page(Activity game) {
        PlanListPage page = new PlanListPage(new SavePlanDialog(game));
        page.handler = AppConfig.getInstance();
        page.initView();
        return page;
    }

    private static String config(String name) {
        return "{\"planName\":\"" + name + "\",\"looperType\":0,\"looperCount\":0,\"planLooperTime\":0,"
                + "\"startMode\":1,\"startTime\":\"00:00:00\"}";
    }

    @Test
    public void plansSavedWithoutAKeyLoadBackAndNewIdsNeverRepeat() throws Exception {
        SdkTestSupport.startSdk();
        Activity game = AutoClickTestSupport.game();
        AppConfig.getInstance().selectPlan(game, null);
        PlanListPage page = page(game);
        PlanBean first = page.savePlan(config("One"), new ArrayList());
        page.savePlan(config("Two"), new ArrayList());
        page.savePlan(config("Three"), new ArrayList());
        page.setSettings(first);
        page.savePlan(config("Four"), new ArrayList());

        List<PlanBean> plans = new ArrayList<PlanBean>();
        PlanListPage again = page(game);
        for (int i = 0; i < ((SavePlanDialog) again.view).getPlanList().getAdapter().getCount(); i++) {
            plans.add((PlanBean) ((SavePlanDialog) again.view).getPlanList().getAdapter().getItem(i));
        }
        assertEquals(3, plans.size());
        Set<Integer> ids = new HashSet<Integer>();
        for (PlanBean plan : plans) {
            ids.add(plan.id);
        }
        assertEquals(3, ids.size());
    }

    @Test
    public void theSettingsPageLeavesAFullScreenGameItsInsets() throws Exception {
        Activity game = SdkTestSupport.newGame();
        // The settings page in landscape pads the game's window for a cutout; a full-screen game
        // has no top inset and no cutout, and its window still gets insets.
        ScreenUtils.enableCutoutPadding(game);
        WindowInsets none = new WindowInsets.Builder().build();
        game.getWindow().getDecorView().dispatchApplyWindowInsets(none);
    }
}
