package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.f.a.listener.PlanDialogCallback;
import com.c3733.sdk.core.f.a.listener.TargetListCallback;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.toolbox.autoclick.AppConfig;

/**
 * Base of the auto-clicker's pages: a page wraps one view and hands its actions, the targets it
 * adds and its close on to the auto-clicker that shows it.
 */
public class BasePanel {
    public final View view;
    /**
     * What the page was opened with: a prompt, a plan, a target, a time and its callback.
     */
    public BackgroundFactory plan;
    /**
     * Hears the plans the page saves, applies or confirms.
     */
    public PlanDialogCallback handler;
    /**
     * Hears the targets the page adds or removes.
     */
    public TargetListCallback callback;
    /**
     * The auto-clicker that shows the page; its key names the stored plans.
     */
    public AppConfig settings;

    public BasePanel(View view) {
        this.view = view;
    }

    public void initView() {
    }

    protected boolean validate() {
        return true;
    }

    /**
     * Closes the page.
     */
    public final void notifyListener() {
        settings.closePage(this);
    }

    /**
     * Opens another page: 1 a confirmation, 2 the long-press duration, 10 the plan settings, 11
     * the time picker.
     */
    public final void onItemAction(int action, BackgroundFactory factory) {
        settings.onItemAction(action, factory);
    }

    public final void onTargetAdded(TargetBean target) {
        callback.onTargetAdded(target);
    }
}
