/*
 * Handles a tap on a recommended tool card. Rapid repeat taps are dropped, the click is reported
 * through the card, and then the item's action code picks what happens: an SDK action opens, one
 * of the host's popups shows, screen recording starts, or plan selection opens. Plan selection
 * gets a RecommendPayCallback that points back to this listener, so the chosen plan is reported
 * through the same card.
 */
package com.c3733.sdk.core.ui.item;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.model.ToolItem;
import com.c3733.sdk.core.screenrecord.utils.ScreenRecordHelper;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.util.SdkLauncher;

final class RecommendItemClickListener implements View.OnClickListener {

    private ToolItem item;
    private FloatPanel pageListener;
    final RecommendItemView card;

    RecommendItemClickListener(RecommendItemView card, ToolItem item, FloatPanel listener) {
        this.card = card;
        this.item = item;
        this.pageListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Returns before reporting, so a dropped tap sends no usage report either.
        if (card.isFastClick()) return;

        // Type 0 marks a plain click, with no plan index or plan name.
        card.reportClick(item.id, 0, 0, "");
        switch (item.actionCode) {
            case 17:
            case 29:
                // Codes 17 and 29 share one path, and the item's login requirement is passed along
                // with the code.
                SdkLauncher.openAction(card.getContext(), item.actionCode, item.needLogin);
                break;
            case 32:
                card.host.showPopupList();
                break;
            case 34:
                card.host.showPopupDetail();
                break;
            case 36:
                // Recording starts only on API 24 (N) and later; older devices get a toast
                // instead, and the panel is hidden in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ScreenRecordHelper.getInstance().startRecording();
                } else {
                    CommonUtils.showToast(UiStrings.recordUnsupportedText);
                }
                pageListener.hidePanel();
                break;
            case 35:
                // The card's context is cast to Activity, so this card must be hosted in an
                // Activity context or the cast throws.
                AppConfig.getInstance().selectPlan((Activity) card.getContext(), new RecommendPayCallback(this));
                break;
            default:
                break;
        }
    }
}
