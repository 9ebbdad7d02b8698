/*
 * Shows a loading layout and creates the ServerManager with this activity as context. After a 1.5
 * s background wait it opens BigCasinoSlotsActivity and finishes itself.
 */
package com.oblarel.cleopatraslots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.appninja.serveradsmanager.ServerManager;
import com.valtavik.classicvegasslots.R;

public class SplashActivity extends Activity {

	Thread timer;
	public ServerManager serverManager = null;
	private boolean isLoaded = false;
	boolean isMainActivityStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashloadingscreen);
		if (serverManager == null) {
			serverManager = ServerManager.getInstance(SplashActivity.this);
			timer = new Thread() {
				public void run() {
					try {
						sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						// Called in finally, so an interruption still leads to the main activity.
						startMainActivity();
					}
				}
			};
			timer.start();
		} else {
			startMainActivity();
		}
	}

	public void startMainActivity() {
		Intent intent = new Intent(this, BigCasinoSlotsActivity.class);
		startActivity(intent);
		// Finishing removes the splash screen from the back stack.
		finish();
	}
}
