// Stand-in for the axhive logging library (an outside library that can't be had here): writes to android.util.Log.
package com.axhive.logging;

import android.util.Log;

public class LogFactory {

	private static final LogFactory LOG = new LogFactory();

	public static LogFactory get() {
		return LOG;
	}

	public void i(Class<?> source, String message) {
		Log.i(source.getSimpleName(), message);
	}

	public void w(String message) {
		Log.w("TuneKast", message);
	}
}
