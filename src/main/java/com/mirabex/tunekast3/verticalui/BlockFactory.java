/*
 * Turns each vertical UI block JSON object into a view for VerticalUiController. A block's numeric
 * type becomes a local id through its position in ITEM_TYPES. Id 0 becomes a horizontal carousel,
 * id 1 a current-playing cell and the other listed types a generic "more" cell, while unlisted
 * types yield null. Cells are inflated from layouts and given the controller, block data and
 * analytics event before use.
 */
package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.models.AnalyticsEvent;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class BlockFactory
{
	// carousel, current playing, more, weather, traffic; a local id is an index here
	private static final List<Integer> ITEM_TYPES = Arrays.asList(3, 4, 11, 12, 13);

	private VerticalUiController controller;

	public BlockFactory(VerticalUiController controller)
	{
		this.controller = controller;
	}

	public VerticalUiController verticalUi()
	{
		return controller;
	}

	public MainActivity getMainActivity()
	{
		return controller.getMainActivity();
	}

	/**
	 * Inverse of the lookup in createBlock; a localId outside 0..4 throws
	 * IndexOutOfBoundsException.
	 */
	public static int getItemTypeFromLocalId(int localId)
	{
		return ITEM_TYPES.get(localId);
	}

	<T extends VerticalItemView> T createCell(int layout, ViewGroup parent, BlockItem item, String eventName)
	{
		// Unchecked cast: the layout's root must be a T, or the caller's assignment throws
		// ClassCastException. initialize runs after controller is set but before data and
		// analyticsEvent, so it cannot rely on those two.
		T cell = (T) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
		cell.controller = controller;
		cell.initialize();
		cell.data = item;
		cell.analyticsEvent = new AnalyticsEvent(eventName);
		return cell;
	}

	public View createBlock(JSONObject block, ViewGroup parent)
	{
		// E.g. type 11, 12 or 13 gives localId 2 to 4, all handled by the more cell; a missing
		// type reads as 0, which is not listed, giving -1 and so null.
		int localId = ITEM_TYPES.indexOf(block.optInt("type"));
		String eventName = block.optString("event", null);
		if (localId < 0)
		{
			return null;
		}
		if (localId == 0)
		{
			// The carousel data keeps the raw items array; a missing pauseAudio reads as false.
			BlockItem item = new BlockItem(localId, new CarouselBlockData(block.optJSONArray("items"), block.optBoolean("pauseAudio")));
			return new CarouselBlockController(this).createView(item, eventName, parent);
		}
		if (localId == 1)
		{
			VerticalViewCurrentPlayingCell cell = createCell(R.layout.vertical_view_current_playing_cell, parent, new BlockItem(localId, block), eventName);
			JSONObject current = block.optJSONObject("item");
			cell.setDisplayableItem(CurrentMasterFactory.createDisplayableItem(current));
			// The image is loaded only when an item object is present, while createDisplayableItem
			// is called either way.
			if (current != null)
			{
				controller.checkAndLoadImage("current-playing", current.optString("imgUrl"), current.optString("imgMd5"),
						cell.getImageView(), controller.getCarouselMasterAtlasCache(), null, null, true);
			}
			return cell;
		}
		// Missing string keys become empty strings here, except extendedData, which stays null.
		VerticalViewMoreCell cell = createCell(R.layout.vertical_view_more_cell, parent, new BlockItem(localId, block), eventName);
		((TextView) cell.findViewById(R.id.vertical_view_more_label)).setText(block.optString("line1"));
		cell.setDestType(block.optString("destType"));
		cell.setUrl(block.optString("url"));
		cell.setSrcUrl(block.optString("srcUrl"));
		cell.setLine1(block.optString("line1"));
		cell.setNextScreenTitle(block.optString("nextScreenTitle"));
		cell.setExtendedData(block.optString("extendedData", null));
		cell.setReady(true);
		return cell;
	}
}
