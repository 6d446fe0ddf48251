/*
 * RelativeLayout base for vertical UI cells; BlockFactory.createCell fills controller, data and
 * analyticsEvent directly after inflation. initialize is an empty hook for subclasses, and
 * clearBlockData drops the block data and analytics event but keeps the controller.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirabex.tunekast3.models.AnalyticsEvent;

public class VerticalItemView extends RelativeLayout
{
	protected VerticalUiController controller;
	protected BlockItem data;
	protected AnalyticsEvent analyticsEvent;

	public VerticalItemView(Context context)
	{
		super(context);
	}

	public VerticalItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VerticalItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void initialize()
	{
	}

	public BlockItem getData()
	{
		return data;
	}

	public void clearBlockData()
	{
		data = null;
		analyticsEvent = null;
	}
}
