/*
 * Maps a menu-item broadcast to a numeric item type, and toggles the menu through the
 * MenuController given at construction when that type is the open-menu one. The type is looked up
 * by the item's app reference name first, and by its display name only when the intent asks for
 * that.
 */
package com.mirabex.tunekast3.activities.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.MenuController;

import java.util.HashMap;

public class MenuBroadcastReceiver extends BroadcastReceiver {

	private static final int OPEN_MENU = 1;
	private static final HashMap<String, Integer> ITEM_TYPES = new HashMap<String, Integer>();

	static {
		ITEM_TYPES.put(MenuActions.OPEN_MENU, OPEN_MENU);
		ITEM_TYPES.put(MenuActions.MY_PROFILE, 27);
		ITEM_TYPES.put(MenuActions.SIGN_OUT, 28);
	}

	private MenuController menuController;

	public MenuBroadcastReceiver(MenuController menuController) {
		this.menuController = menuController;
	}

	/**
	 * Falls back to defaultType when neither key is in the table; e.g. appRefName "sign_out" gives
	 * 28 whatever the name, while a null appRefName with useName false gives defaultType.
	 */
	public static int extractItemType(String name, String appRefName, boolean useName, int defaultType) {
		Integer type = ITEM_TYPES.get(appRefName);
		if (type == null && useName) {
			type = ITEM_TYPES.get(name);
		}
		return type != null ? type : defaultType;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Missing extras read as null strings and a false flag, so an intent without them resolves
		// to type 0 and does nothing.
		int type = extractItemType(intent.getStringExtra(MenuController.EXTRAS_MENU_ITEM),
				intent.getStringExtra(MenuController.EXTRA_APP_REF_NAME),
				intent.getBooleanExtra(MenuController.EXTRA_USE_NAME, false), 0);
		// Only the open-menu type acts here; the other mapped types, 27 and 28, are resolved but
		// cause no action in this receiver.
		if (type == OPEN_MENU) {
			menuController.openCloseMenu();
		}
	}
}
