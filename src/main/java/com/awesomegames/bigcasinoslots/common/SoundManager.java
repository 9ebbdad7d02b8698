/*
 * A lazily created shared object whose methods pass music control to the cocos2d sound engine's
 * shared instance.
 */
package com.awesomegames.bigcasinoslots.common;

import com.valtavik.classicvegasslots.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	private static SoundManager _sharedSoundManager = null;

	public static SoundManager sharedSoundManager() {
		if (_sharedSoundManager == null)
			_sharedSoundManager = new SoundManager();
		return _sharedSoundManager;
	}

	public void initialize() {
		// Loops the background track; the director must already hold an activity.
		SoundEngine.sharedEngine().playSound(
				CCDirector.sharedDirector().getActivity(), R.raw.background, true);
	}

	public void pauseMusic() {
		SoundEngine.sharedEngine().pauseSound();
	}

	public void stopMusic() {
		SoundEngine.sharedEngine().realesAllSounds();
	}
}
