// Stand-in for the playback service: keeps what plays as state only, no sound.
package com.mirabex.tunekast3.services;

public class AudioServiceController {

	private boolean radioPlaying;
	private boolean episodePlaying;

	public void playRadio() {
		radioPlaying = true;
		episodePlaying = false;
	}

	public void playEpisode() {
		episodePlaying = true;
		radioPlaying = false;
	}

	public boolean isRadioPlaying() {
		return radioPlaying;
	}

	public void pauseRadio() {
		radioPlaying = false;
	}

	public boolean isEpisodePlaying() {
		return episodePlaying;
	}

	public void pauseEpisode() {
		episodePlaying = false;
	}
}
