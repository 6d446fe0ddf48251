/*
 * Checks the vertical UI list. Carousel and current-playing cells load their images from the media
 * server and keep them in the atlas cache. Taps on carousel, current-playing and more cells
 * broadcast their items with analytic events. A carousel tap pauses whichever audio is playing and
 * records which. Cells that are not ready, or that hold no data, send nothing.
 */
package com.mirabex.tunekast3.verticalui;

import static com.mirabex.tunekast3.TuneKastApp.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.services.AudioServiceController;
import com.mirabex.tunekast3.services.StationMediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalUiTest {

	/**
	 * Written out in full because this extra key is not read from a constant here.
	 */
	private static final String EVENT = "com.mirabex.WWCKFM.EXTRA_ANALYTIC_EVENT";

	@Test
	public void carouselShowsItemsWithCachedImagesAndSendsTaps() throws Exception {
		StationMediaServer server = startMediaServer();
		MainActivity activity = start(profile());
		View list = activity.findViewById(R.id.vertical_ui_container);
		List<VerticalViewCarouselCell> cells = find(list, VerticalViewCarouselCell.class);
		ImageView playing = find(list, VerticalViewCurrentPlayingCell.class).get(0).getImageView();
		// Waits for the current-playing image and every carousel image before the server stops.
		idleUntil(() -> playing.getDrawable() != null && cells.stream().allMatch(cell -> cell.getImageView().getDrawable() != null));
		server.stop();
		assertEquals(2, cells.size());
		// The counter reads position over total, here the second of two cells.
		assertEquals("2 / 2", cells.get(1).getCounterView().getText().toString());
		VerticalUiController controller = get(activity, VerticalUiController.class);
		ImageView again = new ImageView(activity);
		// The assertion follows with no idling after the server has stopped, so the drawable must
		// come from the atlas cache at once.
		controller.checkAndLoadImage("carousel:http://localhost:8047/morning.png", null, null, again,
				controller.getCarouselMasterAtlasCache(), null, null, true);
		assertNotNull(again.getDrawable());

		List<Intent> sent = record(activity);
		click(cells.get(0));
		click(cells.get(1));
		Intent first = sent.get(0);
		assertEquals("web1", first.getStringExtra("action_type"));
		assertEquals("Morning Show", first.getStringExtra("line2"));
		// The md5 extra is compared as given; the test does not compute it.
		assertEquals("7d6bb877fcba3ba068d7b4798bfc3243", first.getStringExtra("img_md5"));
		assertEquals("vui_carousel", first.getStringExtra(EVENT));
		assertEquals("WWCK FM", sent.get(1).getStringExtra("line2"));
	}

	@Test
	public void carouselTapPausesWhatPlays() throws Exception {
		MainActivity activity = start(profile());
		AudioServiceController audio = activity.getAudioServiceController();
		VerticalViewCarouselCell cell = find(activity.findViewById(R.id.vertical_ui_container), VerticalViewCarouselCell.class).get(0);
		CarouselBlockData data = (CarouselBlockData) cell.getData().getData();
		click(cell);
		// With nothing playing, a tap sets neither pause flag.
		assertFalse(data.radioWasPaused || data.episodeWasPaused);
		audio.playRadio();
		// With radio playing, the tap pauses the radio and marks only radioWasPaused.
		click(cell);
		assertFalse(audio.isRadioPlaying());
		assertTrue(data.radioWasPaused && !data.episodeWasPaused);
		audio.playEpisode();
		// With an episode playing, the tap pauses it and marks episodeWasPaused.
		click(cell);
		assertFalse(audio.isEpisodePlaying());
		assertTrue(data.episodeWasPaused);
	}

	@Test
	public void currentPlayingAndMoreCellsSendTheirItems() throws Exception {
		MainActivity activity = start(profile());
		View list = activity.findViewById(R.id.vertical_ui_container);
		List<Intent> sent = record(activity);
		VerticalViewCurrentPlayingCell playing = find(list, VerticalViewCurrentPlayingCell.class).get(0);
		click(playing.getImageView());
		assertEquals("audio", sent.get(0).getStringExtra("action_type"));
		assertEquals("Classic hits", sent.get(0).getStringExtra("line2"));

		// The three more cells are weather, traffic and news, in that order. Their broadcasts
		// start at index 1 because index 0 is the current-playing tap.
		List<VerticalViewMoreCell> more = find(list, VerticalViewMoreCell.class);
		for (VerticalViewMoreCell cell : more) {
			click(cell);
		}
		String[][] expected = { { "Weather", "weather", "https://wwckfm.com/weather", "vui_weather" },
				{ "Traffic", "traffic", "https://wwckfm.com/traffic", "vui_traffic" },
				{ "web1", "web1", "https://wwckfm.com/news", "vui_news" } };
		for (int i = 0; i < 3; i++) {
			Intent intent = sent.get(i + 1);
			assertEquals(expected[i][0], intent.getStringExtra("com.mirabex.WWCKFM.menuItemExtras"));
			assertEquals(expected[i][1], intent.getStringExtra("com.mirabex.WWCKFM.EXTRA_APP_REF_NAME"));
			assertEquals(expected[i][2], intent.getStringExtra("nxt_scrn_url"));
			assertEquals(expected[i][3], intent.getStringExtra(EVENT));
		}
		// The news cell also carries its feed URL and an EXTENDED_DATA value.
		assertEquals("https://wwckfm.com/news.rss", sent.get(3).getStringExtra("src_url"));
		assertEquals("news", sent.get(3).getSerializableExtra("EXTENDED_DATA"));

		// A cell set not ready and a playing cell with cleared data both send nothing, so the
		// count stays at 4.
		more.get(2).setReady(false);
		click(more.get(2));
		playing.clearBlockData();
		click(playing);
		assertEquals(4, sent.size());
	}
}
