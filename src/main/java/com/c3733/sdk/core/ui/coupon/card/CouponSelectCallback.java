/*
 * Turns a coupon pick from a history page (an Integer id plus a CouponBean) into a
 * showCouponDetail call on the owner's closeTarget, and does nothing when closeTarget is null.
 */
package com.c3733.sdk.core.ui.coupon.card;

import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.display.callback.BiCallback;

final class CouponSelectCallback implements BiCallback {

	private CouponTabView2 owner;

	CouponSelectCallback(CouponTabView2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Object id, Object item) {
		// The id is expected as an Integer. Any other type throws ClassCastException before the
		// null check runs.
		Integer couponId = (Integer) id;
		if (owner.closeTarget != null) {
			owner.closeTarget.showCouponDetail((CouponBean) item, couponId.intValue());
		}
	}
}
