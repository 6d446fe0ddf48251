/*
 * Base class for UI parts that hold a UiController. Subclasses must report the views they use and
 * a name. initialize and setupView do nothing unless overridden.
 */
package com.mirabex.tunekast3.ui;

import android.view.View;

import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

public abstract class UiControl {

	protected UiController player;

	public UiControl(UiController player, int level) {
		this.player = player;
	}

	public void initialize() {
	}

	public void setupView(UiCalculations calculations, View view) {
	}

	public abstract HashMap<String, View> listUsedViews();

	public abstract String getName();
}
