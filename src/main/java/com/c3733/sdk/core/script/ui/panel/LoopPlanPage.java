package com.c3733.sdk.core.script.ui.panel;

import android.text.TextUtils;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.script.ui.action.ActionTracker;
import com.c3733.sdk.core.f.a.listener.TextInputCallback;
import com.c3733.sdk.core.f.a.util.ToastHelper;
import com.c3733.sdk.core.script.ui2.ScriptSettingsView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plan settings panel; validate checks the inputs and hands them to the handler as a JSON string.
 */
public final class LoopPlanPage extends BasePanel implements TextInputCallback {
    public LoopPlanPage(final ScriptSettingsView view) {
        super(view);
        lastId = -1;
    }
    private int lastId;

    @Override
    public final void initView() {
        super.initView();
        ((ScriptSettingsView) super.view).getExitButton().setOnClickListener(new LoopPlanSaveListener(this));
        ((ScriptSettingsView) super.view).getSaveButton().setOnClickListener(new LoopPlanCancelListener(this));
        ((ScriptSettingsView) super.view).getTimeView().setOnClickListener(new LoopPlanSendListener(this));

        if (super.plan != null && plan.plan != null) {
            ((ScriptSettingsView) super.view).setConfig(plan.plan);
        }
    }

    @Override
    public final void submit(final String hour, final String minute, final String second) {
        ((ScriptSettingsView) super.view).setTime(hour, minute, second);
    }

    @Override
    protected final boolean validate() {
        boolean valid = false;
        // A blank script name stops the save with a toast and returns false.
        if (TextUtils.isEmpty(((ScriptSettingsView) super.view).getScriptName())) {
            ToastHelper.getInstance().show(
                    ((ScriptSettingsView) super.view).getContext(),"请设置脚本名称");
        } else if (((ScriptSettingsView) super.view).getLoopMode() == 1
                && ((ScriptSettingsView) super.view).getLoopCount() == 0) {
            // Loop mode 1 with a loop count of 0 is refused the same way.
            ToastHelper.getInstance().show(
                    ((ScriptSettingsView) super.view).getContext(),"请填写循环次数");
        } else {
            final LoopPlanPage page = this;

            // The plan settings are handed on as a JSON string
            JSONObject object = new JSONObject();
            try {
                // These keys are the ones PlanListPage.savePlan reads; if any is missing there, it
                // falls back to an unparsed plan.
                object.put("planName", ((ScriptSettingsView) page.view).getScriptName());
                object.put("looperType", ((ScriptSettingsView) page.view).getLoopMode());
                object.put("looperCount", ((ScriptSettingsView) page.view).getLoopCount());
                object.put("planLooperTime", ((ScriptSettingsView) page.view).getIntervalMs());
                object.put("startMode", ((ScriptSettingsView) page.view).getStartMode());
                object.put("startTime", ((ScriptSettingsView) page.view).getTimeText());
                if (page.plan != null && page.plan.plan != null) {
                    // mIds is written only when editing an existing plan; without it savePlan
                    // stores a new plan.
                    object.put("mIds", page.plan.plan.id);
                }
                if (page.handler != null) {
                    // The second argument is true when there is no plan or its name is empty.
                    page.handler.savePlanConfig(object.toString(),
                            page.plan == null || TextUtils.isEmpty(page.plan.name));
                }
            } catch (JSONException exception) {
                // A JSON failure is only logged; the panel still notifies and validates below.
                exception.printStackTrace();
            }
            // Same menu and tracking step as LoopPlanSaveListener when a named plan is open.
            if (plan != null && !TextUtils.isEmpty(plan.name)) {
                AppConfig.getInstance().setMenuShown(true);
                ActionTracker.track();
            }
            notifyListener();
            valid = super.validate();
        }
        return valid;
    }
}
