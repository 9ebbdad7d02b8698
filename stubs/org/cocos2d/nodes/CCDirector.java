// Stand-in for the cocos2d-android engine's director: keeps the activity of the attached view,
// the window size, the running scene and the paused and ended states in memory; draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private Activity activity;
	private CGSize winSize;
	private CCScene runningScene;
	public double animationInterval;
	public boolean paused, ended;

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
		ended = false;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setDeviceOrientation(int orientation) {
	}

	public CGSize winSize() {
		return winSize;
	}

	public void setScreenSize(float width, float height) {
		winSize = CGSize.make(width, height);
	}

	public void setAnimationInterval(double interval) {
		animationInterval = interval;
	}

	/**
	 * Ignored here; the engine then draws a frame-rate counter.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public void replaceScene(CCScene scene) {
		// Swaps the scene at once; the engine swaps it on its next drawn frame.
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void end() {
		runningScene = null;
		ended = true;
	}
}
