/*
 * Static access to the activity's private preferences for int values by key; initialize must run
 * once the director holds an activity, before any read or write.
 */
package com.awesomegames.bigcasinoslots.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

public class SharedPref {
	private static SharedPreferences prefs;

	public static void initialize() {
		prefs = CCDirector.sharedDirector().getActivity()
				.getPreferences(Context.MODE_PRIVATE);
	}

	public static int getIntValue(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putValue(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
