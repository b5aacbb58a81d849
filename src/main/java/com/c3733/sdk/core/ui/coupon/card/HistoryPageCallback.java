/*
 * Handles the reply to a CouponHistoryView page request and updates that view's list, item data,
 * page counter and retry label. It remembers the page number it was created for, because page 1
 * replaces the list while any other page appends to it. Failures hide the list and show the retry
 * label, which the view's click handler uses to restart from page 1.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.data.ApiCallback;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class HistoryPageCallback extends ApiCallback
{
    private CouponHistoryView owner;
    private int page;

    HistoryPageCallback(CouponHistoryView owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void onFailure(int code, String message)
    {
        if (!TextUtils.isEmpty(message)) CommonUtils.showToast(message);
        owner.listView.stopRefresh();
        owner.listView.setVisibility(View.INVISIBLE);
        owner.emptyView.setVisibility(View.VISIBLE);
        // The label shows the error text above the retry hint. A null message leaves only a
        // leading line break before the hint.
        owner.emptyView.setText((message != null ? message : "") + "\n" + UiStrings.tapToRetryText);
    }

    @Override
    public final void onSuccess(ApiResponse obj)
    {
        owner.listView.stopRefresh();
        // Any reply, including one the server marks unsuccessful, hides the retry label and shows
        // the list again.
        owner.emptyView.setVisibility(View.INVISIBLE);
        owner.listView.setVisibility(View.VISIBLE);
        List items = new ArrayList();
        if(obj.isSuccess())
        {
            try
            {
                JSONArray ja = obj.getArray("list");
                if(ja != null)
                {
                    int count = ja.length();
                    // Parsed into a local list first, so a JSONException partway through leaves
                    // owner.items unchanged.
                    for(int i = 0; i < count; i++) items.add(new CouponBean(ja.getJSONObject(i)));
                    // Clearing happens only after parsing, so a failed parse on refresh keeps the
                    // old rows visible.
                    if(page == 1) owner.items.clear();
                    if(items.size() > 0){
                        owner.items.addAll(items);
                        // Example: page 1 with 20 rows moves page to 2. An empty page 2 then shows
                        // the end-of-list marker and page stays at 2.
                        ++owner.page;
                        owner.listView.setNoMoreData(false);
                    } else if(page == 1){
                        // An empty first page shows the empty state instead of the end-of-list
                        // marker.
                        owner.listView.showEmpty();
                    } else {
                        owner.listView.showNoMoreData();
                    }
                    owner.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                Logger.logStackTrace(e);
            }
        } else {
            CommonUtils.showToast(obj.getMessage());
        }
    }
}
