package com.c3733.sdk.core.util;

import com.c3733.sdk.core.data.CommonUtils;

/**
 * Date patterns and formatting for server times shown in the coupon and VIP views. The server
 * sends these times in seconds, so they are turned into milliseconds before formatting.
 */
public final class PriceFormat {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String format(long seconds, String pattern) {
        return CommonUtils.formatTime(seconds * 1000L, pattern);
    }

    public static String formatTime(long seconds, String pattern) {
        return format(seconds, pattern);
    }
}
