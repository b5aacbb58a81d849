// Stand-in for the Alipay SDK's H5 pay result (billing, not available here): always "not paid",
// with no return URL, so no page load is intercepted.
package com.alipay.sdk.util;

public final class H5PayResultModel {

    /**
     * Alipay's code for a pay the user did not complete.
     */
    public String getResultCode() {
        return "6001";
    }
}
