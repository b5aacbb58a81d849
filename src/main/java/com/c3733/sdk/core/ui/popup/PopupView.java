/*
 * Hosts a stack of pages inside one full-size FrameLayout, with a RebateListView as the bottom
 * page. show pushes a WebPageView for a titled URL. Back-key presses and the page's close callback
 * (PopupListener) pop the stack, then updateLayout resizes it to panel dimensions. At most one
 * WebPageView is tracked: each show releases the previous one, and detaching releases both the
 * stack and the tracked page.
 */
package com.c3733.sdk.core.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.ui.order.GuideHeader;
import com.c3733.sdk.core.ui.order.OrderTabView;
import com.c3733.sdk.core.ui.order.RebateListView;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewStack;

/**
 * 弹窗页面容器
 */
@SuppressLint("ResourceAsColor")
public final class PopupView extends ScaledRelativeLayout implements KeyHandler, FloatCloseable {

    private final FloatPanel floatHost;
    private final FloatTripleTabView callback;

    /**
     * Package-visible so that PopupListener can pop it directly.
     */
    ViewStack pageStack;

    private RebateListView menu;
    private WebPageView floatView;

    public PopupView(Context context, FloatPanel popup, FloatTripleTabView callback) {
        super(context);
        this.floatHost = popup;
        this.callback = callback;

        // 页面容器
        FrameLayout viewContainer = new FrameLayout(context);
        addView(viewContainer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageStack = new ViewStack(viewContainer);

        // 菜单主页面
        if (menu == null) {
            menu = new RebateListView(getContext(), this.callback);
        }
        pageStack.push(menu);
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initView(Context context) {

    }

    /*
     * title   标题
     * url     页面地址
     */
    public final void show(String title, String url) {
        // 释放之前的WebPageView对象
        WebPageView validView = floatView;
        // The previous web page is released before it is replaced, so only the newest one stays
        // tracked.
        if (validView != null) {
            validView.release();
            floatView = null;
        }

        floatView = new WebPageView(getContext(), floatHost);
        // The PopupListener makes closing this page pop it off pageStack and resize what remains.
        floatView.showTitledPage(title, url, false, new PopupListener(this));

        WebPageView view = floatView;
        // Pushed with page-sized dimensions, whereas updateLayout resizes with panel-sized ones
        // after a pop; getPageHeight takes the current width as input.
        pageStack.push(view, CommonUtils.getPageWidth(), CommonUtils.getPageHeight(getWidth()));
    }

    @Override
    protected final void initWidgets(Context context) {

    }

    @Override
    public final boolean handleBack() {
        boolean handled;
        // Back counts as handled only when the stack had a page to pop; otherwise false lets the
        // caller deal with it.
        if (pageStack.pop()) {
            updateLayout();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final boolean isAtRoot() {
        View view = pageStack.peek();
        // A page counts as root when it is one of these three types, at whatever depth it sits in
        // the stack.
        return view instanceof GuideHeader ||
                view instanceof RebateListView ||
                view instanceof OrderTabView;
    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onHide() {
    }

    public final void updateLayout() {
        pageStack.resize(CommonUtils.getPanelWidth(getWidth()), CommonUtils.getPanelHeight());
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected final void onDetachedFromWindow() {
        // The stack is released first and then the tracked web page; clearing floatView afterwards
        // keeps a later show from releasing that page a second time.
        if (pageStack != null) {
            pageStack.release();
        }

        // 释放WebPageView
        WebPageView floatVal = floatView;
        if (floatVal != null) {
            floatVal.release();
            floatView = null;
        }

        System.gc();
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            View view = pageStack.peek();
            // A WebPageView on top gets the back key first; the stack is popped only if that page
            // does not consume it.
            if (view != null && view instanceof WebPageView && view.onKeyDown(keyCode, event)) {
                return handled;
            } else if (pageStack.pop()) {
                updateLayout();
                return handled;
            }
        }
        // Reached for other keys, for non-down actions, and when the stack has nothing left to
        // pop.
        return false;
    }

}
