/*
 * Places the indicator under the current page's tab and makes that tab black and bold; it runs
 * from a delayed post, after the tabs have been measured.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.graphics.Color;

final class ChannelIndicatorRunnable implements Runnable {

    private PayChannelView channel;

    ChannelIndicatorRunnable(PayChannelView channel) {
        this.channel = channel;
    }

    @Override
    public final void run() {
        int tabWidth = channel.tabs[0].getWidth();
        channel.indicator.setTranslationX(tabWidth * channel.pager.getCurrentItem() + tabWidth / 2 - channel.getPixelWith750(16));

        channel.tabs[channel.pager.getCurrentItem()].setTextColor(Color.BLACK);
        channel.tabs[channel.pager.getCurrentItem()].getPaint().setFakeBoldText(true);
    }
}
