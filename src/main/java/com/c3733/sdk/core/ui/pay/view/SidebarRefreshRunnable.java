/*
 * Lays out the payment page again after a configuration change, repeating the setup from
 * WebPayView.initViews for the current orientation.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.widget.RelativeLayout;

final class SidebarRefreshRunnable implements Runnable {

    private WebPayView page;

    SidebarRefreshRunnable(WebPayView page) {
        this.page = page;
    }

    @Override
    public final void run() {
        // Orientation is refreshed first because the corner, width, visibility and layout steps
        // below all read landscape.
        page.syncSidebarState();
        page.applyCornerRadius();
        page.updateSidebarWidth();

        RelativeLayout.LayoutParams sidebarParams;
        if (page.landscape) {
            sidebarParams = new RelativeLayout.LayoutParams(page.sidebarWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            sidebarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            // In portrait the sidebar shrinks to 0 by 0 at the bottom.
            sidebarParams = new RelativeLayout.LayoutParams(0, 0);
            sidebarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        page.sidebar.setLayoutParams(sidebarParams);

        // Ids come from hashCode so the RIGHT_OF rule below can refer to the sidebar.
        page.sidebar.setId(page.sidebar.hashCode());
        page.updateSidebarVisibility();

        page.webView.setId(page.webView.hashCode());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (page.landscape) {
            params.addRule(RelativeLayout.RIGHT_OF, page.sidebar.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        page.webView.setLayoutParams(params);
    }
}
