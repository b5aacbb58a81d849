/*
 * Handles row actions from the second order tab. Code 0 pushes or shows an OrderDetailView for the
 * item. Every other code shows a popup or dialog for item.id titled tipTitle. Whichever of
 * navigator or host the tab view was built with is used, and the navigator is checked first.
 */
package com.c3733.sdk.core.ui.order;

import com.c3733.sdk.core.data.model.DetailItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.display.callback.BiCallback;

final class OrderTabCallbackSecond implements BiCallback {

    private OrderTabView owner;

    OrderTabCallbackSecond(OrderTabView owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj1, Object obj2) {
        // Unboxing means obj1 has to be a non-null Integer for this comparison.
        Integer code = (Integer) obj1;
        DetailItem item = (DetailItem) obj2;
        if(code == 0) {
            if(null != owner.navigator) {
                owner.navigator.pushView(new OrderDetailView(owner.getContext(),owner.navigator,item));
            }else if(null != owner.host) {
                owner.host.showView(new OrderDetailView(owner.getContext(),owner.host,item));
            }
        } else {
            if (null != owner.navigator) {
                owner.navigator.showPopup(item.id, UiStrings.tipTitle);
            } else if(null != owner.host){
                owner.host.showDialog(item.id, UiStrings.tipTitle);
            }

        }

    }
}
