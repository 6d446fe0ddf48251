/*
 * Checks the top bar's layout and buttons. The title width is what the 320 px screen leaves after
 * the buttons on both sides. The menu and traffic buttons broadcast their actions. An empty
 * trafficUrl hides the traffic button. Running setup again without a title view must not throw.
 */
package com.mirabex.tunekast3.ui.controls;

import static com.mirabex.tunekast3.TuneKastApp.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.NewRadioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

// screen 320x470 px: sizes scale by width / 360 or height / 640
@RunWith(RobolectricTestRunner.class)
public class NewRadioTopBarTest {

	@Test
	public void titleFitsBetweenButtonsThatSendTheirClicks() throws Exception {
		MainActivity activity = start(profile());
		TextView title = activity.findViewById(R.id.station_title);
		// With traffic shown: 320 - ((29 + 7) * 2 + 14) * 2 = 320 - 86 * 2 = 148 px.
		assertEquals(320 - ((29 + 7) * 2 + 7 * 2) * 2, title.getLayoutParams().width);
		assertEquals(35, activity.findViewById(R.id.menu_button_view).getLayoutParams().height);

		List<Intent> sent = record(activity);
		click(activity.findViewById(R.id.menu_button_view));
		// The menu button sends OPEN_MENU as its reference name instead of opening the menu
		// directly.
		assertEquals(MenuActions.OPEN_MENU, sent.get(0).getStringExtra(MenuController.EXTRA_APP_REF_NAME));
		click(activity.findViewById(R.id.traffic_button));
		Intent traffic = sent.get(1);
		assertTrue(traffic.getBooleanExtra(MenuController.EXTRA_USE_NAME, false));
		assertEquals(MenuActions.TRAFFIC_NAME, traffic.getStringExtra(MenuController.EXTRAS_MENU_ITEM));
		assertEquals(MenuActions.EVENT_TRAFFIC, traffic.getStringExtra(MenuController.EXTRA_APP_REF_NAME));
		assertEquals("Traffic", traffic.getStringExtra("nxt_scrn_title"));
	}

	@Test
	public void topBarSetsUpWithoutTrafficOrTitle() throws Exception {
		// An empty trafficUrl hides the traffic button, so only one button slot is subtracted per
		// side.
		MainActivity activity = start(profile().put("trafficUrl", ""));
		assertEquals(View.GONE, activity.findViewById(R.id.traffic_button_layout).getVisibility());
		View title = activity.findViewById(R.id.station_title);
		// 320 - (36 + 14) * 2 = 220 px.
		assertEquals(320 - ((29 + 7) + 7 * 2) * 2, title.getLayoutParams().width);

		((ViewGroup) title.getParent()).removeView(title);
		NewRadioPlayer player = get(activity, NewRadioPlayer.class);
		player.setView(activity.findViewById(R.id.main_root));
		player.setupView();
	}
}
