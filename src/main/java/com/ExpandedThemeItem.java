package com;

/**
 * A theme variant: its thumbnail drawable (code, stored boxed), name (message) and theme (extras).
 */
public class ExpandedThemeItem {
    public Integer code;
    public ThemeType extras;
    public String message;

    public ExpandedThemeItem(int code, String message, ThemeType extras) {
        this.code = Integer.valueOf(code);
        this.message = message;
        this.extras = extras;
    }
}
