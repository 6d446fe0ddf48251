/*
 * Builds MainActivity through Robolectric with the default injector. It checks that the title
 * shows the profile's station name and that the closed menu holds three items.
 */
package com.mirabex.tunekast3;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mirabex.tunekast3.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithStationTitleAndProfileMenuItems() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("WWCK FM", ((TextView) activity.findViewById(R.id.station_title)).getText().toString());
		ViewGroup items = activity.findViewById(R.id.menu_items);
		// Three items is the signed-out list; MenuControllerTest shows sign-in raising it to five.
		assertEquals(3, items.getChildCount());
		assertEquals("Listen Live", ((TextView) items.getChildAt(0)).getText().toString());
	}
}
