package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.adapter.ItemListAdapter2;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.util.SdkLauncher;

import org.json.JSONArray;

/**
 * The Mine tab's menu grid: fills it from the menu list reply (list[] of action, title, icon) and,
 * as the grid's click callback, opens what a tapped entry's action code names.
 */
final class MenuListHandler extends HttpCallback implements Callback {
    private FloatContainer owner;

    MenuListHandler(FloatContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        if (response.isSuccess()) {
            owner.menuItems.clear();
            JSONArray list = response.getJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    owner.menuItems.add(new ScreenUtils(list.optJSONObject(i)));
                }
            }
            owner.commerceView = new ItemListAdapter2(owner.getContext(), owner.menuItems, this);
            owner.topGrid.setAdapter(owner.commerceView);
        }
    }

    /**
     * The panel's own codes open its pages (4101 the game box, 4102 the account page, 4103 the
     * sub-account list: the menu list names that page by this code). The
     * launcher codes of a web page open it in the panel: 5005 platform coins, 5011 the saving card,
     * 5012 SVIP. Any other code is an action of the game box app.
     */
    @Override
    public final void onResult(Object result) {
        ScreenUtils item = (ScreenUtils) result;
        switch (item.action) {
            case 4101:
                SdkLauncher.openDefaultAction();
                break;
            case 4102:
                ((com.c3733.sdk.core.ui.floatview.FloatPanel) owner.floatConfig).showAccountPanel();
                break;
            case 4103:
                owner.showListPage();
                break;
            case 5005:
                owner.handleAction(CouponBean.getPlatCoinUrl(), true, 5005);
                break;
            case 5011:
                owner.handleAction(CouponBean.getCwkUrl(), true, 5011);
                break;
            case 5012:
                owner.handleAction(CouponBean.getVipUrl(), true, 5012);
                break;
            default:
                SdkLauncher.openAction(owner.getContext(), item.action, true);
                break;
        }
    }
}
