package com.c3733.sdk.core.ui.floatview.view;

import android.content.Context;
import android.view.View;

import com.c3733.sdk.core.ui.coupon.card.CouponTabView2;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;

/**
 * The Settings tab's voucher page (action 26): the player's vouchers (CouponTabView2), whose back
 * button returns to the settings list.
 */
public final class FloatTitleBar extends ScaledRelativeLayout {
    private final SettingsPage settingsPage;

    public FloatTitleBar(Context context, SettingsPage settingsPage) {
        super(context);
        this.settingsPage = settingsPage;
        CouponTabView2 coupons = new CouponTabView2(context);
        addView(coupons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coupons.setBackClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        settingsPage.showMainPage();
    }
}
