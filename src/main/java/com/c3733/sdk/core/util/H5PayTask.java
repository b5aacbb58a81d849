/*
 * Runnable started by H5PayHelper.payH5 that runs the Alipay H5 pay for the converted order string
 * and passes the result to the callback on the same worker thread. The helper's context must be an
 * Activity, since it is cast when PayTask is built.
 */
package com.c3733.sdk.core.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

final class H5PayTask implements Runnable {
    private String mUrl;
    private H5PayHelper mHelper;
    private boolean mNeedResult;
    private H5PayCallback mCallback;

    H5PayTask(H5PayHelper helper, String url, boolean needResult, H5PayCallback callback) {
        this.mHelper = helper;
        this.mUrl = url;
        this.mNeedResult = needResult;
        this.mCallback = callback;
    }

    @Override
    public final void run() {
        H5PayResultModel resultModel = new PayTask((Activity) this.mHelper.context).h5Pay(this.mUrl, this.mNeedResult);
        this.mCallback.onH5PayResult(resultModel);

    }
}
