/*
 * Builds the menu header, a colored bar holding the station logo whose height is scaled from a
 * dimension resource. Tapping the bar or the logo broadcasts a web action with the station
 * profile's web site URL. The logo is fetched asynchronously through the MenuController's image
 * loader, and its view is resized on the menu's handler once the bitmap is ready. loadLogoImage
 * casts the player to MenuController, so it must be one.
 */
package com.mirabex.tunekast3.ui.controls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.optimization.CutBitmapDrawable;
import com.mirabex.tunekast3.ui.MenuController;
import com.mirabex.tunekast3.ui.UiController;
import com.mirabex.tunekast3.utils.MirabexAppUtils;
import com.mirabex.tunekast3.utils.calculations.UiCalculations;
import com.axhive.cache.atlas.ImageLoader;
import com.axhive.logging.LogFactory;

import java.util.HashMap;

public class MenuHeadControl extends MenuControl {

	/**
	 * Extra factor applied to the logo height in loadLogoImage.
	 */
	public static final float LOGO_SCALE = 1.7f;

	private ImageView stationImage;
	private ViewGroup layout;
	
	public MenuHeadControl(UiController player, int level) {
		super(player, level);
	}

	@Override
	public void setupView(UiCalculations calculations, View view) {
		super.setupView(calculations, view);
		
		layout = (ViewGroup) view.findViewById(R.id.menu_header);
		stationImage = (ImageView) view.findViewById(R.id.menu_station_image);
		
		
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MenuController controller = asMenu();
				// Without a station profile the tap is ignored.
				if(controller.getDataManager().getStationProfile() == null)
					return;
				String url = controller.getDataManager().getStationProfile().getWebSiteUrl();
				Intent myIntent = new Intent();
				myIntent.setAction("com.mirabex.WWCKFM.sliderOrCurrentMasterItemClicked");
				myIntent.putExtra("action_type", "web1");
				myIntent.putExtra("action_url", url);
			
				LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(myIntent);
			}
		};

		layout.setOnClickListener(click);
		stationImage.setOnClickListener(click);
		
		// The header height comes from the scaled n_menu_logo_size dimension.
		RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		vl.height = (int) calculations.scaledHeightDimen(R.dimen.n_menu_logo_size);
		layout.setLayoutParams(vl);
		
		int color = this.asMenu().getUiManager().asColor(100);
		layout.setBackgroundColor(color);

		
		loadLogoImage();
		
	}

	private void loadLogoImage() {
		MenuController controller = (MenuController) this.player;
		// Without a profile no logo request is made.
		if(controller.getDataManager().getStationProfile() == null)
			return;
		String logoUrl = controller.getDataManager().getStationProfile().getLogoUrl();
		String logoMd5 = controller.getDataManager().getStationProfile().getLogoMd5();
		final ImageLoader imageLoader = controller.getImageLoader();		
		imageLoader.asyncLoadImage(logoUrl, "logo-icon", logoMd5, true, new ImageLoader.LoadedCallback() {
			@Override
			public void loaded(ImageLoader.ImageLoaderResult result) {
				// A null result only writes a log line.
				if (result != null) {
					LogFactory.get().i(MenuController.class, "Logo image loaded");
					Bitmap bitmap = MirabexAppUtils.loadNonPurgeableBitmap(result.getRawImage());
					
					
					CutBitmapDrawable dr = new CutBitmapDrawable(bitmap, Color.argb(0, 0, 0, 0), "StationLogo", 2);
					
					// The image view is changed only when the bitmap was decoded, and only through
					// the menu handler.
					if (bitmap != null) {
						MenuHeadControl.this.asMenu().getHandler().post(
								new Runnable() {
							@Override
							public void run() {
								stationImage.setImageDrawable(dr);
								
								// The new height is the drawable's intrinsic height ×
								// asScale(1100) × LOGO_SCALE. For example, a 100 px drawable at
								// scale 1.0 becomes 170 px. The width is left as set in the
								// layout.
								int newHeight = (int) (dr.getIntrinsicHeight() * asMenu().getUiManager().asScale(1100) * LOGO_SCALE);
								
								RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) stationImage.getLayoutParams();
								vl.height = newHeight;
								stationImage.setLayoutParams(vl);
								
								
								
							}
						}
								);

					}
				} else {
					LogFactory.get().i(MenuController.class, "Fail to load Logo image");
				}
			}
		}, 
		controller.getHandler());
	}
	
	@Override
	public HashMap<String, View> listUsedViews() {
		
		HashMap<String, View> result = new HashMap<String, View>();
		result.put("layout", layout);
		result.put("stationImage", stationImage);
		return result;
	}

	@Override
	public String getName() {
		return "Menu Header";
	}
}
