/*
 * Turns the page's list of action items into list rows. A null or empty list still yields one row
 * with the no-data message. Otherwise each item becomes a reusable clickable row when it has an
 * icon, or a fresh grey spacer strip when it has none. getCount sets the empty flag that getView
 * reads, so getCount must run before getView, as a ListView does.
 */
package com.c3733.sdk.core.ui.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.model.ActionItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

/**
 * 设置页适配器
 */
public final class SettingsAdapter extends BaseAdapter {
	private final List items;
	private final Context context;
	private final Callback itemClickListener;
	/**
	 * True when the single placeholder row is shown; only getCount changes it.
	 */
	private boolean empty;

	public SettingsAdapter(Context context, List items, Callback itemClickListener) {
		this.context = context;
		this.items = items;
		this.itemClickListener = itemClickListener;
	}

	/** 列表为空时返回一项，用于显示空状态 */
	@Override
	public final int getCount() {
		if (items != null && !items.isEmpty()) {
			empty = false;
			return items.size();
		}
		empty = true;
		return 1;
	}

	/**
	 * Rows are built straight from the items list, so the item and id lookups are not used to look
	 * anything up.
	 */
	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		if (empty) {
			EmptyStateView view1 = new EmptyStateView(context);
			view = view1;
			view1.setMessage(UiStrings.noDataText);
		} else {
			ActionItem item = (ActionItem) items.get(i);
			if (!TextUtils.isEmpty(item.icon)) {
				// A recycled view is reused only if it is already an item row; a recycled spacer
				// or empty-state view is replaced.
				if (!(view instanceof SettingsItemView)) {
					SettingsItemView view2 = new SettingsItemView(context);
					view = view2;
					view2.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
				} else {
					view = (SettingsItemView) view;
				}
				((SettingsItemView) view).bindItem(item, itemClickListener);
			} else {
				// Icon-less items act as spacers 16 design units tall; a new view is built each
				// time rather than recycled.
				View view3 = new View(context);
				view = view3;
				view3.setBackgroundColor(0xfff5f5f6);
				view3.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtils.designToPx(16)));
			}
		}
		return view;
	}
}
