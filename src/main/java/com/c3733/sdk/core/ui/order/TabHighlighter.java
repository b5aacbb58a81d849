/*
 * Moves an OrderView's indicator under the selected tab and makes that tab's text black and bold,
 * using the page selector's current index.
 */
package com.c3733.sdk.core.ui.order;

import android.view.View;

final class TabHighlighter implements Runnable {
    private OrderView strip;

    TabHighlighter(OrderView orderView) {
        strip = orderView;
    }

    @Override
    public final void run() {
        // Every tab slot is taken to be as wide as the first tab's parent; with width 200 and
        // index 2, the indicator moves to 100 + 400 - designToPx(16).
        int width = ((View) strip.tabViews[0].getParent()).getWidth();
        View indicatorView = strip.indicatorView;
        int tabY = strip.pageSelector.currentIndex() * width;
        indicatorView.setTranslationX(width / 2 + tabY - strip.designToPx(16));
        strip.tabViews[strip.pageSelector.currentIndex()].setTextColor(-16777216);
        strip.tabViews[strip.pageSelector.currentIndex()].getPaint().setFakeBoldText(true);
    }
}
