/*
 * Shows the top-bar menu button and the station title. Tapping the button or its layout broadcasts
 * the menu click action with MenuActions.OPEN_MENU as the app ref name. The title width is reduced
 * by the room the traffic and weather buttons take on each side. The player must be a
 * NewRadioPlayer, since setupView casts it.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.NewRadioPlayer;
import com.mirabex.tunekast3.ui.UiControl;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.calculations.CalculationTypes;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;

import java.util.HashMap;

public class NewRadioMenuControl extends UiControl {

	private View button;
	private RelativeLayout layout;
	private TextView stationTitle;
	
	public NewRadioMenuControl(UiController player, int level) {
		super(player, level);
	}
	
	/**
	 * Hides the button bar in a given root layout; a missing view is ignored.
	 */
	public static void hideTopBar(ViewGroup newRadioMainLayout) {
		View buttonLayout = newRadioMainLayout.findViewById(R.id.menu_button_layout);
		if(buttonLayout != null) {
			buttonLayout.setVisibility(View.GONE);
		}		
	}

	@Override
	public void setupView(UiCalculations calculations, View view) {
		super.setupView(calculations, view);
		
		layout = (RelativeLayout) view.findViewById(R.id.menu_button_layout);
		layout.setVisibility(View.VISIBLE);
		
		button = view.findViewById(R.id.menu_button_view);
		stationTitle = (TextView) view.findViewById(R.id.station_title);
		
		
		View.OnClickListener menuClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent myIntent = new Intent();
				myIntent.setAction(MenuController.ACTION_MENU_ITEM_CLICKED);
				myIntent.putExtra(MenuController.EXTRA_APP_REF_NAME, MenuActions.OPEN_MENU);
				
				LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(myIntent);
				
			}
		};		
		button.setOnClickListener(menuClick);
		layout.setOnClickListener(menuClick);
		
		layout.setVisibility(View.VISIBLE);
		
 		calculations.setup(R.id.ui_top_bar_menu_control_size, layout);
		calculations.setup(R.id.ui_top_bar_menu_control_size, button);
		
		if(stationTitle != null) {
			stationTitle.setText(((NewRadioPlayer)player).getStationTitle());
		}
		
		//Title width: screen width minus the side buttons on both sides, so the title stays centered
		NewRadioPlayer player = (NewRadioPlayer) this.player;
		int buttonSize = calculations.get(R.id.ui_top_bar_controls_size, CalculationTypes.Height);
		int space = calculations.get(R.id.ui_main_player_button_left_margin, CalculationTypes.Width);
		// Room one side needs: a button plus a gap for each of traffic and weather, or a single
		// button when neither is supported.
		int smallLevelsSize = 0;
		if(player.isSupportTraffic()) {
			smallLevelsSize += buttonSize + space;
		}
		if(player.isSupportWeather()) {
			smallLevelsSize += buttonSize + space ;
		}
		
		if(smallLevelsSize==0) {
			smallLevelsSize += buttonSize;
		}
		
		// Both sides, each with two gaps added, come off the screen width. With buttonSize 48,
		// space 8 and both buttons, one side is 112, so (112 + 16) × 2 = 256 and a 1080 px screen
		// leaves 824. With neither button, (48 + 16) × 2 = 128 leaves 952.
		int bigParamSize = (smallLevelsSize + space * 2)*2;
		int totalSize = calculations.getScreenWidth() - bigParamSize;
		if(stationTitle != null) {
			ViewGroup.LayoutParams layoutParams = stationTitle.getLayoutParams();
			layoutParams.width = totalSize;
			stationTitle.setLayoutParams(layoutParams);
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
		return "Menu controller";
	}

}
