/*
 * Handles a tap on a task row's action button by choosing a screen from the row's tab type, the
 * Mission's source string and its progress. Types 0 and 2 act on the finished flag: 2 stops the
 * tap, 1 goes to shareTach, and any other value starts the step for that task. Type 1 compares the
 * gold value against the need value instead. Most steps give SdkLauncher a fixed action code with
 * the row's context. Two steps show a ConfirmDialog first, and the pay tasks go back to
 * TaskItemView.openPlatformCoin with the tab callback.
 */
package com.c3733.sdk.core.ui.signin;

import android.view.View;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.util.Mission;
import com.c3733.sdk.core.util.SdkLauncher;

final class TaskClickListener implements View.OnClickListener {

    /**
     * These fields are captured at bind time, so a click acts on the mission and type that the row
     * showed when its listener was set.
     */
    private TaskItemView owner;
    private int type;
    private Mission task;
    private TabContainerView callback;

    TaskClickListener(TaskItemView owner, int type, Mission task, TabContainerView callback) {
        this.owner = owner;
        this.type = type;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Taps that the owner reports as fast clicks are dropped before any branch runs.
        if (owner.isFastClick()) return;
        // type is the same tab type that was passed to bindTask. Values other than 0, 1 and 2
        // match no case, and the tap does nothing.
        switch (type) {
            case 0: {
                // Finished value 2 is the state that TaskItemView labels with claimedText, so the
                // tap does nothing.
                if (task.finished == 2) return;
                // A source string with no case here ends the tap with no action. pay, pay100 and
                // pay500 share one branch.
                switch (task.source) {
                    case "sign":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            showEarnGold();
                        }
                        break;
                    case "play_time":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            confirmPlayGame();
                        }
                        break;
                    case "gold_dial":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            goldDial();
                        }
                        break;
                    case "pay":
                    case "pay100":
                    case "pay500":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            owner.openPlatformCoin(callback);
                        }
                        break;
                }
                break;
            }
            // Type 1 ignores the finished flag and uses the same gold-versus-need comparison that
            // bindTask uses for the label. Gold 5 against need 7 opens showEarnGold or
            // openPlatformCoin; gold of 7 or more opens shareTach.
            case 1: {
                switch (task.source) {
                    case "sign":
                        if (task.getGoldValue() >= task.getNeedValueNumber()) {
                            shareTach();
                        } else {
                            showEarnGold();
                        }
                        break;
                    case "pay": {
                        if (task.getGoldValue() >= task.getNeedValueNumber()) {
                            shareTach();
                        } else {
                            owner.openPlatformCoin(callback);
                        }
                        break;
                    }
                }
                break;
            }
            case 2: {
                if (task.finished == 2) return;
                // bind_wx and follow_gzh share the wxGzh step. The pay100 case here reuses
                // openPlatformCoin, as in type 0.
                switch (task.source) {
                    case "bind_wx":
                    case "follow_gzh":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            wxGzh();
                        }
                        break;
                    case "band_email":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            emailBind(); // 邮箱绑定
                        }
                        break;
                    case "mobile":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            phoneBind(); // 手机绑定
                        }
                        break;
                    case "first_pay":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            confirmFirstPay();
                        }
                        break;
                    case "pay100":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            owner.openPlatformCoin(callback);
                        }
                        break;
                    case "mem_info":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            bindInfo();
                        }
                        break;
                    case "gold_dial":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            goldDial();
                        }
                        break;
                    case "down_game":
                        if (task.finished == 1) {
                            shareTach();
                        } else {
                            gotoPlayGame();
                        }
                        break;
                }
                break;
            }
        }
    }

    /**
     * Each openAction helper passes the row's context and a fixed code; only goldDial passes false
     * as the third argument.
     */
    private void shareTach() {
        SdkLauncher.openAction(owner.getContext(), 5000, true);
    }

    private void showEarnGold() {
        SdkLauncher.openAction(owner.getContext(), 1014, true);
    }

    private void emailBind() {
        SdkLauncher.openAction(owner.getContext(), 5010, true);
    }

    private void phoneBind() {
        SdkLauncher.openAction(owner.getContext(), 5003, true);
    }

    private void wxGzh() {
        SdkLauncher.openAction(owner.getContext(), 5002, true);
    }

    private void confirmFirstPay() {
        // Shows a ConfirmDialog with a null fourth argument and a FollowConfirmListener whose two
        // callbacks are empty.
        new ConfirmDialog(owner.getContext()).show(UiStrings.tipTitle, UiStrings.rechargeTaskTip, UiStrings.confirmText, null, new FollowConfirmListener(this));
    }

    private void confirmPlayGame() {
        // Uses the same dialog pattern with the online-task text and a PayConfirmListener, whose
        // callbacks are likewise empty.
        new ConfirmDialog(owner.getContext()).show(UiStrings.tipTitle, UiStrings.onlineTaskTip, UiStrings.confirmText, null, new PayConfirmListener(this));
    }

    private void gotoPlayGame() {
        // Opens the game whose id is held in the SDKConfig singleton, passing 0 as the last
        // argument.
        SdkLauncher.openGameAction(owner.getContext(), SDKConfig.getInstance().gameId, 0);
    }

    private void goldDial() {
        SdkLauncher.openAction(owner.getContext(), 1029, false);
    }

    /** 完善信息 */
    private void bindInfo() {
        SdkLauncher.openAction(owner.getContext(), 5004, true);
    }
}
