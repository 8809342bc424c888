package com;

/**
 * Holds a code, message and theme extras; the code is stored boxed.
 */
public class ExpandedThemeItem {
    public Integer code;
    public ThemeData extras;
    public String message;

    public ExpandedThemeItem(int code, String message, ThemeData extras) {
        this.code = Integer.valueOf(code);
        this.message = message;
        this.extras = extras;
    }
}
