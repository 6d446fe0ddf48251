/*
 * Holds a carousel block's raw item array and its pauseAudio flag, plus two mutable flags, set
 * through setters, for radio and episode paused state.
 */
package com.mirabex.tunekast3.verticalui;

import org.json.JSONArray;

public class CarouselBlockData
{
	final JSONArray items;
	final boolean pauseAudio;
	boolean radioWasPaused;
	boolean episodeWasPaused;

	public CarouselBlockData(JSONArray items, boolean pauseAudio)
	{
		this.items = items;
		this.pauseAudio = pauseAudio;
	}

	public void setRadioWasPaused(boolean radioWasPaused)
	{
		this.radioWasPaused = radioWasPaused;
	}

	public void setEpisodeWasPaused(boolean episodeWasPaused)
	{
		this.episodeWasPaused = episodeWasPaused;
	}
}
