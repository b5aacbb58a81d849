/*
 * Serves SettingsPage in two roles: it is the HTTP callback for the settings list request and the
 * row-click callback the adapter receives. On success it replaces the page's items with the parsed
 * set_up_list and installs a new adapter. On both success and failure it hides the loading dialog
 * and stops the swipe spinner. Row clicks arrive through onResult, and dispatchItem picks a
 * sub-page or dialog by the item's action code.
 */
package com.c3733.sdk.core.ui.settings;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.ActionItem;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.account.BindPhoneView;
import com.c3733.sdk.core.ui.account.RealNameView;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.FloatAlert;
import com.c3733.sdk.core.ui.login.PromptDialog;
import com.c3733.sdk.core.ui.login.WithdrawDialog;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.display.callback.Callback;

import org.json.JSONArray;

/**
 * 数据响应器
 */
class SettingsResponseHandler extends HttpCallback implements Callback {
	final SettingsPage page;

	SettingsResponseHandler(SettingsPage page) {
		this.page = page;
	}

	public void dispatchItem(ActionItem item) {
		// Action codes not listed here do nothing.
		switch (item.action) {
		case 19:
			page.showOrderPage();
			break;

		case 26:
			page.showCouponPage();
			break;

		case 37:
			// Without a user, nothing happens. With hwEnabled off, an empty mobile opens the login
			// dialog and a known mobile opens the bind-phone view in its true mode. With hwEnabled
			// on, a bind code comes first, then a bindCount of exactly 1 opens real-name, and
			// otherwise the mobile check applies; a null account does nothing.
			UserInfo userinfo = UserInfo.getInstance();
			if (userinfo != null) {
				Account account = CoreApi.getUserInfo();
				if (!SDKConfig.getInstance().hwEnabled) {
					if (CommonUtils.isEmpty(userinfo.mobile)) {
						page.showLoginDialog();
					} else {
						page.showView(new BindPhoneView(page.getContext(), page, true));
					}
				} else if (account != null) {
					if (!CommonUtils.isEmpty(account.bindCode)) {
						page.showView(new BindPhoneView(page.getContext(), page, false));
					} else if (account.bindCount == 1) {
						page.showView(new RealNameView(page.getContext(), page));
					} else if (CommonUtils.isEmpty(userinfo.mobile)) {
						page.showLoginDialog();
					} else {
						page.showView(new BindPhoneView(page.getContext(), page, true));
					}
				}
			}
			break;

		case 38:
			page.showLoginDialog();
			break;

		case 39:
			// A bind code selects the withdraw dialog and its absence selects the prompt dialog;
			// both receive an action that reloads the list when run.
			Account currentAccount = CoreApi.getUserInfo();
			if (currentAccount != null) {
				if (!CommonUtils.isEmpty(currentAccount.bindCode))
					page.showView(new WithdrawDialog(page.getContext(), page, new RefreshListenerOne(page)));
				else
					page.showView(new PromptDialog(page.getContext(), page, "2", "", "", new RefreshListenerTwo(page)));
			}
			break;

		case 40:
			// authStatus 1 shows a toast, 2 opens the real-name view, and any other value shows a
			// FloatAlert; each branch returns, so control never falls into case 41.
			switch (UserInfo.getInstance().authStatus) {
			case 1:
				CommonUtils.showToast(UiStrings.authenticatedTip);
				return;

			case 2:
				page.showView(new RealNameView(page.getContext(), page));
				return;

			default:
				(new FloatAlert(page.getContext())).show();
				return;
			}

		case 41:
			(new ConfirmDialog(page.getContext())).show(UiStrings.confirmLogoutText, UiStrings.logoutNoticeText, UiStrings.confirm, UiStrings.cancel, new DialogCallbackAdapter(this));
			break;

		default:
			break;
		}
	}

	@Override
	public final void onResult(Object obj) {
		// Rows built by SettingsAdapter pass their ActionItem here, so the cast holds for clicks
		// from this list.
		dispatchItem((ActionItem) obj);
	}

	@Override
	public final void onSuccess(ApiResponse response) {
		super.onSuccess(response);
		// Cleared even when the response reports failure, so later refreshes skip the loading
		// dialog.
		page.needsReload = false;
		LoadingDialogManager.hideLoading();
		if (response.isSuccess()) {
			JSONArray array;
			// The old items are dropped before parsing; if set_up_list is missing or empty, no new
			// adapter is set.
			page.items.clear();
			array = response.optJSONArray("set_up_list");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++)
					page.items.add(new ActionItem(array.optJSONObject(i)));

				// A fresh adapter is built on every load, with this handler as its click callback.
				SettingsAdapter adapter = new SettingsAdapter(page.getContext(), page.items, this);
				page.listView.setAdapter(adapter);
			}
		}
		if (page.swipeRefresh != null) {
			page.swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	public final void onFailure(int code, String msg) {
		// No message is shown; the items stay as they are and needsReload keeps its value, so the
		// loading dialog shows again until a load succeeds.
		LoadingDialogManager.hideLoading();
		if (page.swipeRefresh != null) {
			page.swipeRefresh.setRefreshing(false);
		}
	}
}
