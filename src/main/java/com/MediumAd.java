package com;

/**
 * A medium catalog ad (a small ad with a banner).
 */
public class MediumAd {
    public String title;
    public String icon;
    public String description;
    public String packageName;
    public String button;
    /**
     * The banner is the one field a SmallAd does not have.
     */
    public String banner;
}
