/*
 * UI controller for the radio player screen. It reads station data from the injected DataManager,
 * and in setupView builds the menu control and, when the station has a traffic URL, a traffic
 * button inside its view. The activity given through setActivity is the context handed to that
 * traffic button.
 */
package com.mirabex.tunekast3.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.data.DataManager;
import com.mirabex.tunekast3.ui.controls.NewRadioMenuControl;
import com.mirabex.tunekast3.ui.controls.NewRadioTrafficButton;
import com.google.inject.Inject;

public class NewRadioPlayer extends UiController {

	@Inject
	private DataManager dataManager;

	private MainActivity activity;

	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}

	public String getStationTitle() {
		return dataManager.getStationProfile().getTitle();
	}

	public boolean isSupportTraffic() {
		return !TextUtils.isEmpty(dataManager.getStationProfile().getTrafficUrl());
	}

	public boolean isSupportWeather() {
		return !TextUtils.isEmpty(dataManager.getStationProfile().getWeatherUrl());
	}

	@Override
	public void setupView() {
		super.setupView();
		NewRadioMenuControl menuControl = new NewRadioMenuControl(this, 0);
		menuControl.initialize();
		menuControl.setupView(getCalculations(), getView());
		// Without a traffic URL, hideTraffic is applied to the root view instead, which must
		// therefore be a ViewGroup.
		if (isSupportTraffic()) {
			NewRadioTrafficButton trafficButton = new NewRadioTrafficButton(this, 0);
			trafficButton.setContext(activity);
			trafficButton.initialize();
			trafficButton.setupView(getCalculations(), getView());
		} else {
			NewRadioTrafficButton.hideTraffic((ViewGroup) getView());
		}
	}

	@Override
	public int getCategory() {
		// Returns a fixed category number: 10 here, against 80 for VerticalUiController.
		return 10;
	}
}
