// Stand-in for the Play Games sign-in helper's activity: a user-initiated sign-in succeeds locally.
package com.awesomegames.bigcasinoslots.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GameHelper mHelper = new GameHelper();
	private GoogleApiClient mClient;

	public static class GameHelper {
		public void setConnectOnStart(boolean connectOnStart) {
		}
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}

	/**
	 * Succeeds at once without connecting; the real helper connects asynchronously and may fail.
	 */
	public void beginUserInitiatedSignIn() {
		mClient = new GoogleApiClient();
		onSignInSucceeded();
	}

	public boolean isSignedIn() {
		return mClient != null;
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
