/*
 * Pairs a typeface with a size scale, as produced by UiManager.getCustomFont from the skin.
 */
package com.mirabex.tunekast3.ui.utils;

import android.graphics.Typeface;

public class CustomFont {

	private Typeface typeface;
	private float scale;

	public CustomFont(Typeface typeface, float scale) {
		this.typeface = typeface;
		this.scale = scale;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getScale() {
		return scale;
	}
}
