/*
 * Runs when the cancel-order dialog is confirmed: it shows a loading dialog and sends closeOrder
 * with the detail view's order id, and RefundCallback later hides the loading.
 */
package com.c3733.sdk.core.ui.pay.view;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmListener;
import com.c3733.sdk.core.util.LoadingDialogManager;

final class RefundConfirmListener implements ConfirmListener {
	private RecordDetailView owner;

	RefundConfirmListener(RecordDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfirm() {
		if (owner.order == null) {
			return;
		}
		LoadingDialogManager.showDefaultLoading();
		ApiClient.closeOrder(owner.order.orderId, new RefundCallback(owner));
	}
}
