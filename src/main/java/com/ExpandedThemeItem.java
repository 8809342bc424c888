package com;

/**
 * A theme variant: its thumbnail drawable (stored boxed), name and theme.
 */
public class ExpandedThemeItem {
    public Integer thumbRes;
    public ThemeType theme;
    public String name;

    public ExpandedThemeItem(int thumbRes, String name, ThemeType theme) {
        this.thumbRes = Integer.valueOf(thumbRes);
        this.name = name;
        this.theme = theme;
    }
}
