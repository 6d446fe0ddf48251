/*
 * String keys for menu actions, with display names and lowercase event names for traffic and
 * weather; MenuBroadcastReceiver maps three of them to item types.
 */
package com.mirabex.tunekast3.ui;

public class MenuActions {
	public static final String OPEN_MENU = "open_menu";
	public static final String TRAFFIC_NAME = "Traffic";
	public static final String EVENT_TRAFFIC = "traffic";
	public static final String WEATHER_MENU_NAME = "Weather";
	public static final String EVENT_WEATHER = "weather";
	public static final String MY_PROFILE = "my_profile";
	public static final String SIGN_OUT = "sign_out";
}
