/*
 * Counts app launches and records the first-launch time in the "apprater" preferences and, once
 * the launch and day thresholds are met, shows a rating dialog 100 ms later. The rate button opens
 * the store page for the package name saved by app_launched and credits 500 coins through the game
 * activity. The later button only closes the dialog. app_launched must run before showRateDialog
 * so that APP_PNAME holds the package name.
 */
package com.oblarel.cleopatraslots;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valtavik.classicvegasslots.R;

import org.cocos2d.nodes.CCDirector;

public class AppRater {
	private final static String APP_TITLE = "Party Slots";// App Name
	private static String APP_PNAME = "";// Package Name

	/**
	 * Multiplied in int arithmetic into milliseconds, so values of 25 or more overflow (25 days is
	 * 2,160,000,000 ms).
	 */
	private final static int DAYS_UNTIL_PROMPT = 0;// Min number of days
	/**
	 * With a threshold of 1 and a count that is at least 1 after the increment, every call passes
	 * the launch check.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 1;// Min number of launches

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		APP_PNAME = mContext.getPackageName();

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// With DAYS_UNTIL_PROMPT at 0 this reduces to now >= first launch time, which holds
			// unless the clock was set back.
			if (System.currentTimeMillis() >= date_firstLaunch
					+ (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						showRateDialog(mContext, editor);
					}
				}, 100);

			}
		}

		// The counters are committed here, before the posted dialog runs 100 ms later.
		editor.commit();
	}

	public static void showRateDialog(final Context mContext,
			final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.dialog, null);

		Button b1 = (Button) v.findViewById(R.id.btnRate);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The 500-coin reward is given after the store intent starts, on every tap of this
				// button, and the cast relies on the director's activity being
				// BigCasinoSlotsActivity.
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + APP_PNAME)));
				((BigCasinoSlotsActivity) CCDirector.sharedDirector()
						.getActivity()).rateUsCoins(500);
				dialog.dismiss();
			}
		});

		Button b2 = (Button) v.findViewById(R.id.btnLater);
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(v);
		dialog.show();
	}
}
