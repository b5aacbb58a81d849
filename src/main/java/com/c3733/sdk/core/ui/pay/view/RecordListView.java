/*
 * Shows the pay records of one category in a pull-to-refresh list with paging. page holds the next
 * page to request, and items is the list shared with the adapter. RecordPageCallback fills items,
 * advances page and ends the refresh or load-more state. Loading starts in the constructor.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.adapter.MixedListAdapter;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class RecordListView extends ScaledRelativeLayout {
	/**
	 * Next page to request; it starts at 1, and RecordPageCallback increments it only when a page
	 * returns rows.
	 */
	int page = 1;
	PullRefreshLayout listView;
	private int category;
	List items;
	MixedListAdapter adapter;

	public RecordListView(Context context, int category) {
		super(context);
		this.category = category;

		listView = new PullRefreshLayout(context);
		listView.setup();
		listView.setClipToPadding(false);
		addView(listView, new RelativeLayout.LayoutParams(-1, -1));

		items = new ArrayList();
		adapter = new MixedListAdapter(getContext(), category, items, RecordListView.this);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new ListRefreshListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));

		reload();
	}

	/**
	 * Page 1 tells RecordPageCallback to clear the old rows before adding new ones.
	 */
	public final void reload() {
		page = 1;
		loadPage(page);
	}

	void loadPage(int page) {
		// category is sent as a string, and the page number also becomes the callback's loadMode.
		ApiClient.uploadPayRecord(category + "", page, new RecordPageCallback(this, page));
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// When the window becomes visible again, any refresh still in progress is ended.
		if (visibility == View.VISIBLE) {
			if (listView != null) {
				listView.finishRefresh();
			}
		}
	}

	@Override
	protected final void initView(Context context) {

	}

	@Override
	protected final void initWidgets(Context context) {

	}

	@Override
	public final void onClick(View v) {
	}
}
