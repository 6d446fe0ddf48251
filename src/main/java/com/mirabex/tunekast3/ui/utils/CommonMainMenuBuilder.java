/*
 * Builds the standard menu, then pins its container to the left or right edge of its FrameLayout
 * parent according to isLeft.
 */
package com.mirabex.tunekast3.ui.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.mirabex.tunekast3.ui.MenuController;

public class CommonMainMenuBuilder extends OldMenuBuilder {

	protected boolean isLeft;

	public CommonMainMenuBuilder(MenuController controller, Activity activity, boolean isLeft) {
		super(controller, activity);
		this.isLeft = isLeft;
	}

	@Override
	public void createMenu() {
		super.createMenu();
		// The container's layout params must be FrameLayout.LayoutParams, or this cast fails.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
		params.gravity = isLeft ? Gravity.LEFT : Gravity.RIGHT;
		container.setLayoutParams(params);
	}
}
