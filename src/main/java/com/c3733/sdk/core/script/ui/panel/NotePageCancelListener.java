package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

final class NotePageCancelListener implements View.OnClickListener {
    NotePageCancelListener(NotePage page) {
        this.page = page;
    }
    private NotePage page;

    @Override
    public final void onClick(View v) {
        page.notifyListener();
        // Runs the confirmation in validate after notifying.
        page.validate();
    }
}
