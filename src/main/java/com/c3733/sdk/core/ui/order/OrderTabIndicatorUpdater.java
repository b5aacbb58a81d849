/*
 * Moves the tab indicator under the current page and makes that tab's label black and bold. It is
 * posted with a delay so that the labels already have their measured widths.
 */
package com.c3733.sdk.core.ui.order;

import android.graphics.Color;

final class OrderTabIndicatorUpdater implements Runnable {

    private OrderTabView owner;

    OrderTabIndicatorUpdater(OrderTabView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int width = this.owner.tabLabels[0].getWidth();
        // This centres the bar under the current tab. For example, with a width of 200 on page 1,
        // x is 100 + 200 minus designToPx(16), which is half the bar's 32-unit width.
        this.owner.indicator.setTranslationX((width / 2 + width * this.owner.pagerView.getCurrentItem()) - this.owner.designToPx(16));
        this.owner.tabLabels[this.owner.pagerView.getCurrentItem()].setTextColor(Color.BLACK);
        this.owner.tabLabels[this.owner.pagerView.getCurrentItem()].getPaint().setFakeBoldText(true);
    }
}
