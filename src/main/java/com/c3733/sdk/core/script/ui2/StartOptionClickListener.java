/*
 * Click handler for the immediate, timed and countdown options. It copies the clicked view's tag
 * into startMode, shows the time bar for timed and countdown, and hides it for immediate. It then
 * restyles the options through refreshStartHint.
 */
package com.c3733.sdk.core.script.ui2;

import android.view.View;
import android.widget.TextView;

/**
 * 设置点击事件-立即/定时/倒计时
 */
 final class StartOptionClickListener implements View.OnClickListener {
    private ScriptSettingsView settings;
    private TextView option;
    StartOptionClickListener(ScriptSettingsView settings,TextView option){
        this.settings = settings;
        this.option = option;
    }
    @Override
    public void onClick(View v) {
        int current = (int) v.getTag();
        settings.startMode =current;
        if (current == 1) {
            settings.timeView.setVisibility(View.GONE);
        } else {
            settings.timeView.setVisibility(View.VISIBLE);
        }
        settings.refreshStartHint();
    }
}
