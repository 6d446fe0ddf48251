package com.mirabex.tunekast3.ui;

import static com.mirabex.tunekast3.TuneKastApp.click;
import static com.mirabex.tunekast3.TuneKastApp.get;
import static com.mirabex.tunekast3.TuneKastApp.profile;
import static com.mirabex.tunekast3.TuneKastApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.TuneKastApp;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.models.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MenuControllerTest {

	private static List<String> names(List<MenuItem> items) {
		return items.stream().map(MenuItem::getName).collect(Collectors.toList());
	}

	private static void drag(MainActivity activity, float from, float to) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, to, 300, 0));
	}

	private static void release(MainActivity activity, float at) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, at, 300, 0));
	}

	@Test
	public void menuButtonOpensAndClosesMenuAndBackClosesThenLeaves() throws Exception {
		MainActivity activity = start(profile());
		MenuController menu = get(activity, MenuController.class);
		View panel = activity.findViewById(R.id.menu_panel);
		View banner = activity.findViewById(R.id.banner_placeholder);
		click(activity.findViewById(R.id.menu_button_view));
		assertEquals(MenuController.MenuState.OPEN, menu.getState());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, banner.getVisibility());
		click(activity.findViewById(R.id.menu_button_view));
		assertEquals(MenuController.MenuState.CLOSE, menu.getState());
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, banner.getVisibility());

		menu.openCloseMenu();
		activity.onBackPressed();
		assertTrue(menu.isClose());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void itemTapSendsTheItemAndClosesMenu() throws Exception {
		MainActivity activity = start(profile());
		List<Intent> sent = TuneKastApp.record(activity);
		MenuController menu = get(activity, MenuController.class);
		menu.openMenu();
		click(((ViewGroup) activity.findViewById(R.id.menu_items)).getChildAt(1));
		assertTrue(menu.isClose());
		assertEquals(1, sent.size());
		Intent intent = sent.get(0);
		assertEquals(MenuController.ACTION_MENU_ITEM_CLICKED, intent.getAction());
		assertEquals("Podcasts", intent.getStringExtra(MenuController.EXTRAS_MENU_ITEM));
		assertEquals("https://www.wwckfm.com/podcasts", intent.getStringExtra("nxt_scrn_url"));
		assertEquals("Podcasts", intent.getStringExtra("nxt_scrn_title"));
		assertEquals("https://www.wwckfm.com/podcasts.rss", intent.getStringExtra("src_url"));
		assertEquals("list", intent.getStringExtra("view_type"));
		assertEquals("podcasts", intent.getStringExtra(MenuController.EXTRA_APP_REF_NAME));
		assertEquals("menu_podcasts", intent.getStringExtra(MenuController.EXTRA_ANALYTIC_EVENT));
	}

	@Test
	public void signInOnlyItemsShowOnceSignedIn() throws Exception {
		MainActivity activity = start(profile());
		MenuController menu = get(activity, MenuController.class);
		assertEquals(Arrays.asList("Listen Live", "Podcasts", "Contests"), names(menu.getNavigationControl().getMenuItems()));
		assertEquals(Arrays.asList("Listen Live", "Podcasts"), names(menu.getNavigationControl().getMenuItemsWithoutAd()));

		activity.getGigiyHelper().setUserStatus(1);
		menu.updateMenuInDependOfGigya();
		assertEquals(Arrays.asList("Listen Live", "Podcasts", "My Profile", "Contests", "Sign Out"),
				names(menu.getNavigationControl().getMenuItems()));
		assertEquals(Arrays.asList("Listen Live", "Podcasts", "My Profile", "Sign Out"),
				names(menu.getNavigationControl().getMenuItemsWithoutAd()));
		assertEquals(5, ((ViewGroup) activity.findViewById(R.id.menu_items)).getChildCount());
	}

	@Test
	public void eachMenuTypeBuildsItsBuilder() throws Exception {
		Object[][] expected = { { 0, "OldMenuBuilder", -1 }, { 1, "CommonMainMenuBuilder", Gravity.LEFT },
				{ 2, "CommonMainMenuBuilder", Gravity.RIGHT }, { 3, "MenuWithDrawer", Gravity.LEFT },
				{ 4, "MenuWithDrawer", Gravity.RIGHT }, { 10, "ControllerStub", -1 }, { 99, "ControllerStub", -1 } };
		for (Object[] type : expected) {
			MainActivity activity = start(profile().put("menuType", type[0]));
			assertEquals(type[1], get(activity, MenuController.class).getController().getClass().getSimpleName());
			assertEquals(type[2], ((FrameLayout.LayoutParams) activity.findViewById(R.id.menu_panel).getLayoutParams()).gravity);
		}
	}

	@Test
	public void drawerFollowsTheDragAndSettlesByDirection() throws Exception {
		MainActivity activity = start(profile());
		MenuController menu = get(activity, MenuController.class);
		View panel = activity.findViewById(R.id.menu_panel);
		drag(activity, 10, 110);
		assertEquals(MenuController.MenuState.OPENING, menu.getState());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(-165f, panel.getTranslationX(), 0.5f);
		release(activity, 110);
		assertTrue(menu.isOpen());
		assertEquals(0f, panel.getTranslationX(), 0f);
		drag(activity, 200, 100);
		release(activity, 100);
		assertTrue(menu.isClose());
		assertEquals(View.GONE, panel.getVisibility());

		activity = start(profile().put("menuType", 0));
		drag(activity, 10, 110);
		release(activity, 110);
		assertTrue(get(activity, MenuController.class).isClose());
	}

	@Test
	public void findsItemsByPositionAndTimesAutoClose() throws Exception {
		MenuController menu = get(start(profile()), MenuController.class);
		assertEquals("Podcasts", menu.getMenuItemWithPosition("a2").getName());
		assertNull(menu.getMenuItemWithPosition(""));
		assertNull(menu.getMenuItemWithPosition("Z9"));
		long now = System.currentTimeMillis();
		assertTrue(menu.checkAutoCloseTimer(now - MenuController.AUTO_CLOSE_DELAY));
		assertFalse(menu.checkAutoCloseTimer(now - 9000));
	}
}
