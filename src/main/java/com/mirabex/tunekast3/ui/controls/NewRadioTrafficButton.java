/*
 * Shows the top-bar traffic button and its alert variant. Tapping the button or its layout
 * broadcasts the menu click action with the traffic name, the traffic event and a title read from
 * resources, so it reaches the same receiver as menu item clicks. setContext must be called before
 * initialize and before any tap, because both the injection and the click handler use that
 * context.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

import roboguice.RoboGuice;

public class NewRadioTrafficButton extends UiControl {

	private View button;
	private View alertButton;
	private RelativeLayout layout;
	
	private Context context;
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public NewRadioTrafficButton(UiController player, int level) {
		super(player, level);
	}
	
	@Override
	public void initialize() {
		super.initialize();
		RoboGuice.injectMembers(context, this);
	}

	/**
	 * Applies the drawable to both the normal and the alert view, casting each to ImageView and
	 * skipping any that has not been found yet.
	 */
	public void setBackground(Drawable resource) {
		
		if(button != null) {
			((ImageView)button).setImageDrawable(resource);
		}
		if(alertButton != null) {
			((ImageView)alertButton).setImageDrawable(resource);
		}
	}
	
	/**
	 * Hides the traffic layout in a given root; a missing view is ignored.
	 */
	public static void hideTraffic(ViewGroup newRadioMainLayout) {
		View buttonLayout = newRadioMainLayout.findViewById(R.id.traffic_button_layout);
		if(buttonLayout != null) {
			buttonLayout.setVisibility(View.GONE);
		}		
	}

	@Override
	public void setupView(UiCalculations calculations, View view) {
		super.setupView(calculations, view);
		
		layout = (RelativeLayout) view.findViewById(R.id.traffic_button_layout);
		button = view.findViewById(R.id.traffic_button);
		alertButton = view.findViewById(R.id.traffic_alert_button);
		
		View.OnClickListener trafficClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent myIntent = new Intent();
				myIntent.setAction(MenuController.ACTION_MENU_ITEM_CLICKED);
				myIntent.putExtra(MenuController.EXTRA_USE_NAME, true);
				// Unlike sendClick in MenuController, no screen URL is sent here, and the title
				// comes from the traffic_title string.
				myIntent.putExtra("nxt_scrn_title", context.getString(R.string.traffic_title));
				myIntent.putExtra(MenuController.EXTRAS_MENU_ITEM, MenuActions.TRAFFIC_NAME);
				myIntent.putExtra(MenuController.EXTRA_APP_REF_NAME, MenuActions.EVENT_TRAFFIC);

				
				LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent);
				
			}
		};
		
		button.setOnClickListener(trafficClick);
		layout.setOnClickListener(trafficClick);

		layout.setVisibility(View.VISIBLE);
		
		// The normal and the alert view get the same top-bar size.
		calculations.setup(R.id.ui_top_bar_controls_size, button);
 		calculations.setup(R.id.ui_top_bar_controls_size, alertButton);
 		if(player instanceof NewRadioPlayer && ((NewRadioPlayer)player).isSupportWeather()) {
			calculations.setup(R.id.ui_main_player_button_left_margin, layout);	//left margin when the weather button is shown too
 		}
	}

	@Override
	public HashMap<String, View> listUsedViews() {
		HashMap<String, View> result = new HashMap<String, View>();
		
		result.put("layout", layout);
		result.put("button", button);
		
		return result;

	}

	@Override
	public String getName() {
		return "Traffic controller";
	}

}
