/*
 * Routes clicks from the floating menu to FloatPanel. Every click first closes the side panel,
 * then the integer action picks which panel method runs, or hands off to SdkLauncher. Codes not
 * listed in the switch do nothing beyond closing the side panel.
 */
package com.c3733.sdk.core.ui.floatview;

import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget.FloatMenuListener;

/**
 * 悬浮面板操作回调
 * 处理悬浮面板各功能按钮的点击事件，分发到对应功能面板
 */
final class FloatActionListener implements FloatMenuListener {
    private FloatPanel panel;

    FloatActionListener(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onMenuClick(int action) {
        // This runs before the switch, so even an unknown action code closes the side panel.
        panel.hideSidePanel();
        switch (action) {
            case 4097:
                this.panel.showSettingPanel();
                break;
            case 4099:
                this.panel.showGiftPanel();
                break;
            case 4100:
                this.panel.showWelfarePanel();
                break;
            case 4101:
                SdkLauncher.openDefaultAction();
                break;
            case 4102:
                this.panel.showAccountPanel();
                break;
            case 4104:
                this.panel.showHomePanel();
                break;
            case 4106:
                this.panel.refreshAccount();
                break;
            case 4107:
                this.panel.showLoadingRefresh();
                break;
        }
    }
}
