/*
 * An expandable group for one theme, holding an id, a title and child items; it always starts
 * collapsed and returns its stored list as its children.
 */
package com;

import java.util.List;

public class ThemeItem implements ExpandableItem {
	public String title;
	public List<ExpandedThemeItem> items;
	public ThemeType theme;
	public Integer groupId;

	public ThemeItem(int groupId, String title, ThemeType theme, List<ExpandedThemeItem> items) {
		this.groupId = groupId;
		this.title = title;
		this.items = items;
		this.theme = theme;
	}

	@Override
	public boolean isInitiallyExpanded() {
		return false;
	}

	@Override
	public List<?> getChildItems() {
		return this.items;
	}
}
