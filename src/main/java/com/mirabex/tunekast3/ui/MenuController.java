/*
 * Runs the main screen's slide-out menu. It picks a Controller implementation from the station
 * profile's menu type and passes open, close and swipe calls to it. It also tracks the open or
 * closing state that those implementations report back through setState. A menu click becomes a
 * local broadcast carrying the item's fields, sent after the menu is closed. The item references
 * are kept in originalItems, so the visible lists can be rebuilt with or without the items
 * filtered by the user status check. setActivity and setNavigationControl must run before
 * setupView, which builds the menu and applies that filter.
 */
package com.mirabex.tunekast3.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.activities.utils.MenuBroadcastReceiver;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.models.MenuItem;
import com.mirabex.tunekast3.models.NavigationControl;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.modules.TestingHelper;
import com.mirabex.tunekast3.ui.utils.CommonMainMenuBuilder;
import com.mirabex.tunekast3.ui.utils.MenuImagesDownloader;
import com.mirabex.tunekast3.ui.utils.MenuWithDrawer;
import com.mirabex.tunekast3.ui.utils.OldMenuBuilder;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.axhive.cache.atlas.ImageDecoder;
import com.axhive.cache.atlas.ImageLoader;
import com.axhive.logging.LogFactory;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Calendar;

public class MenuController extends UiController {
	
	/**
	 * Intent action for every menu click broadcast; the top-bar controls below send the same
	 * action with their own extras.
	 */
	public static final String ACTION_MENU_ITEM_CLICKED = "com.mirabex.WWCKFM.menuItemClicked";
	public static final String EXTRAS_MENU_ITEM = "com.mirabex.WWCKFM.menuItemExtras";
	/**
	 * Milliseconds that checkAutoCloseTimer compares against, so ten seconds.
	 */
	public static final long AUTO_CLOSE_DELAY = 10000L;

	public static final String EXTRA_USE_NAME = "com.mirabex.WWCKFM.USE_NAME";	
	public static final String EXTRA_APP_REF_NAME = "com.mirabex.WWCKFM.EXTRA_APP_REF_NAME";	
	public static final String EXTRA_ANALYTIC_EVENT = "com.mirabex.WWCKFM.EXTRA_ANALYTIC_EVENT";
	public static final String EXTRA_SEARCH_TEXT = "com.mirabex.WWCKFM.EXTRA_SEARCH_TEXT";

	private View menuView;
	
	private View verticalUiAniScrollView;
	private View verticalUiAndPlayerView;
	private View mainRoot;
	private MainActivity activity;
	
	@Inject
	private ImageLoader imageLoader;
	@Inject
	private UiCalculations uiCalculations;
	@Inject
	private DataManager dataManager;
	@Inject
	private TestingHelper testingHelper;
	@Inject
	private ImageDecoder imageDecoder;

	
	private NavigationControl navigationControl;

	/**
	 * Starts closed and changes only through setState, which the Controller implementations call.
	 * The query methods below therefore show whatever the active controller last reported.
	 */
	private int state = MenuState.CLOSE;
	
	private MenuImagesDownloader imagesDownloader;
	
	private Controller controller;
	/**
	 * Holds every item passed to setNavigationControl. The live lists in navigationControl are
	 * refilled from it on each updateMenuInDependOfGigya call.
	 */
	NavigationControl originalItems = new NavigationControl(); 
	
	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}
	
	public MainActivity getActivity() {
		return activity;
	}

	@Override
	public void setView(View view) {
		mainRoot = view;
		menuView = view.findViewById(com.mirabex.tunekast3.R.id.menu_panel);
	}
	
	@Override
	public View getView() {
		return mainRoot;
	}

	@Override
	public void setupView() {
		super.setupView();
		imagesDownloader = new MenuImagesDownloader(activity, this);
		controller = createMenuBuilder();
		// createMenuBuilder leaves the field untouched for an unlisted menu type, so on first
		// setup that yields null and the stub takes over.
		if(controller == null) {
			controller = new ControllerStub(this, activity);
		}
		controller.createMenu();
		
		updateMenuInDependOfGigya();
	}

	/**
	 * Maps the profile's menu type to an implementation; for example, type 1 gives
	 * CommonMainMenuBuilder with true and type 4 gives MenuWithDrawer with false. Without a
	 * profile, type 3 is used, which is MenuWithDrawer with true. The method assigns the field as
	 * well as returning it.
	 */
	private Controller createMenuBuilder() {
		StationProfile stationProfile = dataManager.getStationProfile();
		int menuType;
		if(stationProfile != null) {
			menuType = stationProfile.getMenuType();
		} else {
			menuType = 3;
		}
		
		switch (menuType) {
		case 10:
			controller = new ControllerStub(this, activity);
			break;
		case 0:
			controller = new OldMenuBuilder(this, activity);
			break;
		case 1:
			controller = new CommonMainMenuBuilder(this, activity, true);
			break;
		case 2:
			controller = new CommonMainMenuBuilder(this, activity, false);
			break;
		case 3:
			controller = new MenuWithDrawer(this, activity, true);
			break;
		case 4:
			controller = new MenuWithDrawer(this, activity, false);
			break;
		default:
			break;
		}
		
		return controller;

	}

	public void setAsOpen() {
		controller.setMenuOpen();
	}
	
	public void setAsClose() {
		controller.setMenuClose();
	}
	
	/**
	 * Swipe progress goes only to controllers that report custom swipe support; the stub reports
	 * none, so swipes do nothing with it.
	 */
	public void updateSwipe(float percent) {
		if(controller.supportCustomSwipe()) {
			controller.updateSwipe(percent);
		}
	}
	
	public void completeSwipe(int percentPerSecond) {
		if(controller.supportCustomSwipe()) {
			controller.completeSwipe(percentPerSecond);
		}
	}
	
	/**
	 * Banners come back only if the menu was open or opening, matching openMenu, which hides them.
	 * The controller is asked to close in every case.
	 */
	public void closeMenu(){
		
		if(isOpenOrOpening()) {		
			activity.showBanners();
		}
		controller.closeMenu();
	} 

	public int getState() {
		return state;
	}	
	
	public void setState(int state) {
		this.state = state;
	}	

	public void openMenu() {
		activity.hideBanners();
		controller.openMenu();
	}

	/**
	 * Toggles by state, so a menu that is opening gets closed and one that is closing gets
	 * reopened.
	 */
	public void openCloseMenu() {
		switch (state) {
		case MenuState.OPEN:
		case MenuState.OPENING:
			closeMenu();
			break;
		case MenuState.CLOSE:
		case MenuState.CLOSING:
			openMenu();
			break;		
		}
	}

	public boolean isOpen() {
		return state == MenuState.OPEN;
	}


	public boolean isOpenOrOpening() {
		return state == MenuState.OPEN || state == MenuState.OPENING;
	}

	public boolean isClose() {
		return state == MenuState.CLOSE;
	}

	public boolean isCloseOrClosing() {
		return state == MenuState.CLOSE || state == MenuState.CLOSING;
	}

	/**
	 * Does nothing without an activity or an item. The menu is closed before the broadcast goes
	 * out. The app ref name and the analytic event are added only when present or supported.
	 */
	public void sendClick(MenuItem item) {
		if (activity == null || item == null)
			return;

		Intent myIntent = new Intent();
		myIntent.setAction(ACTION_MENU_ITEM_CLICKED);
		myIntent.putExtra(EXTRAS_MENU_ITEM, item.getName());
		myIntent.putExtra("nxt_scrn_url", item.getNextScreenUrl());
		myIntent.putExtra("nxt_scrn_title", item.getNextScreenTitle());
		myIntent.putExtra("src_url", item.getSrcUrl());
		myIntent.putExtra("view_type", item.getViewType());

		if (item.getAppRefName() != null) {
			myIntent.putExtra(EXTRA_APP_REF_NAME, item.getAppRefName());
		}

		if (item.getEventName().supported()) {
			myIntent.putExtra(EXTRA_ANALYTIC_EVENT, item.getEventName().getAnalyticsEventName());
		}
		
		closeMenu();
		LocalBroadcastManager.getInstance(activity).sendBroadcast(myIntent);
	}

	/**
	 * Returns true once at least AUTO_CLOSE_DELAY ms have passed since time. For example, a time
	 * 12000 ms ago gives 12000 >= 10000, so true, while 9000 ms ago gives false.
	 */
	public boolean checkAutoCloseTimer(long time) {
		
		Calendar now = Calendar.getInstance();
		if(now.getTimeInMillis() - time >= AUTO_CLOSE_DELAY) {
			return true;
		}
		return false;
	}

	public View getMenuView() {
		return menuView;
	}

	public MenuImagesDownloader getImagesDownloader() {
		return imagesDownloader;
	}

	public DataManager getDataManager() {
		return dataManager;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public ImageDecoder getImageDecoder() {
		return imageDecoder;
	}
	
	public NavigationControl getNavigationControl() {
		return navigationControl;
	}

	/**
	 * Keeps the given object as the live source and appends its item references to originalItems,
	 * which the later filtering refills from.
	 */
	public void setNavigationControl(NavigationControl navigationControl) {	
		this.navigationControl = navigationControl;
		originalItems.getMenuItems().addAll(navigationControl.getMenuItems());
		originalItems.getMenuItemsWithoutAd().addAll(navigationControl.getMenuItemsWithoutAd());
	}

	/**
	 * Refills copyArray from originalArray in the same order, skipping any item whose type from
	 * MenuBroadcastReceiver.extractItemType is 27 or 28.
	 */
	private void removeGigyaNotLoginMenuItems(ArrayList<MenuItem> copyArray, ArrayList<MenuItem> originalArray) {
		copyArray.clear();
			for (MenuItem item : originalArray) {
				final int type = MenuBroadcastReceiver.extractItemType(item.getName(), item.getAppRefName(), true, 0);
				switch (type) {
				case 27:
				case 28:
					break;
				default:
					copyArray.add(item);
					break;
				}
			}
		}
	
	/**
	 * When the helper's status is 1, both live lists get back every original item; any other
	 * status drops the type 27 and 28 items. The controller then reloads so the menu shows the new
	 * lists. navigationControl must already be set, since it is used without a null check.
	 */
	public void updateMenuInDependOfGigya() {
		 if(activity.getGigyaHelper().getUserStatusWithoutOfSkipFlag() == 1) {
			 navigationControl.getMenuItems().clear();
			 navigationControl.getMenuItems().addAll(originalItems.getMenuItems());
			 
			 navigationControl.getMenuItemsWithoutAd().clear();
			 navigationControl.getMenuItemsWithoutAd().addAll(originalItems.getMenuItemsWithoutAd());			 
		 } else {
			 removeGigyaNotLoginMenuItems(navigationControl.getMenuItems(), originalItems.getMenuItems());
			 removeGigyaNotLoginMenuItems(navigationControl.getMenuItemsWithoutAd(), originalItems.getMenuItemsWithoutAd());			 
		 }
		 getController().reloadMenuItems();
	 }
	

	/**
	 * Returns the first item whose base menu position matches case-insensitively. It returns null
	 * for an empty key, a missing navigation control or no match.
	 */
	public MenuItem getMenuItemWithPosition(String baseMenuPosition) {
		if(!TextUtils.isEmpty(baseMenuPosition)) {
			if (navigationControl!= null)
			for (MenuItem item: navigationControl.getMenuItems()) {
				if(baseMenuPosition.equalsIgnoreCase(item.getBaseMenuPosition())) 
					return item;
			}
		}
		return null;
	}
	
    @Override
	public int handleBackPressed(Activity activity) {
		int result = 1;
		if(activity instanceof MainActivity && isOpenOrOpening()) {
			closeMenu();
			result = 3;
		}
		return result;
	}
    
	@Override
	public void finalize() {
		super.finalize();
		controller.clearMenu();
	}
	
	public Controller getController() {
		return controller;
	}
	
	/**
	 * Values stored in state. OPENING counts with OPEN in isOpenOrOpening, and CLOSING counts with
	 * CLOSE in isCloseOrClosing.
	 */
	public static class MenuState{
		public static final int OPEN = 0;
		public static final int CLOSE = 1;
		public static final int OPENING = 2;
		public static final int CLOSING = 3;
		
	}
	
	public static class Controls {
		public static final int HEADER = 7000;
		public static final int ITEMS = 7001;
		public static final int FOOTER = 7002;
	}

	/**
	 * Base for each menu implementation. It keeps the owning MenuController so it can report state
	 * through setState and read the navigation items.
	 */
	public static abstract class Controller {
		
		protected MenuController menuController;
		protected Activity activity;
		protected View container;
	
		public Controller (MenuController controller, Activity activity) {
			menuController = controller;
			this.activity = activity;
		}
		
		public abstract void createMenu();
		public abstract void reloadMenuItems();
		public abstract void clearMenu();
		public abstract void openMenu();
		public abstract void closeMenu();
		public abstract void setMenuOpen();
		public abstract void setMenuClose();

		public abstract boolean supportCustomSwipe();
		public abstract void updateSwipe(float percent);
		public abstract void completeSwipe(int percentPerSecond);
		public abstract void fillFromNavigationControl();
		
		public NavigationControl getNavigationControl() {
			return menuController.getNavigationControl();
		}
	};
	
	/**
	 * Variant for implementations that supply a click listener for their item views.
	 */
	public abstract static class ControllerWithOnClickListener extends Controller {

		public ControllerWithOnClickListener(MenuController controller,
				Activity activity) {
			super(controller, activity);
		}
		
		public abstract View.OnClickListener getOnMenuItemClickListener();		
	
	};
	
	/**
	 * Fallback used for menu type 10 and for unlisted types. Every call logs a warning, open and
	 * close only update the owner's state, and custom swipe is reported as unsupported.
	 */
	private static class ControllerStub extends Controller {
		public ControllerStub(MenuController controller, Activity activity) {
			super(controller, activity);		
		}
		
		private void log() {
			LogFactory.get().w("This is stub!");
		}

		@Override
		public void createMenu() {
			log();
			fillFromNavigationControl();
		}

		@Override
		public void reloadMenuItems() {
			log();
		}

		@Override
		public void clearMenu() {
			log();
		}

		@Override
		public void fillFromNavigationControl() {
			log();
		}

		@Override
		public void openMenu() {
			log();
			menuController.setState(MenuState.OPEN);
		}

		@Override
		public void closeMenu() {
			log();
			menuController.setState(MenuState.CLOSE);
		}

		@Override
		public void setMenuOpen() {
			log();
			menuController.setState(MenuState.OPEN);
		}

		@Override
		public void setMenuClose() {
			log();
			menuController.setState(MenuState.CLOSE);
		}

		@Override
		public boolean supportCustomSwipe() {
			log();
			return false;
		}

		@Override
		public void updateSwipe(float percent) {
			log();
		}

		@Override
		public void completeSwipe(int percentPerSecond) {
			log();
		}

	}

	@Override
	public int getCategory() {
		return 70;
	}
	
}
