/*
 * Resolves skin values by numeric id, looking each id up as a string key under the skin's colors,
 * scales or fonts object.
 */
package com.mirabex.tunekast3.ui;

import android.graphics.Color;
import android.graphics.Typeface;

import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.ui.utils.CustomFont;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class UiManager {

	@Inject
	private DataManager dataManager;

	public int asColor(int id) {
		// A missing colour yields an empty string, which Color.parseColor rejects with
		// IllegalArgumentException.
		return Color.parseColor(dataManager.getSkin().optJSONObject("colors").optString(String.valueOf(id)));
	}

	public float asScale(int id) {
		// A missing scale yields NaN from optDouble.
		return (float) dataManager.getSkin().optJSONObject("scales").optDouble(String.valueOf(id));
	}

	public CustomFont getCustomFont(int id) {
		JSONObject font = dataManager.getSkin().optJSONObject("fonts").optJSONObject(String.valueOf(id));
		return new CustomFont(Typeface.create(font.optString("family"), Typeface.NORMAL), (float) font.optDouble("scale"));
	}
}
