/*
 * Shared test helpers, used through static import. They read the station profile JSON, start the
 * media server, launch MainActivity with an overridden injector, fetch injected objects, record
 * local broadcasts, drive the main looper and collect views by type. Tests usually call start
 * first, then get, record and click against the returned activity.
 */
package com.mirabex.tunekast3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.services.StationMediaServer;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.verticalui.VerticalUiController;
import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import roboguice.RoboGuice;

public class TuneKastApp {

	public static JSONObject profile() throws Exception {
		// The path is relative to the working directory, so tests must run from the module root.
		return new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/res/raw/station_profile.json")), "UTF-8"));
	}

	public static StationMediaServer startMediaServer() throws Exception {
		// The server listens only on the port of logoUrl, so every image URL in the profile must
		// use that same port to be served.
		return new StationMediaServer(profile().getString("logoUrl"), new File("stubs/media"));
	}

	// controllers as singletons, for tests to reach
	public static MainActivity start(JSONObject profile) throws Exception {
		RoboGuice.setUseAnnotationDatabases(false);
		final DataManager dataManager = new DataManager(profile);
		// Binding this DataManager instance makes the activity use the profile passed in,
		// including edits such as put("menuType", 0).
		RoboGuice.overrideApplicationInjector(RuntimeEnvironment.getApplication(), new AbstractModule() {
			@Override
			protected void configure() {
				bind(DataManager.class).toInstance(dataManager);
				bind(MenuController.class).in(Singleton.class);
				bind(VerticalUiController.class).in(Singleton.class);
			}
		});
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public static <T> T get(Activity activity, Class<T> type) {
		// For the two controllers bound as singletons, this returns the same instance the activity
		// received.
		return RoboGuice.getInjector(activity).getInstance(type);
	}

	public static List<Intent> record(Context context) {
		final List<Intent> sent = new ArrayList<Intent>();
		IntentFilter filter = new IntentFilter(MenuController.ACTION_MENU_ITEM_CLICKED);
		// The second action catches carousel and current-playing taps alongside menu clicks.
		filter.addAction("com.mirabex.WWCKFM.sliderOrCurrentMasterItemClicked");
		// LocalBroadcastManager delivers through the main looper, so the list fills only after
		// idle() runs, which click does.
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent.add(intent);
			}
		}, filter);
		return sent;
	}

	public static void click(View view) {
		view.performClick();
		// Idling afterwards runs posted work, such as broadcast delivery and menu animation steps,
		// before the test asserts.
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 100 rounds of 50 ms, about five seconds. If the condition is still false it
		// returns quietly, and callers must assert afterwards.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	public static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first and pre-order, and the starting view itself is included when it matches.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}
}
