package com.c3733.sdk.core.script.ui.panel;

import com.c3733.sdk.core.script.ui2.TimePickerView;

public final class ActionPage extends BasePanel {
    public ActionPage(final TimePickerView view) {
        super(view);
    }

    @Override
    public final void initView() {
        super.initView();
        ((TimePickerView) view).getCancelButton().setOnClickListener(new ActionPageFirstListener(this));
        ((TimePickerView) view).getConfirmButton().setOnClickListener(new ActionPageSecondListener(this));
        // A stored time text in plan.name preselects the pickers; with no plan or an empty name
        // the pickers keep their defaults.
        if (plan != null && !plan.name.isEmpty()) {
            ((TimePickerView) view).setSelectedTime(plan.name);
        }
    }
}
