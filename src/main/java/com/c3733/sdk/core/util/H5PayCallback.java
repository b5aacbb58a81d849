/*
 * Callback receiving the Alipay SDK's result for an H5 pay.
 */
package com.c3733.sdk.core.util;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    /**
     * h5支付调用结果回调
     */
    void onH5PayResult(H5PayResultModel H5PayResultModel);

}
