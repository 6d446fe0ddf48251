package com.mirabex.tunekast3.controllers;

import org.json.JSONObject;

public class CurrentMasterFactory {

	public interface CurrentPlayingDisplayableItem {
		String playDisplayableGetCellAtmType();
		String playDisplayableGetCellAtmUrl();
		String playDisplayableGetTitle();
		String playDisplayableGetDescription();
		String playDisplayableGetCellImageUrl();
		String playDisplayableGetCellImageMd5();
	}

	public static CurrentPlayingDisplayableItem createDisplayableItem(final JSONObject item) {
		if (item == null) {
			return null;
		}
		return new CurrentPlayingDisplayableItem() {
			@Override
			public String playDisplayableGetCellAtmType() {
				return item.optString("type");
			}

			@Override
			public String playDisplayableGetCellAtmUrl() {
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
