package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.script.ui2.TimePickerView;

final class ActionPageSecondListener implements View.OnClickListener {
    ActionPageSecondListener(ActionPage page) {
        this.page = page;
    }
    private ActionPage page;

    @Override
    public final void onClick(View v) {
        ActionPage page = this.page;
        // The listener is notified first, then the three picker values go to plan.callback as
        // hour, minute and second strings.
        page.notifyListener();
        // Without a plan or a callback the selection is dropped.
        if (page.plan != null && page.plan.callback != null) {
            page.plan.callback.submit(
                    (String) ((TimePickerView) page.view)
                            .getHourPicker()
                            .getSelectedValue(),
                    (String) ((TimePickerView) page.view)
                            .getMinutePicker()
                            .getSelectedValue(),
                    (String) ((TimePickerView) page.view)
                            .getSecondPicker()
                            .getSelectedValue());
        }
    }
}
