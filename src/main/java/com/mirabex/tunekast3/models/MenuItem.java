/*
 * Reads one menu entry from its JSON object into string fields, plus an AnalyticsEvent built from
 * the "event" key.
 */
package com.mirabex.tunekast3.models;

import org.json.JSONObject;

public class MenuItem {

	private String name;
	private String appRefName;
	private String nextScreenUrl;
	private String nextScreenTitle;
	private String srcUrl;
	private String viewType;
	private String baseMenuPosition;
	private AnalyticsEvent eventName;

	public MenuItem(JSONObject json) {
		// name falls back to an empty string when missing, while every other field falls back to
		// null, so callers must null-check those.
		name = json.optString("name");
		appRefName = json.optString("appRefName", null);
		nextScreenUrl = json.optString("nextScreenUrl", null);
		nextScreenTitle = json.optString("nextScreenTitle", null);
		srcUrl = json.optString("srcUrl", null);
		viewType = json.optString("viewType", null);
		baseMenuPosition = json.optString("baseMenuPosition", null);
		// An AnalyticsEvent is created even without an "event" key; its supported() then reports
		// false.
		eventName = new AnalyticsEvent(json.optString("event", null));
	}

	public String getName() {
		return name;
	}

	public String getAppRefName() {
		return appRefName;
	}

	public String getNextScreenUrl() {
		return nextScreenUrl;
	}

	public String getNextScreenTitle() {
		return nextScreenTitle;
	}

	public String getSrcUrl() {
		return srcUrl;
	}

	public String getViewType() {
		return viewType;
	}

	public String getBaseMenuPosition() {
		return baseMenuPosition;
	}

	public AnalyticsEvent getEventName() {
		return eventName;
	}
}
