package com.mirabex.tunekast3.ui.utils;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.MenuController;

public class MenuImagesDownloader {

	private MainActivity activity;
	private MenuController menuController;

	public MenuImagesDownloader(MainActivity activity, MenuController menuController) {
		this.activity = activity;
		this.menuController = menuController;
	}
}
