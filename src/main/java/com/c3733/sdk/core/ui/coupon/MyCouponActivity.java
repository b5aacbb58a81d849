/*
 * Shows a CouponTabView2 as the activity's whole content, with a FloatContainer wrapped around
 * this activity handling its back click; portrait is forced except on API 26.
 */
package com.c3733.sdk.core.ui.coupon;

import android.os.Build;
import android.os.Bundle;

import com.c3733.sdk.core.BaseActivity;
import com.c3733.sdk.core.ui.coupon.card.CouponTabView2;

public class MyCouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != 26) {
            setPortrait();
        }
        CouponTabView2 view = new CouponTabView2(getActivity());
        setContentView(view);
        view.setBackClickListener(new FloatContainer(this));
    }

}
