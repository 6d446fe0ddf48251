/*
 * Renders a "more" label with a scaled custom font and a colored divider, and on tap broadcasts a
 * menu-item intent. Taps are ignored until setReady(true); clearBlockData sets the cell back to
 * not ready. The weather and traffic item types use MenuActions constants, the station profile's
 * URL and nextScreenTitle. Every other type is built from the destType, url, srcUrl and line1
 * setters, plus extendedData when it is present.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.utils.CustomFont;

import java.io.Serializable;

public class VerticalViewMoreCell extends VerticalItemView
{
	private String       url             = "";
	private String       srcUrl          = "";
	private String       destType        = "";
	private String       line1           = "";
	private String       line2           = "";
	private String       imgUrl          = "";
	private String       imgMd5          = "";
	private String       nextScreenTitle = "";
	/**
	 * Gates the click listener; false both initially and after clearBlockData.
	 */
	private boolean      isReady         = false;
	/**
	 * Attached only in the general click branch, and only when non-null.
	 */
	private Serializable extendedData;

	public VerticalViewMoreCell(Context context)
	{
		super(context);
	}

	public VerticalViewMoreCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override public void initialize()
	{
		super.initialize();

		OnClickListener onClickListener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isReady)
				{
					// item type 12: weather
					if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 12)
					{
						// Reached when block data exists and BlockFactory maps its type id to 12.
						// If data is null, both special checks fail and the tap takes the general
						// branch.
						Intent intent = new Intent();

						intent.setAction("com.mirabex.WWCKFM.menuItemClicked");
						intent.putExtra("com.mirabex.WWCKFM.USE_NAME", true);
						intent.putExtra("com.mirabex.WWCKFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);

						intent.putExtra("com.mirabex.WWCKFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
						// The destination URL comes from the station profile at tap time, not from
						// the url field.
						intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
						intent.putExtra("nxt_scrn_title", nextScreenTitle);

						if (analyticsEvent != null && analyticsEvent.supported())
						{
							intent.putExtra("com.mirabex.WWCKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						}

						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
					}
					// item type 13: traffic
					else if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 13)
					{
						Intent intent = new Intent();

						intent.setAction("com.mirabex.WWCKFM.menuItemClicked");
						intent.putExtra("com.mirabex.WWCKFM.USE_NAME", true);
						intent.putExtra("com.mirabex.WWCKFM.menuItemExtras", MenuActions.TRAFFIC_NAME);

						intent.putExtra("com.mirabex.WWCKFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
						intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
						intent.putExtra("nxt_scrn_title", nextScreenTitle);

						if (analyticsEvent != null && analyticsEvent.supported())
						{
							intent.putExtra("com.mirabex.WWCKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						}

						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
					}
					else
					{
						// In this branch destType serves as both the menu extras and the app ref
						// name, line1 rather than nextScreenTitle becomes the title, and url is
						// sent under both "nxt_scrn_url" and "view_type".
						Intent intent = new Intent();

						intent.setAction("com.mirabex.WWCKFM.menuItemClicked");
						intent.putExtra("com.mirabex.WWCKFM.USE_NAME", true);
						intent.putExtra("com.mirabex.WWCKFM.menuItemExtras", destType);
						intent.putExtra("com.mirabex.WWCKFM.EXTRA_APP_REF_NAME", destType);

						intent.putExtra("nxt_scrn_url", url);
						intent.putExtra("src_url", srcUrl);
						intent.putExtra("nxt_scrn_title", line1);
						intent.putExtra("view_type", url);

						if (analyticsEvent != null && analyticsEvent.supported())
						{
							intent.putExtra("com.mirabex.WWCKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						}

						if (extendedData != null)
						{
							intent.putExtra("EXTENDED_DATA", extendedData);
						}

						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
					}
				}
			}
		};

		setClickable(true);
		setOnClickListener(onClickListener);

		TextView label = (TextView)findViewById(R.id.vertical_view_more_label);

		// The font's scale multiplies a dimension that getDimension already returns in pixels,
		// hence COMPLEX_UNIT_PX. For example, scale 1.2 on 40 px gives 48 px.
		CustomFont customFont = controller.getUiManager().getCustomFont(0);
		label.setTypeface(customFont.getTypeface());
		float textSz = getResources().getDimension(R.dimen.vui_item_more_text_size);

		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, customFont.getScale() * textSz);

		View v = findViewById(R.id.vertical_view_more_line);
		int    c = controller.getUiManager().asColor(100);

		v.setBackgroundDrawable(new ColorDrawable(c));
	}

	public void setExtendedData(Serializable data)
	{
		this.extendedData = data;
	}

	public Serializable getExtendedData()
	{
		return extendedData;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Must be called with true before taps have any effect.
	 */
	public void setReady(boolean isReady)
	{
		this.isReady = isReady;
	}

	/**
	 * Read only by the weather and traffic branches.
	 */
	public void setNextScreenTitle(String nextScreenTitle)
	{
		this.nextScreenTitle = nextScreenTitle;
	}

	public void setSrcUrl(String srcUrl)
	{
		this.srcUrl = srcUrl;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getDestType() {
		return destType;
	}

	public void setDestType(String destType)
	{
		this.destType = destType;
	}

	public String getLine1() {
		return line1;
	}

	public void setLine1(String line1)
	{
		this.line1 = line1;
	}

	public String getLine2() {
		return line2;
	}

	public void setLine2(String line2)
	{
		this.line2 = line2;
	}

	public String getImgMd5() {
		return imgMd5;
	}

	public void setImgMd5(String imgMd5)
	{
		this.imgMd5 = imgMd5;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	/**
	 * Clearing isReady makes a reused cell ignore taps until its new data is set and it is marked
	 * ready again.
	 */
	@Override
	public void clearBlockData()
	{
		super.clearBlockData();
		isReady         = false;
		url             = "";
		srcUrl          = "";
		destType        = "";
		line1           = "";
		line2           = "";
		imgUrl          = "";
		imgMd5          = "";
		extendedData    = null;
	}
}
