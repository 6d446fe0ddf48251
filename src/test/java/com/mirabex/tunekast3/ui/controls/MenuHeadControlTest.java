/*
 * Checks the menu header. With the media server up, the station logo loads, is trimmed to its
 * opaque area plus margin, and sits in a sized, coloured header. Tapping the header and the logo
 * each broadcast one item, the logo's carrying the station website. Without the server, the load
 * fails, a log line is written, and the image stays empty.
 */
package com.mirabex.tunekast3.ui.controls;

import static com.mirabex.tunekast3.TuneKastApp.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.optimization.CutBitmapDrawable;
import com.mirabex.tunekast3.services.StationMediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuHeadControlTest {

	@Test
	public void showsTrimmedLogoAndTapOpensWebsite() throws Exception {
		StationMediaServer server = startMediaServer();
		MainActivity activity = start(profile());
		ImageView logo = activity.findViewById(R.id.menu_station_image);
		// The logo loads asynchronously, so the test waits before stopping the server.
		idleUntil(() -> logo.getDrawable() != null);
		server.stop();
		// logo.png: 100x40 with a 76x20 opaque middle; 2 pixels of margin stay
		assertEquals(80, ((CutBitmapDrawable) logo.getDrawable()).getIntrinsicWidth());
		assertEquals(24, logo.getDrawable().getIntrinsicHeight());
		assertEquals(40, logo.getLayoutParams().height);
		View header = activity.findViewById(R.id.menu_header);
		// Header height and colour follow the screen size and the profile.
		assertEquals(88, header.getLayoutParams().height);
		assertEquals(Color.parseColor("#202a44"), ((ColorDrawable) header.getBackground()).getColor());

		List<Intent> sent = record(activity);
		click(header);
		click(logo);
		// The header click and the logo click each send one broadcast; the second is the logo's
		// web action.
		assertEquals(2, sent.size());
		assertEquals("web1", sent.get(1).getStringExtra("action_type"));
		assertEquals("https://wwckfm.com", sent.get(1).getStringExtra("action_url"));
	}

	@Test
	public void unreachableLogoLeavesHeaderWithoutImage() throws Exception {
		MainActivity activity = start(profile());
		// No server is started here, so the load fails and the test waits for the logged failure
		// rather than a drawable.
		BooleanSupplier failed = () -> ShadowLog.getLogs().stream().anyMatch(log -> "Fail to load Logo image".equals(log.msg));
		idleUntil(failed);
		assertTrue(failed.getAsBoolean());
		assertNull(((ImageView) activity.findViewById(R.id.menu_station_image)).getDrawable());
	}
}
