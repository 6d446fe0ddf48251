/*
 * Reads dimension resources and rescales them to the current screen against a 360 by 640 dp design
 * size.
 */
package com.mirabex.tunekast3.utils.calculations;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.inject.Inject;
import com.google.inject.Singleton;

@Singleton
public class UiCalculations {

	private static final float DESIGN_WIDTH = 360f;
	private static final float DESIGN_HEIGHT = 640f;

	private Resources resources;

	@Inject
	public UiCalculations(Context context) {
		resources = context.getResources();
	}

	public float dimen(int res) {
		return resources.getDimension(res);
	}

	public int dimenInPixels(int res) {
		return resources.getDimensionPixelSize(res);
	}

	public int getScreenWidth() {
		return resources.getDisplayMetrics().widthPixels;
	}

	public float scaledHeightDimen(int res) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Pixels divided by density give the screen height in dp; e.g. a 40px value on a
		// 1280px-high screen at density 2 gives 40*1280/(640*2) = 40, unchanged.
		return dimen(res) * metrics.heightPixels / (DESIGN_HEIGHT * metrics.density);
	}

	public int get(int id, CalculationTypes type) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Re-resolves id through its entry name and package as a dimen, so any resource id whose
		// name matches a dimen works. getIdentifier returns 0 when none matches, and getDimension
		// then throws.
		float value = dimen(resources.getIdentifier(resources.getResourceEntryName(id), "dimen", resources.getResourcePackageName(id)));
		if (type == CalculationTypes.Width) {
			// The cast truncates toward zero, so results are whole pixels rounded down.
			return (int) (value * metrics.widthPixels / (DESIGN_WIDTH * metrics.density));
		}
		return (int) (value * metrics.heightPixels / (DESIGN_HEIGHT * metrics.density));
	}

	public void setup(int id, View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Names ending in _margin set only the left margin, scaled by width, and need
		// MarginLayoutParams; other names set a square size scaled by height.
		if (resources.getResourceEntryName(id).endsWith("_margin")) {
			((ViewGroup.MarginLayoutParams) params).leftMargin = get(id, CalculationTypes.Width);
		} else {
			params.width = get(id, CalculationTypes.Height);
			params.height = params.width;
		}
		view.setLayoutParams(params);
	}
}
