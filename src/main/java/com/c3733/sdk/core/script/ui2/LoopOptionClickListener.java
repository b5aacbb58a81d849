/*
 * Click handler for the two loop options: the option tagged 1 sets unlimited looping (loopMode 0)
 * and hides the count row, and any other tag sets limited looping (loopMode 1) and shows it. It
 * then restyles both options.
 */
package com.c3733.sdk.core.script.ui2;

import android.view.View;
import android.widget.TextView;

/**
 * 设置点击事件-循环次数-无限循环/有限循环
 */
 final class LoopOptionClickListener implements View.OnClickListener {
    private ScriptSettingsView settings;
    private TextView option;
    LoopOptionClickListener(ScriptSettingsView settings,TextView option){
        this.settings = settings;
        this.option = option;
    }
    @Override
    public void onClick(View v) {
        if ((Integer) option.getTag() == 1) {
            settings.loopMode = 0;//设置循环类型
            settings.countRow.setVisibility(View.GONE);//隐藏次数输入栏
        } else {
            settings.loopMode = 1;//设置循环类型
            settings.countRow.setVisibility(View.VISIBLE);
        }
        settings.refreshLoopOptions();//设置循环选中样式
    }
}
