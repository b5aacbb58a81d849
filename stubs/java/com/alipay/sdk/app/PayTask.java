// Stand-in for the Alipay SDK's pay task (billing, not available here): no pay app is opened and
// nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

public final class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers "not paid" at once.
     */
    public H5PayResultModel h5Pay(String orderInfo, boolean needResult) {
        return new H5PayResultModel();
    }
}
