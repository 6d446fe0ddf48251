/*
 * Base for screen controllers. It holds the injected UiManager and UiCalculations, the root view
 * set by setView, and a Handler on the main looper for running work on the UI thread. Subclasses
 * override setupView and must supply getCategory.
 */
package com.mirabex.tunekast3.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.google.inject.Inject;

public abstract class UiController {

	@Inject
	private UiManager uiManager;
	@Inject
	private UiCalculations calculations;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private View view;

	public void setView(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public void setupView() {
	}

	public int handleBackPressed(Activity activity) {
		return 1;
	}

	@Override
	public void finalize() {
	}

	public abstract int getCategory();

	public UiManager getUiManager() {
		return uiManager;
	}

	public UiCalculations getCalculations() {
		return calculations;
	}

	public Handler getHandler() {
		return handler;
	}
}
