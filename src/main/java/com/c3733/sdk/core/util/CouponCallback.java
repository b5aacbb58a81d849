/*
 * Handles the server's reply to the coupon check that CouponTimer fires when it finishes. It
 * stores on the shared CouponManager whether a coupon exists; if one does, it tears down the float
 * button and shows the coupon view unless the user dismissed it.
 */
package com.c3733.sdk.core.util;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.ui.floatview.FloatViewController;

final class CouponCallback extends HttpCallback {

    private CouponManager manager;
    private FloatViewController floatViewController;

    CouponCallback(CouponManager manager, FloatViewController floatViewController) {
        this.manager = manager;
        this.floatViewController = floatViewController;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        if (response.isSuccess()){
            // A missing key counts as no coupon, and a failed response leaves the earlier
            // hasCoupon value in place.
            manager.hasCoupon = response.getBoolean("exist_coupon", false);
            if (manager.hasCoupon) {
                if (floatViewController.getFloatButtonView() != null) {
                    floatViewController.getFloatButtonView().destroy();
                }
                if (!manager.dismissed) {
                    floatViewController.setCouponVisible(true);
                }
            }
        }
    }
}
