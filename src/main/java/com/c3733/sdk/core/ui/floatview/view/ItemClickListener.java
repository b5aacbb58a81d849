/*
 * Handles item clicks for a RecordListView. A row whose id is 2 opens a RecordListHost dialog,
 * stores it in the view's listener field and attaches a RecordHostCallback to it; every other id
 * is ignored.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;
import android.widget.AdapterView;

import com.c3733.sdk.core.ui.floatview.dialog.RecordListHost;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final RecordListView owner;

	ItemClickListener(RecordListView recordListView) {
		this.owner = recordListView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
		switch ((int) id) {
		case 2:
			owner.listener = new RecordListHost(owner.getContext());
			owner.listener.show();

			owner.listener.setCallback(new RecordHostCallback(this));
			break;
		}
	}
}
