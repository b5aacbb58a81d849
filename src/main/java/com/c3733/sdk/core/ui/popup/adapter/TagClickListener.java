/*
 * Click handler for message rows. It reads the MessageBean stored as the clicked view's tag and
 * reports its id and read flag to the adapter's listener. For type "1" or "35", it also launches
 * an SDK action with extra and classId joined by a comma.
 */
package com.c3733.sdk.core.ui.popup.adapter;

import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.data.MessageBean;
import com.c3733.sdk.core.util.SdkLauncher;

/**
 * <pre>
 *     desc:标签单击事件
 * </pre>
 */
final class TagClickListener implements View.OnClickListener {

    private TagListAdapter adapter;

    TagClickListener(TagListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            MessageBean item = (MessageBean) v.getTag();
            adapter.listener.onSelect(item.id, item.read);

            if (!TextUtils.isEmpty(item.type) && (item.type.equals("1") || item.type.equals("35"))) {
                String param = item.extra + "," + item.classId;
                SdkLauncher.openActionWithParams(adapter.context, 5008, false, "", param);
            }
        }
    }
}
