/*
 * Menu builder that slides its container in from the chosen side as the user swipes, then opens or
 * closes the menu by swipe direction.
 */
package com.mirabex.tunekast3.ui.utils;

import android.app.Activity;
import android.view.View;

import com.mirabex.tunekast3.ui.MenuController;

public class MenuWithDrawer extends CommonMainMenuBuilder {

	public MenuWithDrawer(MenuController controller, Activity activity, boolean isLeft) {
		super(controller, activity, isLeft);
	}

	@Override
	public boolean supportCustomSwipe() {
		return true;
	}

	@Override
	public void setMenuOpen() {
		// Clears any partial swipe offset before the menu is shown fully.
		container.setTranslationX(0);
		super.setMenuOpen();
	}

	@Override
	public void updateSwipe(float percent) {
		int side = isLeft ? 1 : -1;
		// percent is signed; it is negated for a right-side menu and clamped to 0..100. E.g. right
		// side with percent -40 gives shown 0.4 and a translation of +0.6 times the container
		// width.
		float shown = Math.max(0, Math.min(100, side * percent)) / 100f;
		container.setVisibility(View.VISIBLE);
		container.setTranslationX(-side * container.getLayoutParams().width * (1 - shown));
		menuController.setState(MenuController.MenuState.OPENING);
	}

	@Override
	public void completeSwipe(int percentPerSecond) {
		// Velocity toward the menu's side opens it; zero or the opposite direction closes it.
		if ((isLeft ? percentPerSecond : -percentPerSecond) > 0) {
			menuController.openMenu();
		} else {
			menuController.closeMenu();
		}
	}
}
