/*
 * Basic menu builder. It takes the menu view from the controller, adds a header control, and fills
 * the menu_items group with one TextView per navigation item. Each view is tagged with its
 * MenuItem so one shared listener can report the click. Opening and closing only toggle visibility
 * and update the controller's state, and custom swipes are not supported.
 */
package com.mirabex.tunekast3.ui.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.models.MenuItem;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.controls.MenuHeadControl;

public class OldMenuBuilder extends MenuController.ControllerWithOnClickListener {

	private final View.OnClickListener itemClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Reads the MenuItem placed in the tag by fillFromNavigationControl; a view with a tag
			// of another type would fail this cast.
			menuController.sendClick((MenuItem) view.getTag());
		}
	};

	public OldMenuBuilder(MenuController controller, Activity activity) {
		super(controller, activity);
	}

	private ViewGroup getItemsView() {
		return (ViewGroup) container.findViewById(R.id.menu_items);
	}

	@Override
	public void createMenu() {
		// container must be set before the header and items are added, since getItemsView searches
		// inside it.
		container = menuController.getMenuView();
		MenuHeadControl header = new MenuHeadControl(menuController, MenuController.Controls.HEADER);
		header.initialize();
		header.setupView(menuController.getCalculations(), container);
		fillFromNavigationControl();
	}

	@Override
	public void fillFromNavigationControl() {
		// Uses the full list, ad-flagged items included, and only appends, so reloadMenuItems
		// clears first to avoid duplicate entries.
		for (MenuItem item : getNavigationControl().getMenuItems()) {
			TextView view = new TextView(activity);
			view.setText(item.getName());
			view.setTag(item);
			view.setOnClickListener(getOnMenuItemClickListener());
			getItemsView().addView(view);
		}
	}

	@Override
	public void reloadMenuItems() {
		clearMenu();
		fillFromNavigationControl();
	}

	@Override
	public void clearMenu() {
		getItemsView().removeAllViews();
	}

	@Override
	public void openMenu() {
		setMenuOpen();
	}

	@Override
	public void closeMenu() {
		setMenuClose();
	}

	@Override
	public void setMenuOpen() {
		container.setVisibility(View.VISIBLE);
		menuController.setState(MenuController.MenuState.OPEN);
	}

	@Override
	public void setMenuClose() {
		// GONE rather than INVISIBLE, so the closed menu takes no layout space.
		container.setVisibility(View.GONE);
		menuController.setState(MenuController.MenuState.CLOSE);
	}

	@Override
	public boolean supportCustomSwipe() {
		return false;
	}

	@Override
	public void updateSwipe(float percent) {
	}

	@Override
	public void completeSwipe(int percentPerSecond) {
	}

	@Override
	public View.OnClickListener getOnMenuItemClickListener() {
		return itemClick;
	}
}
