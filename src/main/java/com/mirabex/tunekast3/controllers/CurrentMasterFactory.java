/*
 * Turns a JSON object into a CurrentPlayingDisplayableItem whose getters read fixed keys from that
 * object each time they are called.
 */
package com.mirabex.tunekast3.controllers;

import org.json.JSONObject;

public class CurrentMasterFactory {

	public interface CurrentPlayingDisplayableItem {
		String playDisplayableGetCellActionType();
		String playDisplayableGetCellActionUrl();
		String playDisplayableGetTitle();
		String playDisplayableGetDescription();
		String playDisplayableGetCellImageUrl();
		String playDisplayableGetCellImageMd5();
	}

	public static CurrentPlayingDisplayableItem createDisplayableItem(final JSONObject item) {
		if (item == null) {
			// A null object gives a null item, not an item whose getters return empty strings.
			return null;
		}
		return new CurrentPlayingDisplayableItem() {
			@Override
			public String playDisplayableGetCellActionType() {
				// optString returns an empty string when the key is missing, so none of these
				// getters throws on incomplete JSON.
				return item.optString("type");
			}

			@Override
			public String playDisplayableGetCellActionUrl() {
				return item.optString("url");
			}

			@Override
			public String playDisplayableGetTitle() {
				return item.optString("title");
			}

			@Override
			public String playDisplayableGetDescription() {
				return item.optString("description");
			}

			@Override
			public String playDisplayableGetCellImageUrl() {
				return item.optString("imgUrl");
			}

			@Override
			public String playDisplayableGetCellImageMd5() {
				return item.optString("imgMd5");
			}
		};
	}
}
