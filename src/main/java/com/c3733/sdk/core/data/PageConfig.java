package com.c3733.sdk.core.data;

/**
 * The page the float panel's web tab shows.
 */
public final class PageConfig {

    /**
     * The server's "more" page (more_url of the config), "" when the server sends none.
     */
    public static String getWebPageUrl() {
        return CouponBean.getMoreUrl();
    }
}
