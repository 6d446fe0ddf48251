/*
 * Holds the station-level settings read from the top level of the configuration JSON.
 */
package com.mirabex.tunekast3.models;

import org.json.JSONObject;

public class StationProfile {

	private int menuType;
	private String title;
	private String webSiteUrl;
	private String logoUrl;
	private String logoMd5;
	private String weatherUrl;
	private String trafficUrl;

	public StationProfile(JSONObject json) {
		// menuType defaults to 3 when absent; title defaults to an empty string and the URL and
		// checksum fields to null, which NewRadioPlayer treats as unsupported through
		// TextUtils.isEmpty.
		menuType = json.optInt("menuType", 3);
		title = json.optString("title");
		webSiteUrl = json.optString("webSiteUrl", null);
		logoUrl = json.optString("logoUrl", null);
		logoMd5 = json.optString("logoMd5", null);
		weatherUrl = json.optString("weatherUrl", null);
		trafficUrl = json.optString("trafficUrl", null);
	}

	public int getMenuType() {
		return menuType;
	}

	public String getTitle() {
		return title;
	}

	public String getWebSiteUrl() {
		return webSiteUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getLogoMd5() {
		return logoMd5;
	}

	public String getWeatherUrl() {
		return weatherUrl;
	}

	public String getTrafficUrl() {
		return trafficUrl;
	}
}
