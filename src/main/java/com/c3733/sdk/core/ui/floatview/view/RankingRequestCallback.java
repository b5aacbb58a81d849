/*
 * Handles the sub-account list response for RankingFloatView. Both outcomes first stop the pull
 * spinner and hide the loading dialog. A successful response is parsed from its list array: the
 * entry whose id matches the current sub-account becomes userRecord, flagged as logged in and
 * placed first, and the rest follow flagged as not. A failed request, an unsuccessful response or
 * a parse error shows a toast when rows already exist, or a retry dialog when the list is empty.
 */
package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import android.text.TextUtils;

final class RankingRequestCallback extends HttpCallback {
    private RankingFloatView rankingView;

    RankingRequestCallback(RankingFloatView rankingView) {
        this.rankingView = rankingView;
    }

    @Override
    public final void onFailure(int statusCode, String errorMsg) {
        this.rankingView.listView.stopRefreshing();
        LoadingDialogManager.hideLoading();
        // Existing rows stay on failure; only an empty list gets a dialog, which uses the network
        // error text when errorMsg is empty.
        if (this.rankingView.recordAdapter.getCount() != 0) {
            CommonUtils.showToast(errorMsg);
        } else {
            new ConfirmDialog(GameSDK.defaultSDK().getActivityContext()).show(UiStrings.tipTitle, TextUtils.isEmpty(errorMsg) ? UiStrings.networkErrorMessage : errorMsg, UiStrings.retryText, UiStrings.cancelText, new RankingRetryCallback(this.rankingView));
        }
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        this.rankingView.listView.stopRefreshing();
        LoadingDialogManager.hideLoading();
        if (response.isSuccess()) {
            try {
                JSONArray recordArray = response.getJSONArray("list");
                List<UserAccount> tempList = new ArrayList<>();
                int length = recordArray.length();
                // userId is the current sub-account's, read once before the loop; 0 when there is none.
                for (int i = 0, userId = CoreApi.getUserInfo() != null && CoreApi.getUserInfo().userAccount != null ? CoreApi.getUserInfo().userAccount.id : 0; i < length; ++i) {
                    // Example: current id 7 and ids 3, 7, 9 make 7 the userRecord and leave 3 and
                    // 9 in tempList, in that order.
                    UserAccount record = new UserAccount(recordArray.getJSONObject(i));
                    if (record.id == userId) {
                        this.rankingView.userRecord = record;
                    } else {
                        record.isLogin = false;
                        tempList.add(record);
                    }
                }
                // the logged-in account is listed first
                List<UserAccount> sortedList = new ArrayList<>();
                if (this.rankingView.userRecord != null) {
                    this.rankingView.userRecord.isLogin = true;
                    sortedList.add(rankingView.userRecord);
                }
                sortedList.addAll(tempList);
                // setItems runs only after every entry has parsed, so a bad entry leaves the
                // previous rows in place.
                this.rankingView.recordAdapter.setItems(sortedList);
            } catch (Exception exception) {
                // Reached on a missing list or a malformed entry; the same toast-or-dialog rule
                // applies with the data error text.
                Logger.logStackTrace(exception);
                if (this.rankingView.recordAdapter.getCount() != 0) {
                    CommonUtils.showToast(UiStrings.dataErrorText);
                } else {
                    new ConfirmDialog(GameSDK.defaultSDK().getActivityContext()).show(UiStrings.tipTitle, TextUtils.isEmpty(UiStrings.dataErrorText) ? UiStrings.networkErrorMessage : UiStrings.dataErrorText, UiStrings.retryText, UiStrings.cancelText, new RankingRetryCallback(this.rankingView));
                }
            }
        } else if (this.rankingView.recordAdapter.getCount() != 0) {
            // A response the server marks unsuccessful uses its own message under the same rule.
            CommonUtils.showToast(response.getMessage());
        } else {
            new ConfirmDialog(GameSDK.defaultSDK().getActivityContext()).show(UiStrings.tipTitle, TextUtils.isEmpty(response.getMessage()) ? UiStrings.networkErrorMessage : response.getMessage(), UiStrings.retryText, UiStrings.cancelText, new RankingRetryCallback(this.rankingView));
        }
    }
}
