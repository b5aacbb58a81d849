/*
 * Acts on clicks in a NewsItem row for ActionListAdapter. onPrimaryAction branches on
 * applyType.type: 1 does nothing; 2 shows a loading dialog and sends a request whose reply
 * ActionCallback handles; 4 launches an SDK action with a comma-joined parameter string. Any other
 * type, or a missing applyType, opens a titled popup through the adapter's listener.
 * onSecondaryAction asks the listener for an item popup and passes this handler as the result
 * callback. onResult then runs the returned NewsItem through bind, which repeats the same
 * branching on that item.
 */
package com.c3733.sdk.core.ui.popup.adapter;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.model.NewsItem;
import com.c3733.sdk.core.ui.order.ItemActionListener;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.display.callback.Callback;

/**
 * 点击事件处理
 */
class ItemClickHandler implements Callback, ItemActionListener {

    private NewsItem item;
    private int position;
    final ActionListAdapter adapter;

    ItemClickHandler(ActionListAdapter adapter, NewsItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onPrimaryAction() {
        if (item.applyType != null) {
            switch (item.applyType.type) {
                case 1:
                    // 无操作
                    break;
                case 2:
                    LoadingDialogManager.showDefaultLoading();
                    ApiClient.createXiaohao(item.id, new ActionCallback(adapter));
                    break;
                case 4:
                    // For example, id 12, gameId 34 and rechargeType 3 give "12,34,true"; the last
                    // part is false only when rechargeType is 10.
                    String param = item.id + "," + item.gameId + "," + (item.rechargeType != 10);
                    SdkLauncher.openActionWithParams(adapter.context, 5009, true, "", param);
                    break;
                default:
                    adapter.listener.showPopupWithTitle(item.id, item.title, item.titleGame);
                    break;
            }
        } else {
            adapter.listener.showPopupWithTitle(item.id, item.title, item.titleGame);
        }
    }

    @Override
    public void onSecondaryAction() {
        if (adapter.listener != null) {
            // titleUrl and className are read from the adapter's list at the stored position,
            // while the stored item is passed as it is.
            adapter.listener.showItemPopup(((NewsItem) adapter.items.get(position)).titleUrl,
                    ((NewsItem) adapter.items.get(position)).className, item, this);
        }
    }

    public void bind(NewsItem item) {
        // Same branching as onPrimaryAction, but applied to the item passed in rather than to the
        // stored one.
        if (item.applyType != null) {
            switch (item.applyType.type) {
                case 1:
                    // 无操作
                    break;
                case 2:
                    LoadingDialogManager.showDefaultLoading();
                    ApiClient.createXiaohao(item.id, new ActionCallback(adapter));
                    break;
                case 4:
                    String param = item.id + "," + item.gameId + "," + (item.rechargeType != 10);
                    SdkLauncher.openActionWithParams(adapter.context, 5009, true, "", param);
                    break;
                default:
                    adapter.listener.showPopupWithTitle(item.id, item.title, item.titleGame);
                    break;
            }
        } else {
            adapter.listener.showPopupWithTitle(item.id, item.title, item.titleGame);
        }
    }

    @Override
    public void onResult(Object result) {
        // The result must be a NewsItem; any other type fails this cast.
        NewsItem data = (NewsItem) result;
        bind(data);
    }
}
