package com;

import java.util.List;

/**
 * A group row of the expandable theme list: the group's data and whether its variants are shown.
 */
public class ThemeGroup {
    public ExpandableItem data;
    /**
     * Starts false, whatever the data's isInitiallyExpanded says.
     */
    public boolean expanded;

    public ThemeGroup(ExpandableItem data) {
        this.data = data;
    }

    public List<?> getChildren() {
        return data.getChildItems();
    }
}
