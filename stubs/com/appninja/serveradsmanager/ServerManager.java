// Stand-in for the server ads manager: records each request and lifecycle call it is told of; shows no ads.
package com.appninja.serveradsmanager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ServerManager {
	private static final ServerManager manager = new ServerManager();
	public final List<String> calls = new ArrayList<String>();

	public static ServerManager getInstance(Context context) {
		return manager;
	}

	public void initads(Activity activity) {
		calls.add("initads");
	}

	public void showAds(Activity activity, String placement) {
		calls.add("showAds " + placement);
	}

	public void showMoreApps(Activity activity, String placement) {
		calls.add("showMoreApps " + placement);
	}

	public void onStart(Activity activity) {
		calls.add("onStart");
	}

	public void onPause(Activity activity) {
		calls.add("onPause");
	}

	public void onStop(Activity activity) {
		calls.add("onStop");
	}

	public void onResume(Activity activity) {
		calls.add("onResume");
	}

	public void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}
}
