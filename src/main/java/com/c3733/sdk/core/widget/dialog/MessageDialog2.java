package com.c3733.sdk.core.widget.dialog;

import android.content.Context;

/**
 * MessageDialog under the name BoxInfo uses, with an explicit prepare() step.
 */
public final class MessageDialog2 extends MessageDialog {

    public MessageDialog2(Context context) {
        super(context);
    }

    /**
     * Builds the card before the message is set.
     */
    public final void prepare() {
        build();
    }
}
