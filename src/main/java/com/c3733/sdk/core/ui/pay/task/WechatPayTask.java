package com.c3733.sdk.core.ui.pay.task;

import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.pay.PayHost;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.params.PayParams;

/**
 * WeChat pay of the order: payParams.pay_params are the parameters the cashier page got from the
 * server for WeChat. Handing them to the WeChat app takes WeChat's own SDK, which this SDK does
 * not include, so the pay can't start here: the order stays unpaid and the game hears a pay error
 * (on the main thread; the bridge calls this from the page's thread). The pay window (host) is
 * closed by the caller.
 */
public final class WechatPayTask {

    private PayParams payParams;

    public WechatPayTask(PayHost host, PayParams payParams) {
        this.payParams = payParams;
    }

    public final void execute() {
        Logger.info("wechat pay", payParams.order_id);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CoreApi.payError(UiStrings.payFailedText);
            }
        });
    }
}
