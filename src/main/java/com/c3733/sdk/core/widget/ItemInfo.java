package com.c3733.sdk.core.widget;

/**
 * One row of the account info list: a label, a coloured value and an optional icon at either end.
 * The id doubles as the list row id and as the action type the row reports.
 */
public final class ItemInfo {
    public int id;
    public String icon;
    public String title;
    public String value;
    public int valueColor;
    public String rightIcon;

    /**
     * icon and rightIcon are image names for ResourceLoader; null means no icon.
     */
    public ItemInfo(int id, String icon, String title, String value, int valueColor, String rightIcon) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.valueColor = valueColor;
        this.rightIcon = rightIcon;
    }
}
