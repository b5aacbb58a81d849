/*
 * Re-applies the current tab's state in GuideHeader: it centres the indicator under the pager's
 * current page, using onPageScrolled's formula with zero offset, and makes that page's label black
 * and bold.
 */
package com.c3733.sdk.core.ui.order;

import android.graphics.Color;

/**
 * 将指示器移到当前页并加粗当前标签
 */
final class IndicatorRunnable implements Runnable {
    private GuideHeader owner;

    IndicatorRunnable(GuideHeader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int cellWidth = owner.tabViews[0].getWidth();
        owner.indicatorView.setTranslationX(owner.pager.getCurrentItem() * cellWidth + cellWidth / 2
                - owner.designToPx(16));
        owner.tabViews[owner.pager.getCurrentItem()].setTextColor(Color.BLACK);
        owner.tabViews[owner.pager.getCurrentItem()].getPaint().setFakeBoldText(true);
    }
}
