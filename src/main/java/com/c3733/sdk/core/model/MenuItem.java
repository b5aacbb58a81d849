package com.c3733.sdk.core.model;

/**
 * One tab of the float panel's NavigationBar: the action id it reports, its title, the image
 * names for the normal and selected icon, and the icon size in px.
 */
public final class MenuItem {
    public int id;
    public String title;
    public String normalIcon;
    public String selectedIcon;
    public int width;
    public int height;

    public MenuItem(int id, String title, String normalIcon, String selectedIcon, int width, int height) {
        this.id = id;
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.width = width;
        this.height = height;
    }
}
