/*
 * Runs the app once against the local media server and waits for visible images to load. It then
 * prints the visible texts and the closed menu's item texts, and renders the root view to
 * target/screen.png.
 */
package com.mirabex.tunekast3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.services.StationMediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity {

	@Test
	public void start() throws Exception {
		StationMediaServer server = TuneKastApp.startMediaServer();
		final View root = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_root);
		// The wait is satisfied once every visible ImageView has a drawable; hidden ones do not
		// count. idleUntil gives up after about five seconds without failing.
		TuneKastApp.idleUntil(() -> TuneKastApp.find(root, ImageView.class).stream()
				.allMatch(view -> view.getVisibility() != View.VISIBLE || view.getDrawable() != null));
		server.stop();
		System.out.println("On screen:");
		for (TextView text : TuneKastApp.find(root, TextView.class)) {
			if (text.isShown() && text.getText().length() > 0) {
				System.out.println("  " + text.getText());
			}
		}
		System.out.println("Menu (closed):");
		for (TextView text : TuneKastApp.find(root.findViewById(R.id.menu_items), TextView.class)) {
			System.out.println("  " + text.getText());
		}
		// The bitmap takes the root's laid-out size, and the file path is relative to the working
		// directory, so the target folder must already exist.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
