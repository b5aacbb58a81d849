package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

final class NotePageListener implements View.OnClickListener {
    NotePageListener(NotePage page) {
        this.page = page;
    }
    private NotePage page;

    @Override
    public final void onClick(View v) {
        page.notifyListener();
        // The listener is notified before plan.listener starts again, when one is set.
        if (page.plan != null && page.plan.listener != null) {
            page.plan.listener.onStart();
        }
    }
}
