/*
 * Reads the underage status, popup flag, verification status and rule text from an API response. A
 * null response leaves the numbers at 0 and the strings null.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.core.data.ApiResponse;

public final class UnderageInfo {
    private int isUnderage;
    private int isPop;
    private int authStatus;
    private String title;
    private String underageRule;

    public UnderageInfo(ApiResponse resp) {
        if (resp != null) {
            this.isUnderage = resp.getInt("is_underage");
            this.isPop = resp.getInt("isPop");
            this.authStatus = resp.getInt("auth_status");
            this.title = resp.getString("title");
            this.underageRule = resp.getString("underage_rule");
        }

    }

    /**
     * Counts statuses 1 and 2 as authorized; 0 or any other value is not.
     */
    public final boolean isAuthorized() {
        return this.authStatus == 2 || this.authStatus == 1;
    }

    public final int getAuthStatus() {
        return this.authStatus;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUnderageRule() {
        return this.underageRule;
    }
}
