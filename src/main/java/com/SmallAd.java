package com;

/**
 * A small catalog ad, shown in the promo screen's exit dialog.
 */
public class SmallAd {
    public String title;
    public String icon;
    public String description;
    public String packageName;
    /**
     * The same fields as MediumAd, without the banner.
     */
    public String button;
}
