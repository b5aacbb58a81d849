package com.c3733.sdk.core.script.ui2;

import android.content.Context;

/**
 * Draggable point marker of a step; DragLayout checks for this type when a drag ends.
 */
public final class StepTargetView extends DragLayout {

    public StepTargetView(Context context) {
        super(context);
    }
}
