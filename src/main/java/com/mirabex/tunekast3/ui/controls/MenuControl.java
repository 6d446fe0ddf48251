/*
 * Base for controls that belong to a menu; asMenu casts the owning controller to MenuController
 * and throws ClassCastException if it is some other type.
 */
package com.mirabex.tunekast3.ui.controls;

import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;

public abstract class MenuControl extends UiControl {

	public MenuControl(UiController player, int level) {
		super(player, level);
	}

	public MenuController asMenu() {
		return (MenuController) player;
	}
}
