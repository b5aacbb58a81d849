/*
 * Owns every window the floating ball uses and keeps them in step: the ball, its tip text, the
 * coupon bubble, the speed tool button with its bottom dismiss zone, and the gift overlay. show()
 * builds views and layout params, registers FloatStateReceiver and adds the windows, and resume()
 * reveals the ball and starts timers. destroy() removes them all. Drag callbacks move the ball and
 * carry its companions to the matching side. hideHandler, CouponManager countdowns and the click
 * listeners toggle collapse and the coupon bubble. show() must run before the other methods, since
 * most paths use windowManager and mainParams without null checks.
 */
package com.c3733.sdk.core.ui.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.monitor.SpeedController;
import com.c3733.sdk.core.model.ActivityManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatBallView;
import com.c3733.sdk.core.ui.floatview.view.FloatSpeedButton;
import com.c3733.sdk.core.ui.gift.FloatGiftView;
import com.c3733.sdk.core.ui.item.DragRemoveView;
import com.c3733.sdk.core.util.CouponManager;
import com.c3733.sdk.core.util.InstanceHolder;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.NotchUtils;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.utils.LightBroadcastManager;

/**
 * 悬浮面板手势交互控制器
 * 管理悬浮窗的拖拽、点击、边缘吸附及面板展开/收起
 */
@SuppressLint("InlinedApi")
public final class FloatViewController implements FloatLifecycle, FloatDragListener {
    /**
     * Window params of the speed tool button. They are null until showMenu builds them, and they
     * are reset to null after a drop on the dismiss zone so the next showMenu reads the saved
     * default position.
     */
    WindowManager.LayoutParams cardParams;
    /**
     * 是否处于左侧边缘
     */
    boolean atLeftEdge;
    private WindowManager.LayoutParams spareParams;
    private boolean dragStarted;
    /**
     * 是否用户手动隐藏
     */
    boolean hiddenByUser = false;
    /**
     * 是否启用优惠券提示定时
     */
    boolean autoHideEnabled = true;
    /**
     * Obtained lazily in show() and set to null by destroy(); the remove helpers check for null.
     */
    WindowManager windowManager;
    FloatBallView floatButton;
    /**
     * Position of the ball window; when a drag ends, x and y are saved through SDKConfig for the
     * current orientation.
     */
    WindowManager.LayoutParams mainParams;

    /**
     * Recomputed in refreshScreenSize as width < height; it selects which saved position set is
     * read or written.
     */
    boolean portrait;
    WindowManager.LayoutParams tipParams;
    private int menuSize;
    FloatSpeedButton menuView;
    private DragRemoveView dismissZoneView;
    /**
     * Set when the tool button is released, so a late move cannot recreate the dismiss zone; reset
     * at drag start.
     */
    private boolean menuReleased = false;
    /**
     * Whether the tool button's centre was inside the dismiss zone at the last move; this decides
     * removal on release.
     */
    private boolean overDismissZone = false;
    /**
     * Window params of the coupon bubble container, 220 by 94 design units.
     */
    WindowManager.LayoutParams closeParams;
    FrameLayout couponContainer;
    private ImageView couponTipIcon;
    private ImageView couponCloseIcon;
    FloatGiftView overlayView;
    private WindowManager.LayoutParams bottomParams;
    /**
     * 悬浮按钮尺寸
     */
    int floatSize;
    private int screenHeight;
    /**
     * 屏幕宽度
     */
    int screenWidth;
    /**
     * 礼包悬浮窗布局参数
     */
    WindowManager.LayoutParams panelParams;
    final Activity activity;
    /**
     * Message 1 on this handler is the collapse timer; every restart removes it before resending
     * it with a 2000 ms delay.
     */
    @SuppressLint("HandlerLeak")
    Handler hideHandler = new FloatMessageHandler(this);
    /**
     * 悬浮窗当前显示状态
     */
    boolean floatVisible;
    /**
     * Coupon tip label; it is created only when show() finds a coupon tip to display, and cleared
     * in onDismissed.
     */
    TextView tipText;
    /**
     * 上次X坐标
     */
    int lastX;
    private boolean ignoreTouch;
    /**
     * Registered in show() and unregistered in destroy().
     */
    private final BroadcastReceiver stateReceiver = new FloatStateReceiver(this);

    /**
     * Screen size is read here so portrait and screenWidth are valid before show().
     */
    public FloatViewController(Activity activity) {
        this.activity = activity;
        refreshScreenSize();
    }

    /**
     * While the coupon bubble is visible, the ball is kept at least 76 design units from the top,
     * because computeMaxY places the bubble exactly that far above the ball. This keeps the
     * bubble's y at zero or more. E.g. y = 20 becomes designToPx(76); with no visible bubble any y
     * is returned unchanged.
     */
    int clampY(int y) {
        if (isCouponShowing()) {
            refreshScreenSize();
            int minHeight = ScreenUtils.designToPx(76);
            if (y < minHeight) {
                return minHeight;
            }
        }
        return y;
    }

    /**
     * 发送广播通知工具悬浮窗隐藏
     */
    public static void broadcastToolHidden() {
        Intent intent = new Intent("action.3733sdk.tool.state");
        intent.putExtra("show_tool_float", false);
        LightBroadcastManager.getInstance().sendBroadcast(intent);
    }

    /**
     * 发送广播通知礼包悬浮窗隐藏
     */
    public static void broadcastGiftHidden() {
        Intent intent = new Intent("action.3733sdk.gift.state");
        intent.putExtra("show_gift_float", false);
        LightBroadcastManager.getInstance().sendBroadcast(intent);
    }

    /**
     * 根据悬浮按钮位置切换优惠券关闭按钮和提示图标位置
     */
    void updateTipIcons(boolean atLeft) {
        // Needs the icons created by addCouponView; the tip image and the corners both icons sit
        // in switch with the ball's side.
        if (atLeft) {
            couponTipIcon.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_float_coupon_left_tip"));
            ((FrameLayout.LayoutParams) couponCloseIcon.getLayoutParams()).gravity = 8388661;
            ((FrameLayout.LayoutParams) couponTipIcon.getLayoutParams()).gravity = 8388691;
        } else {
            couponTipIcon.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_float_coupon_right_tip"));
            ((FrameLayout.LayoutParams) couponCloseIcon.getLayoutParams()).gravity = 8388659;
            ((FrameLayout.LayoutParams) couponTipIcon.getLayoutParams()).gravity = 8388693;
        }
    }

    /**
     * Gives the coupon bubble's y: 76 design units above the ball, capped so the bubble stays
     * clear of a navigation bar. The cap applies only while the bubble is visible and a navigation
     * bar exists, and in landscape only when that bar is under 60 px. E.g. portrait, screenHeight
     * 2000, designToPx(166) = 220, bar 100: the limit is 1680. A ball at y 1800 with
     * designToPx(76) = 100 gives 1700, which is capped to 1680.
     */
    final int computeMaxY() {
        int maxY = mainParams.y - ScreenUtils.designToPx(76);
        int limitY;
        if (!isCouponShowing()) {
            // 优惠券未显示，直接返回
            return maxY;
        }
        refreshScreenSize();
        if (!NotchUtils.hasNavigationBarView(activity)) {
            // 无导航栏，直接返回
            return maxY;
        } else if (portrait) {
            // 竖屏：上限 = 屏幕高度 - 166 - 导航栏高度
            limitY = screenHeight - ScreenUtils.designToPx(166) - NotchUtils.getNavigationBarHeight(this.activity);
        } else if (NotchUtils.getNavigationBarHeight(this.activity) >= 60) {
            // 横屏导航栏足够高，直接返回
            return maxY;
        } else {
            // 横屏导航栏较矮：上限 = 屏幕高度 - 导航栏高度 - 166
            limitY = screenHeight - NotchUtils.getNavigationBarHeight(this.activity) - ScreenUtils.designToPx(166);
        }
        if (maxY <= limitY) {
            return maxY;
        }
        return limitY;
    }

    /**
     * 显示工具悬浮按钮
     * 仅在开启加速并处于调试模式时显示
     */
    final void showMenu() {
        // The tool button appears only when speedup is enabled in config and SpeedController is in
        // debug mode; in every other case hideMenu runs.
        if (SDKConfig.getInstance().enableSpeedup) {
            SpeedController.getInstance();
            if (SpeedController.isDebugMode()) {
                // If debug mode is on but speed is unavailable, debug mode is switched off and the
                // button is removed.
                if (!SpeedController.getInstance().isSpeedAvailable()) {
                    SpeedController.getInstance();
                    SpeedController.setDebugMode(false);
                    hideMenu();
                    return;
                } else if (this.menuView == null) {
                    this.menuView = new FloatSpeedButton(this.activity, this);
                    this.menuView.setDragListener(this);
                    this.menuSize = this.menuView.getSize();
                    // hideMenu keeps cardParams, so a re-shown button returns to where it was last
                    // dragged. They are null only on first use, after a dismiss-zone drop or after
                    // destroy.
                    if (this.cardParams == null) {
                        this.cardParams = new WindowManager.LayoutParams(this.menuView.getSize(), this.menuView.getSize(), 2, 67108872, 1);
                        this.cardParams.gravity = 51;
                        int[] pos = SDKConfig.getToolPosition(portrait);
                        this.cardParams.x = pos[0];
                        this.cardParams.y = pos[1];
                    }
                    if (windowManager != null) {
                        this.windowManager.addView(this.menuView, this.cardParams);
                    }
                }
                this.menuView.refreshIcon();
                this.hideDismissZone();
                return;
            }
        }
        hideMenu();
    }

    /**
     * Builds the coupon bubble once: a tip image and a close icon in a container window placed
     * beside the ball on the side given by atLeftEdge. It reads mainParams, so show() must have
     * built them first. Calling it again while the container exists does nothing.
     */
    private void addCouponView() {
        if (this.couponContainer == null) {
            this.couponContainer = new FrameLayout(this.activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.designToPx(210), ScreenUtils.designToPx(80));
            this.couponTipIcon = ViewFactory.createImage(this.activity);
            params.gravity = 8388691;
            this.couponContainer.addView(this.couponTipIcon, params);
            this.couponCloseIcon = ViewFactory.createImageWithDrawable(this.activity, "bg_float_coupon_close");
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ScreenUtils.designToPx(34), ScreenUtils.designToPx(34));
            params1.gravity = 8388661;
            this.couponContainer.addView(this.couponCloseIcon, params1);
            // Clicking the tip opens the coupon list; clicking the close icon hides the bubble and
            // restarts the countdown.
            this.couponTipIcon.setOnClickListener(new ShowFloatClickListener(this));
            this.couponCloseIcon.setOnClickListener(new HideFloatClickListener(this));
            this.closeParams = new WindowManager.LayoutParams(ScreenUtils.designToPx(220), ScreenUtils.designToPx(94), 2, 67371016, 1);
            if (Build.VERSION.SDK_INT >= 28) {
                this.closeParams.layoutInDisplayCutoutMode = 1;
            }
            this.closeParams.gravity = 51;
            // The bubble overlaps the ball's edge. E.g. with floatSize 120, a left ball at x 0
            // puts it at 57. A right ball at x 960 with a 330 px wide bubble puts it at 960 - 330
            // + 54 = 684.
            if (this.atLeftEdge) {
                this.closeParams.x = (int) (((float) this.mainParams.x) + (((float) this.floatSize) * 0.48f));
            } else {
                this.closeParams.x = (int) ((((float) this.mainParams.x) - ((float) this.closeParams.width)) + (((float) this.floatSize) * 0.45f));
            }
            this.updateTipIcons(this.atLeftEdge);
            this.closeParams.y = this.computeMaxY();
            if (this.windowManager != null) {
                this.windowManager.addView(this.couponContainer, this.closeParams);
            }
        }
    }

    /**
     * The reference is dropped even if removal failed, so the next addCouponView builds a fresh
     * bubble at the ball's current side.
     */
    private void removeCouponView() {
        if (this.couponContainer != null && windowManager != null) {
            try {
                this.windowManager.removeView(this.couponContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.couponContainer = null;
        }
    }

    /**
     * Same pattern for the gift overlay; a later gift show broadcast rebuilds it.
     */
    final void removeOverlayView() {
        if (this.overlayView != null && windowManager != null) {
            try {
                this.windowManager.removeView(this.overlayView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.overlayView = null;
        }
    }

    /**
     * 刷新屏幕宽高缓存
     */
    final void refreshScreenSize() {
        // Reads the visible size of the SDK's current activity rather than this.activity. portrait
        // is true only when width is strictly less than height, so a square screen counts as
        // landscape.
        this.screenWidth = ScreenUtils.getVisibleWidth((Activity) GameSDK.defaultSDK().getActivityContext());
        this.screenHeight = ScreenUtils.getVisibleHeight((Activity) GameSDK.defaultSDK().getActivityContext());
        portrait = screenWidth < screenHeight;
    }

    /**
     * Gates clampY, computeMaxY and the idle collapse in FloatMessageHandler.
     */
    final boolean isCouponShowing() {
        // A container that exists but is GONE does not count.
        return this.couponContainer != null && this.couponContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void onDragStart(View view) {
        if (view == this.floatButton) {
            // The pending collapse is cancelled so the ball does not fold during the drag.
            this.hideHandler.removeMessages(1);
            this.dragStarted = true;
            this.ignoreTouch = false;
        } else if (view == this.menuView) {
            // Each tool drag starts fresh: not released and not over the zone.
            this.overDismissZone = false;
            this.menuReleased = false;
        }
    }

    @Override
    public final void onDragMove(View view, int x, int y) {
        // Moves the ball, then carries the tip text and coupon bubble along, flipping them to the
        // other side when x crosses the midpoint of the free width.
        if (view == this.floatButton) {
            this.lastX = x;
            this.mainParams.x = x;
            this.mainParams.y = clampY(y);
            this.windowManager.updateViewLayout(this.floatButton, this.mainParams);
            // Saved before the tip branch changes atLeftEdge, so the coupon branch can still
            // detect a side change and swap its icons only at that moment.
            boolean wasAtLeftEdge = this.atLeftEdge;
            if (this.tipText != null && this.tipParams != null) {
                refreshScreenSize();
                if (x < (this.screenWidth - this.floatButton.getSize()) / 2) {
                    this.tipParams.x = (int) (((float) x) + (((float) this.floatSize) * 1.1f));
                    if (!this.atLeftEdge) {
                        this.tipText.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_float_tip"));
                    }
                    atLeftEdge = true;
                } else {
                    WindowManager.LayoutParams tip = this.tipParams;
                    tip.x = (int) ((((float) x) - ((float) tip.width)) - (((float) this.floatSize) * 0.1f));
                    if (this.atLeftEdge) {
                        this.tipText.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_float_tip_right"));
                    }
                    atLeftEdge = false;
                }
                // During a drag the tip sits floatSize / 3.6 below the ball's top; e.g. a 120 px
                // ball gives 33 px.
                this.tipParams.y = (int) (((float) this.mainParams.y) + (((float) this.floatSize) / 3.6f));
                this.windowManager.updateViewLayout(this.tipText, this.tipParams);
            }
            if (this.couponContainer != null && this.closeParams != null) {
                refreshScreenSize();
                if (x < (this.screenWidth - this.floatButton.getSize()) / 2) {
                    this.closeParams.x = (int) (((float) x) + (((float) this.floatSize) * 0.48f));
                    if (!wasAtLeftEdge) {
                        this.updateTipIcons(true);
                    }
                    atLeftEdge = true;
                } else {
                    WindowManager.LayoutParams close = this.closeParams;
                    close.x = (int) ((((float) x) - ((float) close.width)) + (((float) this.floatSize) * 0.45f));
                    if (wasAtLeftEdge) {
                        this.updateTipIcons(false);
                    }
                    atLeftEdge = false;
                }
                this.closeParams.y = computeMaxY();
                this.windowManager.updateViewLayout(this.couponContainer, this.closeParams);
            }
        } else if (view == this.menuView) {
            // The tool button follows the finger without clamping.
            this.cardParams.x = x;
            this.cardParams.y = y;
            this.windowManager.updateViewLayout(this.menuView, this.cardParams);
            // The dismiss zone is created on the first move of a drag, then hit-tested with the
            // button's centre point on each move.
            if (!this.menuReleased) {
                if (this.dismissZoneView == null) {
                    this.dismissZoneView = new DragRemoveView(this.activity);
                    if (this.bottomParams == null) {
                        this.bottomParams = new WindowManager.LayoutParams(-1, this.dismissZoneView.zoneHeight, 2, 67108872, 1);
                        this.bottomParams.gravity = 80;
                    }
                    if (this.windowManager != null) {
                        this.windowManager.addView(this.dismissZoneView, this.bottomParams);
                    }
                }
                if (this.menuView != null) {
                    this.overDismissZone = this.dismissZoneView.hitTest(this.cardParams.x + (this.menuView.getSize() / 2), this.cardParams.y + (this.menuView.getSize() / 2));
                }
            }
        } else if (view == this.overlayView) {
            // The gift overlay is moved using the layout params read back from the view itself.
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.overlayView.getLayoutParams();
            layoutParams.x = x;
            layoutParams.y = y;
            this.windowManager.updateViewLayout(this.overlayView, layoutParams);
        }
    }

    /**
     * 显示或隐藏优惠券浮窗
     */
    public final void setCouponVisible(boolean visible) {
        // Hiding removes the bubble window and drops the container, so a later show rebuilds it on
        // the ball's current side.
        if (visible) {
            this.addCouponView();
        } else {
            this.removeCouponView();
        }
        if (this.couponContainer != null) {
            this.couponContainer.setVisibility(visible ? 0 : 8);
            // This runs after the visibility change because clampY and computeMaxY only act once
            // isCouponShowing is true; the ball is re-clamped first, then the bubble is placed
            // above it.
            if (visible && this.closeParams != null) {
                this.mainParams.y = this.clampY(this.mainParams.y);
                this.windowManager.updateViewLayout(this.floatButton, this.mainParams);
                this.closeParams.y = this.computeMaxY();
                this.windowManager.updateViewLayout(this.couponContainer, this.closeParams);
            }
        }
    }

    @Override
    public final void onDragEnd(View view) {
        // The ball restarts its collapse timer, snaps to an edge and saves its position for the
        // current orientation; the tool button only saves its position.
        refreshScreenSize();
        if (view == this.floatButton) {
            this.hideHandler.removeMessages(1);
            this.hideHandler.sendEmptyMessageDelayed(1, 2000L);
            this.floatButton.stickToEdge();
            SDKConfig.savePosition(mainParams.x, mainParams.y, portrait);
        } else if (view == this.menuView && this.menuView != null) {
            SDKConfig.saveToolPosition(this.cardParams.x, this.cardParams.y, portrait);
        }
    }

    @Override
    public final void show() {
        refreshScreenSize();
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        if (this.floatButton == null) {
            this.floatButton = new FloatBallView(this.activity);
            this.floatButton.setDragListener(this);
            this.floatSize = this.floatButton.getSize();
        }
        int hasTip;
        // A tip is wanted only when SDKConfig allows the coupon tip and ActivityManager reports a
        // coupon recharge.
        if (SDKConfig.isShowCouponTip() && ActivityManager.getInstance().hasCouponRecharge()) {
            hasTip = 1;
        } else {
            hasTip = 0;
        }
        if (hasTip != 0 && this.tipText == null) {
            this.tipText = ViewFactory.createTextView(this.activity, UiStrings.floatTip, -1, ScreenUtils.designToPx(20));
            this.tipText.setVisibility(View.GONE);
        }
        CommonUtils.setFloatingBall(SDKConfig.getInstance().floatingBall);
        if (this.mainParams == null) {
            this.mainParams = new WindowManager.LayoutParams(-2, -2, 2, 67371016, 1);
            if (Build.VERSION.SDK_INT >= 28) {
                this.mainParams.layoutInDisplayCutoutMode = 1;
            }
            this.mainParams.gravity = 51;
            int[] pos = SDKConfig.getPosition(portrait);
            this.lastX = pos[0];
            this.mainParams.x = pos[0];
            this.mainParams.y = pos[1];
            // The saved position is pulled back inside the current screen; e.g. a saved x of 2000
            // on a 1080 px wide screen with a 120 px ball becomes 960.
            if (this.mainParams.x > this.screenWidth - this.floatSize) {
                this.mainParams.x = this.screenWidth - this.floatSize;
            }
            if (this.mainParams.y > this.screenHeight - this.floatSize) {
                this.mainParams.y = this.screenHeight - this.floatSize;
            }
            this.mainParams.y = this.clampY(this.mainParams.y);
            // The side is first set from the initial x; after that the drag callbacks and
            // FloatPositionUpdater keep it current.
            atLeftEdge = this.mainParams.x < (this.screenWidth - this.floatButton.getSize()) / 2;
        }
        // The bubble is created along with the ball but stays hidden until setCouponVisible(true).
        this.addCouponView();
        this.couponContainer.setVisibility(View.GONE);
        if (hasTip != 0 && this.tipParams == null) {
            this.tipParams = new WindowManager.LayoutParams(ScreenUtils.designToPx(119), ScreenUtils.designToPx(40), 2, 67371016, 1);
            this.tipParams.gravity = 51;
            // The tip goes 1.1 ball sizes right of the ball, or to its left by its own width plus
            // 0.1 sizes; e.g. a ball at x 0 of size 120 puts the tip at x 132.
            if (this.atLeftEdge) {
                this.tipParams.x = (int) (((float) this.mainParams.x) + (((float) this.floatSize) * 1.1f));
                this.tipText.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_float_tip"));
            } else {
                this.tipParams.x = (int) ((((float) this.mainParams.x) - ((float) this.tipParams.width)) - (((float) this.floatSize) * 0.1f));
                this.tipText.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_float_tip_right"));
            }
            this.tipParams.y = this.mainParams.y + ScreenUtils.designToPx(25);
        }
        // The ball is added hidden; resume() reveals it through showButton.
        this.floatButton.setVisibility(View.GONE);
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.3733sdk.tool.state");
            filter.addAction("action.3733sdk.hide_float");
            filter.addAction("action.3733sdk.gift.state");
            filter.addAction("action.3733sdk.turn_over");
            // A single try covers registration and every addView; a failure in any step is logged
            // and the remaining steps are skipped.
            LightBroadcastManager.getInstance().registerReceiver(this.stateReceiver, filter);
            windowManager.addView(floatButton, mainParams);
            // Set only after the ball window is added, so FloatPositionUpdater skips a ball that
            // never attached.
            floatVisible = true;
            if (this.tipText != null && this.tipParams != null) {
                this.windowManager.addView(this.tipText, this.tipParams);
            }
            // addCouponView has usually added the container already; the parent check stops it
            // from being added a second time.
            if (this.couponContainer != null && this.closeParams != null && this.couponContainer.getParent() == null) {
                this.windowManager.addView(this.couponContainer, this.closeParams);
            }
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
    }

    @Override
    public final void onTouchUp(View view) {
        // Releasing a tap restarts the two-second collapse countdown.
        if (view == this.floatButton) {
            this.hideHandler.removeMessages(1);
            this.hideHandler.sendEmptyMessageDelayed(1, 2000L);
        }
    }

    @Override
    public final void destroy() {
        LightBroadcastManager.getInstance().unregisterReceiver(this.stateReceiver);
        CouponManager.getInstance().stop();
        if (this.windowManager != null) {
            if (this.floatButton != null) {
                this.floatButton.release();
                floatVisible = false;
                try {
                    this.windowManager.removeView(this.floatButton);
                } catch (Exception e) {
                    Logger.logStackTrace(e);
                }
            }
            if (this.tipText != null) {
                try {
                    this.windowManager.removeView(this.tipText);
                } catch (Exception e) {
                    Logger.logStackTrace(e);
                }
            }
            if (this.couponContainer != null) {
                try {
                    this.windowManager.removeView(this.couponContainer);
                } catch (Exception e) {
                    Logger.logStackTrace(e);
                }
            }
            this.hideMenu();
            this.hideDismissZone();
            removeOverlayView();
        }
        this.windowManager = null;
        this.floatButton = null;
        this.menuView = null;
        this.mainParams = null;
        this.spareParams = null;
        this.dismissZoneView = null;
        this.cardParams = null;
        this.panelParams = null;
        this.bottomParams = null;
        InstanceHolder.getInstance().current = null;
        System.gc();
    }

    @Override
    public final void onMenuReleased(View view) {
        // Dropping the tool button on the dismiss zone turns debug mode off, removes the button
        // and saves a default spot. In portrait that is x 0 and y a third of the screen height; in
        // landscape it is x a fifth of the width and y 0. E.g. a 2400 px tall portrait screen
        // saves (0, 800). The zone is hidden on every tool release.
        int defaultY = 0;
        if (view != this.floatButton && view == this.menuView) {
            this.menuReleased = true;
            if (this.dismissZoneView != null && this.overDismissZone) {
                SpeedController.getInstance();
                SpeedController.setDebugMode(false);
                hideMenu();
                this.cardParams = null;
                int defaultX = this.portrait ? 0 : ScreenUtils.getScreenWidth() / 5;
                if (this.portrait) {
                    defaultY = ScreenUtils.getScreenHeight() / 3;
                }
                SDKConfig.saveToolPosition(defaultX, defaultY, this.portrait);
            }
            this.hideDismissZone();
        }
    }

    @Override
    public final void resume() {
        this.floatButton.showButton();
        this.showMenu();
        this.floatVisible = true;
        this.hideHandler.removeMessages(1);
        this.hideHandler.sendEmptyMessageDelayed(1, 2000L);
        if (autoHideEnabled) {
            CouponManager.getInstance().startCountdown(180000L, 3, this);
        }
    }

    @Override
    public final void onDismissed(View view) {
        if (view == this.floatButton) {
            if (this.tipText != null) {
                SDKConfig.hideCouponTip(false);
                try {
                    this.windowManager.removeView(this.tipText);
                } catch (Exception e) {
                    Logger.logStackTrace(e);
                    this.tipText = null;
                    this.tipParams = null;
                }
                this.tipText = null;
                this.tipParams = null;
            }
            this.setCouponVisible(false);
        }
    }

    @Override
    public final void onIdleTimeout() {
        if (autoHideEnabled && CouponManager.getInstance().getHasCoupon()) {
            if (CouponManager.getInstance().isChecking()) {
                CouponManager.getInstance().setChecking(false);
            } else if (!CouponManager.getInstance().isCounting()) {
                this.setCouponVisible(true);
            }
        }
    }

    @Override
    public final void postReposition(View view) {
        // Posting defers the update to the view's message queue; FloatPositionUpdater then reads
        // the saved positions.
        view.post(new FloatPositionUpdater(this, view));
    }

    /**
     * 隐藏工具悬浮按钮
     */
    public final void hideMenu() {
        // The dismiss zone goes too; cardParams are kept so a re-shown button returns to the same
        // place.
        if (menuView != null && windowManager != null) {
            try {
                this.windowManager.removeView(this.menuView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.menuView = null;
        }
        this.hideDismissZone();
    }

    /**
     * 隐藏底部删除区域
     */
    public final void hideDismissZone() {
        // Does nothing when the zone is absent or the window manager has been released.
        if (this.dismissZoneView != null && windowManager != null) {
            try {
                this.windowManager.removeView(this.dismissZoneView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.dismissZoneView = null;
        }
    }

    /**
     * Returns the same field as getFloatButtonView.
     */
    public final FloatBallView getFloatButton() {
        return this.floatButton;
    }

    /**
     * 获取悬浮按钮视图
     * @return 悬浮按钮视图
     */
    public final FloatBallView getFloatButtonView() {
        return floatButton;
    }
}
