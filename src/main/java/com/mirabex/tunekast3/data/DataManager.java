/*
 * Loads the station configuration JSON once and splits it into the station profile, the navigation
 * menu, the skin object and the vertical UI block list, which other singletons read through the
 * getters. The injected constructor reads the raw resource whole and hands it to the JSON
 * constructor, so a malformed or incomplete file fails construction with JSONException.
 */
package com.mirabex.tunekast3.data;

import android.content.Context;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.models.NavigationControl;
import com.mirabex.tunekast3.models.StationProfile;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

@Singleton
public class DataManager {

	private StationProfile stationProfile;
	private NavigationControl navigationControl;
	private JSONObject skin;
	private JSONArray verticalUi;

	@Inject
	public DataManager(Context context) throws JSONException {
		// The \A delimiter makes Scanner return the whole stream as one token.
		this(new JSONObject(new Scanner(context.getResources().openRawResource(R.raw.station_profile), "UTF-8").useDelimiter("\\A").next()));
	}

	public DataManager(JSONObject json) throws JSONException {
		stationProfile = new StationProfile(json);
		// menu.items, skin and verticalUi.blocks are required; getJSONObject and getJSONArray
		// throw if any is absent.
		navigationControl = new NavigationControl(json.getJSONObject("menu").getJSONArray("items"));
		skin = json.getJSONObject("skin");
		verticalUi = json.getJSONObject("verticalUi").getJSONArray("blocks");
	}

	public StationProfile getStationProfile() {
		return stationProfile;
	}

	public NavigationControl getNavigationControl() {
		return navigationControl;
	}

	public JSONObject getSkin() {
		return skin;
	}

	public JSONArray getVerticalUi() {
		return verticalUi;
	}
}
