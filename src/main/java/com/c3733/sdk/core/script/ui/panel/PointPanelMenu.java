package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.script.ui.action.ActionTracker;
import com.c3733.sdk.core.script.ui2.AddFunctionDialog;

/**
 * The "add a point" chooser: a tap, a double tap, a long press (its duration is asked next) or a
 * swipe.
 */
public final class PointPanelMenu extends BasePanel implements View.OnClickListener {
    public PointPanelMenu(AddFunctionDialog dialog) {
        super(dialog);
    }

    @Override
    public final void initView() {
        super.initView();
        AddFunctionDialog dialog = (AddFunctionDialog) view;
        dialog.getSingleClickView().setOnClickListener(this);
        dialog.getDoubleClickView().setOnClickListener(new ModeOneClickListener(this));
        dialog.getLongPressView().setOnClickListener(new StartClickListener(this));
        dialog.getSlideView().setOnClickListener(new ModeTwoClickListener(this));
        dialog.getCancelView().setOnClickListener(new CloseClickListener(this));
    }

    /**
     * A single tap: a type 0 target clicked once.
     */
    @Override
    public final void onClick(View v) {
        ActionTracker.track();
        TargetBean bean = new TargetBean();
        bean.setClickType(0);
        bean.setClickTimes(1);
        onTargetAdded(bean);
        notifyListener();
    }
}
