/*
 * Receives broadcasts and reads the error_msg extra from each intent. Unless ParamFactory judges
 * the text blank, it shows it in a MessageDialog on the CoreApi activity, so blank or missing
 * messages open nothing.
 */
package com.c3733.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.c3733.sdk.core.data.ParamFactory;
import com.c3733.sdk.core.widget.dialog.MessageDialog;

final class ErrorMsgReceiver extends BroadcastReceiver {
    private CoreApi api;

    ErrorMsgReceiver(CoreApi api) {
        this.api = api;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("error_msg");
        if (!ParamFactory.isBlank(msg)) {
            new MessageDialog(api.activity).setMessage(msg).show();
        }
    }
}
