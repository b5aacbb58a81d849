package com.c3733.sdk.core.script.ui.panel;

import android.widget.TextView;

import com.c3733.sdk.core.script.ui2.ConfirmDialogView;

public final class NotePage extends BasePanel {
    public NotePage(ConfirmDialogView dialog) {
        super(dialog);
    }
    private TextView textView;

    @Override
    public final void initView() {
        super.initView();
        textView = ((ConfirmDialogView)view).getContentText();
        if (plan != null) {
            // plan.name is shown as the message text.
            textView.setText(plan.name);
        }
        ((ConfirmDialogView) this.view).getCancelButton().setOnClickListener(new NotePageListener(this));
        ((ConfirmDialogView)this.view).getConfirmButton().setOnClickListener(new NotePageCancelListener(this));
    }

    @Override
    protected final boolean validate() {
        // The confirmed plan goes to the handler only when handler, plan and plan.plan are all
        // set.
        if (handler != null && plan != null && plan.plan != null) {
            handler.onPlanConfirmed(plan.plan);
        }
        if (callback != null && plan != null && plan.target != null) {
            // The plan listener is stopped before the target is reported with false.
            if (plan.listener != null) {
                plan.listener.onStop();
            }
            callback.onTargetToggled(false, plan.target);
        }
        return super.validate();
    }
}
