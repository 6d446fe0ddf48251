/*
 * Builds two lists from the menu JSON array: every item in order, and the same items minus those
 * flagged "ad", both holding the same MenuItem instances.
 */
package com.mirabex.tunekast3.models;

import org.json.JSONArray;

import java.util.ArrayList;

public class NavigationControl {

	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	private ArrayList<MenuItem> menuItemsWithoutAd = new ArrayList<MenuItem>();

	public NavigationControl() {
	}

	public NavigationControl(JSONArray items) {
		for (int i = 0; i < items.length(); i++) {
			MenuItem item = new MenuItem(items.optJSONObject(i));
			menuItems.add(item);
			// A missing "ad" key counts as false, so unflagged items land in both lists.
			if (!items.optJSONObject(i).optBoolean("ad")) {
				menuItemsWithoutAd.add(item);
			}
		}
	}

	public ArrayList<MenuItem> getMenuItems() {
		return menuItems;
	}

	public ArrayList<MenuItem> getMenuItemsWithoutAd() {
		return menuItemsWithoutAd;
	}
}
