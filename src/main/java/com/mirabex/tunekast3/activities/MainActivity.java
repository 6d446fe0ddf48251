/*
 * Runs the app's one screen. In onCreate it takes the injected data manager and three UI
 * controllers, hands each the activity and the main_root view, calls setupView on player, vertical
 * UI and menu in that order, and registers a local receiver that passes menu-item-click broadcasts
 * to the menu controller. Touches are read before normal dispatch to drive a horizontal menu
 * swipe. Back presses go to the menu first. onDestroy unregisters the receiver and calls finalize
 * on each controller.
 */
package com.mirabex.tunekast3.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.MenuBroadcastReceiver;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.services.AudioServiceController;
import com.mirabex.tunekast3.services.GigyaHelper;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.verticalui.VerticalUiController;
import com.google.inject.Inject;

import roboguice.RoboGuice;
import roboguice.activity.RoboActivity;

public class MainActivity extends RoboActivity {

	@Inject
	private DataManager dataManager;
	@Inject
	private MenuController menuController;
	@Inject
	private NewRadioPlayer player;
	@Inject
	private VerticalUiController verticalUiController;

	/**
	 * These two helpers are created per activity rather than injected; tests reach them only
	 * through the getters below.
	 */
	private final GigyaHelper gigyaHelper = new GigyaHelper();
	private final AudioServiceController audioServiceController = new AudioServiceController();
	private MenuBroadcastReceiver menuReceiver;

	private float touchX;
	private long touchTime;
	private boolean swiping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This has to run before super.onCreate, because RoboActivity fills the @Inject fields
		// there.
		RoboGuice.setUseAnnotationDatabases(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		View root = findViewById(R.id.main_root);

		// Every setter runs before any setupView call, and the menu also receives the navigation
		// control from DataManager before its setup.
		player.setActivity(this);
		player.setView(root);
		verticalUiController.setActivity(this);
		verticalUiController.setView(root);
		menuController.setActivity(this);
		menuController.setView(root);
		menuController.setNavigationControl(dataManager.getNavigationControl());

		player.setupView();
		verticalUiController.setupView();
		menuController.setupView();

		menuReceiver = new MenuBroadcastReceiver(menuController);
		LocalBroadcastManager.getInstance(this).registerReceiver(menuReceiver, new IntentFilter(MenuController.ACTION_MENU_ITEM_CLICKED));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(menuReceiver);
		menuController.finalize();
		player.finalize();
		verticalUiController.finalize();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// A result of 3 consumes the press. Any other value falls through to the default
		// behaviour, which in the tests finishes the activity once the menu is already closed.
		if (menuController.handleBackPressed(this) != 3) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Horizontal offset from the last ACTION_DOWN, as a percent of screen width. On a 320 px
		// screen, a down at x=10 and a move to x=110 give 100*100/320 = 31.25.
		float percent = (event.getX() - touchX) * 100f / getResources().getDisplayMetrics().widthPixels;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			touchTime = event.getEventTime();
			swiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The |= latches swiping once the finger passes the touch slop, so moving back near
			// the start point does not cancel it before the next ACTION_DOWN.
			swiping |= Math.abs(event.getX() - touchX) > ViewConfiguration.get(this).getScaledTouchSlop();
			if (swiping) {
				menuController.updateSwipe(percent);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				// Converts the drag to percent per second, with Math.max keeping the divisor at
				// least 1 ms. Example: 31.25 over 100 ms gives 31250/100 = 312.5, which truncates
				// to 312.
				menuController.completeSwipe((int) (percent * 1000 / Math.max(1, event.getEventTime() - touchTime)));
			}
			break;
		}
		// Every event still reaches normal dispatch, so watching for swipes does not stop taps on
		// child views.
		return super.dispatchTouchEvent(event);
	}

	public void showBanners() {
		findViewById(R.id.banner_placeholder).setVisibility(View.VISIBLE);
	}

	public void hideBanners() {
		findViewById(R.id.banner_placeholder).setVisibility(View.GONE);
	}

	public GigyaHelper getGigyaHelper() {
		return gigyaHelper;
	}

	public AudioServiceController getAudioServiceController() {
		return audioServiceController;
	}

	public StationProfile getStationProfile() {
		return dataManager.getStationProfile();
	}
}
