/*
 * Checks the menu controller through a real activity. Opening and closing come from the menu
 * button, from back presses and from swipes. Item taps broadcast their extras. Signing in adds
 * items. Each menuType value picks a controller class and a panel gravity. Lookup by position and
 * the auto-close timer are covered too. Each test starts from the resource profile, with a few
 * keys changed.
 */
package com.mirabex.tunekast3.ui;

import static com.mirabex.tunekast3.TuneKastApp.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.models.MenuItem;
import com.mirabex.tunekast3.models.NavigationControl;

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

	private static void touch(MainActivity activity, int action, float x) {
		// eventTime is action*100, so ACTION_DOWN lands at 0 ms, ACTION_UP at 100 ms and
		// ACTION_MOVE at 200 ms. The ACTION_UP therefore measures a 100 ms gesture.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, action * 100, action, x, 300, 0));
	}

	@Test
	public void menuButtonOpensAndClosesMenuAndBackClosesThenLeaves() throws Exception {
		MainActivity activity = start(profile());
		MenuController menu = get(activity, MenuController.class);
		View panel = activity.findViewById(R.id.menu_panel);
		View banner = activity.findViewById(R.id.banner_placeholder);
		// While the menu is open the banner placeholder is hidden, and closing it shows the banner
		// again.
		click(activity.findViewById(R.id.menu_button_view));
		assertTrue(menu.isOpen());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, banner.getVisibility());
		click(activity.findViewById(R.id.menu_button_view));
		assertTrue(menu.isClose());
		assertEquals(View.VISIBLE, banner.getVisibility());

		// The first back press only closes the open menu; the second, with the menu closed,
		// finishes the activity.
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
		List<Intent> sent = record(activity);
		MenuController menu = get(activity, MenuController.class);
		menu.openMenu();
		// Child 1 is the second item; the tap broadcasts its name, URL, reference name and
		// analytic event, then closes the menu.
		click(((ViewGroup) activity.findViewById(R.id.menu_items)).getChildAt(1));
		assertTrue(menu.isClose());
		assertEquals(1, sent.size());
		Intent intent = sent.get(0);
		assertEquals("Podcasts", intent.getStringExtra(MenuController.EXTRAS_MENU_ITEM));
		assertEquals("https://wwckfm.com/podcasts", intent.getStringExtra("nxt_scrn_url"));
		assertEquals("podcasts", intent.getStringExtra(MenuController.EXTRA_APP_REF_NAME));
		assertEquals("menu_podcasts", intent.getStringExtra(MenuController.EXTRA_ANALYTIC_EVENT));
	}

	@Test
	public void signInOnlyItemsShowOnceSignedIn() throws Exception {
		MainActivity activity = start(profile());
		MenuController menu = get(activity, MenuController.class);
		NavigationControl items = menu.getNavigationControl();
		assertEquals(Arrays.asList("Listen Live", "Podcasts", "Contests"), names(items.getMenuItems()));
		// Contests is left out of the without-ad list.
		assertEquals(Arrays.asList("Listen Live", "Podcasts"), names(items.getMenuItemsWithoutAd()));

		// With status 1 the list gains My Profile and Sign Out, and the menu view is rebuilt to
		// five children.
		activity.getGigyaHelper().setUserStatus(1);
		menu.updateMenuInDependOfGigya();
		assertEquals(Arrays.asList("Listen Live", "Podcasts", "My Profile", "Contests", "Sign Out"),
				names(items.getMenuItems()));
		assertEquals(Arrays.asList("Listen Live", "Podcasts", "My Profile", "Sign Out"),
				names(items.getMenuItemsWithoutAd()));
		assertEquals(5, ((ViewGroup) activity.findViewById(R.id.menu_items)).getChildCount());
	}

	@Test
	public void eachMenuTypeBuildsItsBuilder() throws Exception {
		// Each row gives menuType, expected controller class and panel gravity. Types 10 and 99
		// both fall back to ControllerStub, and -1 is FrameLayout's unspecified gravity.
		Object[][] expected = { { 0, "OldMenuBuilder", -1 }, { 1, "CommonMainMenuBuilder", Gravity.LEFT },
				{ 2, "CommonMainMenuBuilder", Gravity.RIGHT }, { 3, "MenuWithDrawer", Gravity.LEFT },
				{ 4, "MenuWithDrawer", Gravity.RIGHT }, { 10, "ControllerStub", -1 }, { 99, "ControllerStub", -1 } };
		for (Object[] type : expected) {
			// profile() is read anew each loop, so put changes only that activity's profile.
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
		touch(activity, MotionEvent.ACTION_DOWN, 10);
		// A rightward drag of 100 px is 31.25% of a 320 px width. The menu reports OPENING, and
		// the panel is partly off screen.
		touch(activity, MotionEvent.ACTION_MOVE, 110);
		assertEquals(MenuController.MenuState.OPENING, menu.getState());
		assertEquals(-165f, panel.getTranslationX(), 0.5f);
		// Released after 100 ms, the swipe speed is 312, and the menu settles fully open with no
		// translation.
		touch(activity, MotionEvent.ACTION_UP, 110);
		assertTrue(menu.isOpen());
		assertEquals(0f, panel.getTranslationX(), 0f);
		// Dragging left by 100 px, also 31.25%, settles the menu closed and hides the panel.
		touch(activity, MotionEvent.ACTION_DOWN, 200);
		touch(activity, MotionEvent.ACTION_MOVE, 100);
		touch(activity, MotionEvent.ACTION_UP, 100);
		assertTrue(menu.isClose());
		assertEquals(View.GONE, panel.getVisibility());

		// With menuType 0 (OldMenuBuilder) the same drag leaves the menu closed.
		activity = start(profile().put("menuType", 0));
		touch(activity, MotionEvent.ACTION_DOWN, 10);
		touch(activity, MotionEvent.ACTION_MOVE, 110);
		assertTrue(get(activity, MenuController.class).isClose());
	}

	@Test
	public void findsItemsByPositionAndTimesAutoClose() throws Exception {
		MenuController menu = get(start(profile()), MenuController.class);
		assertEquals("Podcasts", menu.getMenuItemWithPosition("a2").getName());
		// Both an empty position and an unknown one give null rather than an error.
		assertNull(menu.getMenuItemWithPosition(""));
		assertNull(menu.getMenuItemWithPosition("Z9"));
		long now = System.currentTimeMillis();
		// A start time exactly AUTO_CLOSE_DELAY old counts as due; one 9000 ms old does not.
		assertTrue(menu.checkAutoCloseTimer(now - MenuController.AUTO_CLOSE_DELAY));
		assertFalse(menu.checkAutoCloseTimer(now - 9000));
	}
}
