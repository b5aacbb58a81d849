package com.c3733.sdk.core.ui.floatview;

/**
 * What the Mine tab's pages ask of the float panel that hosts them (FloatPanel).
 */
public interface FloatManager {

    /**
     * Fetches the player's profile again and refreshes the Mine tab.
     */
    void checkAndRefresh();

    /**
     * Closes the panel.
     */
    void dismissPanel();

    /**
     * Opens a web page over the panel; an empty title gives an untitled page.
     */
    void showDetail(String url, String title);
}
