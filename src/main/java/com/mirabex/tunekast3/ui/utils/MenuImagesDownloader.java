/*
 * Has only a constructor taking the main activity and menu controller, and keeps no state.
 */
package com.mirabex.tunekast3.ui.utils;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.MenuController;

public class MenuImagesDownloader {

	public MenuImagesDownloader(MainActivity activity, MenuController menuController) {
	}
}
