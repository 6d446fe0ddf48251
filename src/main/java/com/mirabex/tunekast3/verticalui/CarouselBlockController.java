/*
 * Builds a horizontally scrolling row with one carousel cell per entry in the block's items array.
 * All cells share the same BlockItem and event name. Each gets its own entry's text, link and
 * image fields, a 1-based position counter, and an image load from cache.
 */
package com.mirabex.tunekast3.verticalui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;

import org.json.JSONObject;

public class CarouselBlockController
{
	private BlockFactory factory;

	public CarouselBlockController(BlockFactory factory)
	{
		this.factory = factory;
	}

	public BlockFactory getFactory()
	{
		return factory;
	}

	public View createView(BlockItem item, String eventName, ViewGroup parent)
	{
		CarouselBlockData data = (CarouselBlockData) item.getData();
		HorizontalScrollView scroll = new HorizontalScrollView(parent.getContext());
		LinearLayout row = new LinearLayout(parent.getContext());
		scroll.addView(row);
		for (int i = 0; i < data.items.length(); i++)
		{
			JSONObject entry = data.items.optJSONObject(i);
			// Inflated against row without attaching, so the cell is added to row explicitly at
			// the end of the loop.
			VerticalViewCarouselCell cell = factory.createCell(R.layout.vertical_view_carousel_cell, row, item, eventName);
			cell.setCarouselController(this);
			cell.setTitleText(entry.optString("title"));
			// E.g. the third of five entries gets setCounterText(3, 5).
			cell.setCounterText(i + 1, data.items.length());
			cell.setUrl(entry.optString("url"));
			cell.setDestType(entry.optString("destType"));
			cell.setLine1(entry.optString("line1"));
			cell.setNextScreenTitle(entry.optString("nextScreenTitle"));
			cell.setImgUrl(entry.optString("imgUrl"));
			cell.setImgMd5(entry.optString("imgMd5"));
			cell.setPauseAudio(data.pauseAudio);
			// The "carousel:" prefix gives carousel images their own cache key.
			cell.setImageLogicalName("carousel:" + entry.optString("imgUrl"));
			cell.loadImageFromCache();
			row.addView(cell);
		}
		return scroll;
	}
}
