/*
 * Shows the currently playing item's image and broadcasts the same click action the carousel uses,
 * with every extra read from the attached displayable item at tap time. Taps made before
 * setDisplayableItem, or after clearBlockData sets the item to null, send nothing.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

public class VerticalViewCurrentPlayingCell extends VerticalItemView
{
	private ImageView imageView;
	private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;

	public VerticalViewCurrentPlayingCell(Context context)
	{
		super(context);
	}

	public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem)
	{
		this.displayableItem = displayableItem;
	}

	@Override
	public void initialize()
	{
		super.initialize();

		imageView = (ImageView) findViewById(R.id.currentMasterImageView);

		// The image gets the same listener as the cell, so a tap on either one sends the identical
		// broadcast.
		imageView.setClickable(true);

		setClickable(true);

		OnClickListener listener = new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Guards against taps made while no item is attached.
				if(displayableItem != null)
				{
					Intent intent = new Intent();
					intent.setAction("com.mirabex.WWCKFM.sliderOrCurrentMasterItemClicked");
					intent.putExtra("action_type", displayableItem.playDisplayableGetCellActionType());
					intent.putExtra("action_url",  displayableItem.playDisplayableGetCellActionUrl());
					intent.putExtra("line1",       displayableItem.playDisplayableGetTitle());
					intent.putExtra("line2",       displayableItem.playDisplayableGetDescription());
					intent.putExtra("img_url",     displayableItem.playDisplayableGetCellImageUrl());
					intent.putExtra("img_md5",     displayableItem.playDisplayableGetCellImageMd5());

					if (analyticsEvent != null && analyticsEvent.supported())
					{
						intent.putExtra("com.mirabex.WWCKFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
					}

					LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
				}
			}
		};

		setOnClickListener(listener);

		imageView.setOnClickListener(listener);
	}

	public ImageView getImageView()
	{
		return imageView;
	}

	@Override
	public void clearBlockData()
	{
		super.clearBlockData();
		displayableItem = null;
	}
}
