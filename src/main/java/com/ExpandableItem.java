package com;

import java.util.List;

/**
 * A group of the expandable theme list: whether it starts expanded and the variants it holds.
 */
public interface ExpandableItem {
    boolean isInitiallyExpanded();

    /**
     * Typed as List<?>, so each child must be cast before it is used as a variant.
     */
    List<?> getChildItems();
}
