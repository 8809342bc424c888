package com;

/**
 * A promo app of the catalog; stored as JSON under "service", so the field names are the keys.
 */
public class AppAd {
    public String name;
    public String icon;
    /**
     * A renamed field changes its JSON key, so lists stored before the rename stop reading back.
     */
    public String packageName;
}
