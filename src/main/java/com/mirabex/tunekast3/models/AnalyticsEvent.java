/*
 * Wraps an optional analytics event name; supported() is false when the name is null or empty,
 * letting callers skip logging for that event.
 */
package com.mirabex.tunekast3.models;

import android.text.TextUtils;

public class AnalyticsEvent {

	private String analyticsEventName;

	public AnalyticsEvent(String analyticsEventName) {
		this.analyticsEventName = analyticsEventName;
	}

	public boolean supported() {
		return !TextUtils.isEmpty(analyticsEventName);
	}

	public String getAnalyticsEventName() {
		return analyticsEventName;
	}
}
