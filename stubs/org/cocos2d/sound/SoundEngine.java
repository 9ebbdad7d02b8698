// Stand-in for the cocos2d-android engine's sound engine: keeps the playing sound and its paused state
// in memory; plays nothing.
package org.cocos2d.sound;

import android.content.Context;

public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();
	public int playing;
	public boolean paused;

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public void playSound(Context context, int resId, boolean loop) {
		playing = resId;
		paused = false;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void realesAllSounds() {
		playing = 0;
	}
}
