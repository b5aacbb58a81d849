package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.listing.GiftHeaderView;
import com.c3733.sdk.core.ui.welfare.PrizeView;
import com.c3733.sdk.core.ui.welfare.WelfareView;
import com.c3733.sdk.core.ui.welfare.WelfareView2;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The float panel's Welfare tab: a titled page area that hosts the welfare pages, and a popup
 * layer over it for the pages' menu and for web pages they open in landscape. In portrait a page
 * opens over the whole panel (FloatPanel.showDetail).
 */
@SuppressLint("ResourceAsColor")
public final class TabContainerView extends ScaledRelativeLayout implements KeyHandler, FloatCloseable {
    private final FloatPanel floatPanel;
    private LinearLayout mainColumn;
    /**
     * Where the welfare pages go.
     */
    FrameLayout pageFrame;
    private FrameLayout popupLayer;
    PopupManager popupManager;
    private WebPageView popupPage;
    /**
     * The welfare pages the menu switches between (missions, goods for gold, sign-in prizes),
     * each made when first shown.
     */
    private View[] welfarePages;
    private LinearLayout menu;

    public TabContainerView(Context context, FloatPanel floatPanel) {
        super(context);
        this.floatPanel = floatPanel;
    }

    @Override
    protected final void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        mainColumn = new LinearLayout(context);
        mainColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mainColumn, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView title = ViewFactory.createTextView(context, UiStrings.welfareText, Color.BLACK, Gravity.CENTER, true, getPixelWith750(32));
        mainColumn.addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(92)));
        View divider = new View(context);
        divider.setBackgroundColor(0xffe5e5e5);
        mainColumn.addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1)));
        pageFrame = new FrameLayout(context);
        mainColumn.addView(pageFrame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupLayer = new FrameLayout(context);
        // Clickable, so taps on the layer do not reach the page under it.
        popupLayer.setClickable(true);
        popupLayer.setBackgroundColor(Color.WHITE);
        addView(popupLayer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected final void initWidgets(Context context) {
        popupManager = new PopupManager(popupLayer);
        welfarePages = new View[3];
        menu = createMenu(context);
        showWelfarePage(0);
    }

    /**
     * The pages' menu: the three welfare pages, then the player's gifts. Entry i is tagged i.
     */
    private LinearLayout createMenu(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        String[] titles = {UiStrings.earnCoinsText, UiStrings.exchangeItemText, UiStrings.checkInGiftText, UiStrings.myGiftPackText};
        for (int i = 0; i < titles.length; i++) {
            TextView entry = ViewFactory.createTextView(context, titles[i], Color.BLACK, Gravity.CENTER, false, getPixelWith750(28));
            entry.setTag(i);
            entry.setOnClickListener(this);
            column.addView(entry, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(92)));
            View divider = new View(context);
            divider.setBackgroundColor(0xffe5e5e5);
            column.addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1)));
        }
        return column;
    }

    /**
     * Puts the welfare page at index (0 missions, 1 goods, 2 sign-in prizes) in the page area.
     */
    private void showWelfarePage(int index) {
        if (welfarePages[index] == null) {
            if (index == 0) {
                welfarePages[index] = new WelfareView(getContext(), this);
            } else if (index == 1) {
                welfarePages[index] = new WelfareView2(getContext(), this);
            } else {
                welfarePages[index] = new PrizeView(getContext(), this);
            }
        }
        pageFrame.removeAllViews();
        pageFrame.addView(welfarePages[index], new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A welfare page's header was tapped: the popup layer shows the pages' menu.
     */
    public final void showMenuPopup() {
        popupManager.show(menu);
    }

    public final void hidePopup() {
        if (popupPage != null) {
            popupPage.release();
            popupPage = null;
        }
        popupManager.hide();
    }

    /**
     * Landscape: the page opens in the popup layer; closing it hides the layer.
     */
    public final void showPage(String url) {
        if (popupPage != null) {
            popupPage.release();
        }
        popupPage = new WebPageView(getContext(), floatPanel);
        popupPage.loadPageWithCallback(url, new PopupDismissListener(this));
        popupManager.show(popupPage);
    }

    /**
     * Portrait: the page opens over the whole panel.
     */
    public final void notifyPage(String url, String title) {
        floatPanel.showDetail(url, title);
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final boolean isAtRoot() {
        return popupManager.isPopupShowing();
    }

    @Override
    public final boolean handleBack() {
        if (popupManager.isPopupShowing()) {
            hidePopup();
            return true;
        }
        return false;
    }

    /**
     * A menu entry: a welfare page replaces the one shown; the gifts page opens in the popup
     * layer, and its back button closes the layer.
     */
    @Override
    public final void onClick(View view) {
        if (!(view.getTag() instanceof Integer)) {
            return;
        }
        int index = (Integer) view.getTag();
        if (index < welfarePages.length) {
            hidePopup();
            showWelfarePage(index);
        } else {
            popupManager.show(new GiftHeaderView(getContext(), this));
        }
    }

    /**
     * Back closes the popup layer first; with none showing the panel handles the key.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popupPage != null && popupPage.onKeyDown(keyCode, event)) {
                return true;
            }
            return handleBack();
        }
        return false;
    }
}
