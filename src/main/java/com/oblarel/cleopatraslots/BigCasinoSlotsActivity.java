/*
 * Hosts the cocos2d game view and connects it to ads, in-app billing, ratings, a reminder service
 * and Play Games leaderboards. onCreate sets up the window, billing and the director, runs the
 * main-menu scene and starts the reminder service. Coin balances live in SharedPref under "coins".
 * The rating reward, rewarded videos and completed purchases each read that value, add to it,
 * write it back and then refresh a layer's coin label. A purchase starts with a message to
 * handlerIAP, which saves the coin amount in the coins field for onProductPurchased to credit
 * later. Leaderboard scores pass through the AccomplishmentsOutbox before they are submitted.
 */
package com.oblarel.cleopatraslots;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.appninja.serveradsmanager.CustomAdsActivty;
import com.appninja.serveradsmanager.ServerManager;
import com.appninja.serveradsmanager.WebvViewFromServer;
import com.awesomegames.bigcasinoslots.Layers.CoinsView;
import com.awesomegames.bigcasinoslots.Layers.GameLayer;
import com.awesomegames.bigcasinoslots.Layers.MainMenuLayer;
import com.awesomegames.bigcasinoslots.basegameutils.BaseGameActivity;
import com.awesomegames.bigcasinoslots.common.Macros;
import com.awesomegames.bigcasinoslots.common.SharedPref;
import com.awesomegames.bigcasinoslots.common.SoundManager;
import com.valtavik.classicvegasslots.R;
import com.google.android.gms.games.Games;
import com.iap.billing.util.BillingProcessor;
import com.social.Amazon.AmazonIAP;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class BigCasinoSlotsActivity extends BaseGameActivity {
	public ServerManager serverManager;
	private CCGLSurfaceView mGLSurfaceView;
	private Dialog alertDialog;
	/**
	 * Holds the placement between a show call and its UI-thread runnable, which reads it when it
	 * runs.
	 */
	private static String m_placement = "";
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
	public CoinsView buyCoinLayer;
	public VegaSlotHandlerIAP handlerIAP;
    private static final String BASE_KEY="YOUR_PLAY_LICENSE_KEY";
	private BillingProcessor bp;
	private boolean readyToPurchase = false;

	public String PRODUCT_ID = "";
	public static final String sku_coin1000 = "iap_coin1000";
	public static final String sku_coin3200 = "iap_coin3200";
	public static final String sku_coin8000 = "iap_coin8000";
	public static final String sku_coin20000 = "iap_coin20000";
	public static final String sku_coin80000 = "iap_coin80000";
	public static final String sku_coin200000 = "iap_coin200000";
	/**
	 * Coin amount of the purchase in progress; it is set from the IAP message and added to the
	 * balance by onProductPurchased.
	 */
	private int coins = 0;
	int finalScore;

    private boolean mHardMode = false;
	private int RC_UNUSED = 5001;
	boolean startAppLoad = false, mobilCoreLoad = false, mobilCoreOfferLoad = false;
	/**
	 * True from onCreate until the first rateUsCoins call, which updates the main-menu label
	 * instead of the game-layer one and then clears this flag.
	 */
	boolean isFromAppLaunch = false;
	/**
	 * Limits the start-up interstitial to the first onStart of this activity instance.
	 */
	boolean isShowed=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature and flags are set before super.onCreate and setContentView, because
		// title features must be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getGameHelper().setConnectOnStart(false);
		super.onCreate(savedInstanceState);

		initBilling();
		initSocial();

		// Create the CCGLSurfaceView
		mGLSurfaceView = new CCGLSurfaceView(this);

		// attach the OpenGL view to a window
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		// set device orientation
		CCDirector.sharedDirector().setDeviceOrientation(1);

		// set view as content view of the Activity
		setContentView(mGLSurfaceView);

		// Logged before setScreenSize below is called.
		CGSize size = CCDirector.sharedDirector().winSize();

		Log.i("size =", String.format("width = %f, height = %f", size.width,
				size.height));

		CCDirector.sharedDirector().setScreenSize(960, 640);

		CCDirector.sharedDirector().setAnimationInterval(
				1.0f / 60);

		// Disable FPS display
		CCDirector.sharedDirector().setDisplayFPS(false);

		Macros.INIT_SIZE_SCALE();

		// Init some resources here
		SharedPref.initialize();
		SoundManager.sharedSoundManager().initialize();

		// runs the first scene
		CCScene scene = CCScene.node();
		scene.addChild(new MainMenuLayer());
		CCDirector.sharedDirector().runWithScene(scene);

		// Starts the reminder Receiver service each time this activity is created.
		startService(new Intent(this, Receiver.class));
		// Passes null rather than a context; initads runs only if an instance comes back.
		serverManager = ServerManager.getInstance(null);
		if (serverManager != null)
			serverManager.initads(this);
		isFromAppLaunch = true;
	}

	/**
	 * Adds winAmount to the stored balance and shows the re-read total; for example, 2000 stored
	 * plus 500 writes and displays 2500. The first call after onCreate updates the main-menu label
	 * and clears isFromAppLaunch, so later calls update GameLayer's label.
	 */
	public void rateUsCoins(int winAmount) {
		int currentCoins = SharedPref.getIntValue("coins", 0);
		currentCoins += winAmount;
		SharedPref.putValue("coins", currentCoins);
		// This local coins hides the purchase-amount field of the same name, as do the locals in
		// UpdateCoinsOnRewardedVideos and onProductPurchased.
		int coins = SharedPref.getIntValue("coins", 0);
		if (!isFromAppLaunch)
			GameLayer.displayCoins.setString(String.format("%d", coins));
		else {
			MainMenuLayer.displayCoins.setString(String.format("%d", coins));
			isFromAppLaunch = false;
		}
	}

	/**
	 * Same read-add-write as rateUsCoins, but it always refreshes the main-menu label.
	 */
	public void UpdateCoinsOnRewardedVideos(int winAmount) {
		int currentCoins = SharedPref.getIntValue("coins", 0);
		currentCoins += winAmount;
		SharedPref.putValue("coins", currentCoins);
		int coins = SharedPref.getIntValue("coins", 0);
		MainMenuLayer.displayCoins.setString(String.format("%d", coins));
	}

	public void showCustomAds(String placement) {
		Log.i("new acivity", "test");
		 Intent intent = new Intent(this,CustomAdsActivty.class);
		 // The placement string reaches CustomAdsActivty under the "customAd" extra.
		 intent.putExtra("customAd", placement);
		 startActivity(intent);
	}

	public void showWebView() {
		Log.i("new acivity", "test");
		 Intent intent = new Intent(this,WebvViewFromServer.class);
		 startActivity(intent);
	}

	/**
	 * Synchronized on this, as is the block in onStart. The posted runnable reads m_placement when
	 * it runs, so a later call made before then changes which placement is shown.
	 */
	public synchronized void showIntersialAds(String placement) {
		m_placement = placement;
		this.runOnUiThread(new Runnable() {
		public void run() {
				serverManager.showAds(BigCasinoSlotsActivity.this,
						m_placement);
			}
		});
	}


	public void showMoreApps(String placement) {
		m_placement = placement;
		this.runOnUiThread(new Runnable() {
		public void run() {
				serverManager.showMoreApps(BigCasinoSlotsActivity.this,
						m_placement);
			}
		});
	}


	/**
	 * Runs on the UI thread, so the Handler that AppRater creates is bound to the main looper; the
	 * rating flow runs before the alert dialog is built.
	 */
	public void showAlertDialog() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				AppRater.app_launched(BigCasinoSlotsActivity.this);
				AlertDialogue();
			}
		});
	}

	private void initBilling() {
		// The handler's callbacks drive the rest of billing: onBillingInitialized enables
		// purchases and onProductPurchased credits coins.
		bp = new BillingProcessor(this, BASE_KEY, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId) {
            	// Credits the amount saved in coins by the IAP handler, not an amount derived from
            	// productId; for example, a 3200 message followed by this call adds 3200.
            	int currentCoins = SharedPref.getIntValue("coins", 0);
				currentCoins += BigCasinoSlotsActivity.this.coins;
				SharedPref.putValue("coins", currentCoins);
				int coins = SharedPref.getIntValue("coins", 0);
				GameLayer.displayCoins.setString(String.format("%d", coins));
            }
            @Override
            public void onPurchaseHistoryRestored() {
            }
            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }
            @Override
            public void onBillingInitialized() {
                // Until this runs, VegaSlotHandlerIAP skips the purchase.
                readyToPurchase = true;
            }
        });
    }

	private void showToast(String message) {
	}

	public void initSocial() {
		AmazonIAP.s_activity=this;
		handlerIAP = new VegaSlotHandlerIAP();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Billing gets the result first; only results it does not handle, such as the leaderboard
		// screen's RC_UNUSED request, go to the base class.
		if (!bp.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Receives purchase requests as messages whose bundle holds the coin amount under
	 * "BUYCOIN_KIND"; a missing key reads as 0 and maps to an empty SKU.
	 */
	public class VegaSlotHandlerIAP extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			int command = b.getInt("BUYCOIN_KIND");
			// Saved before the purchase so onProductPurchased knows how many coins to add.
			coins = command;
			PRODUCT_ID = buyFeatureCoin(coins);
			if (!readyToPurchase) {
				showToast("Billing not initialized.");
			} else {
				bp.purchase(PRODUCT_ID);
				super.handleMessage(msg);
				// Consumes the SKU when it is already owned, so the same coin pack can be bought
				// again.
				if (bp.isPurchased(PRODUCT_ID))
					bp.consumePurchase(PRODUCT_ID);
			}
		}
	}

	/**
	 * Maps an exact coin amount to its SKU, for example 8000 to iap_coin8000; any amount outside
	 * the six packs gives an empty string.
	 */
	private String buyFeatureCoin(int coin) {
		String featureId = "";
		if (coin == 1000) {
			featureId = sku_coin1000;
		} else if (coin == 3200) {
			featureId = sku_coin3200;
		} else if (coin == 8000) {
			featureId = sku_coin8000;
		} else if (coin == 20000) {
			featureId = sku_coin20000;
		} else if (coin == 80000) {
			featureId = sku_coin80000;
		} else if (coin == 200000) {
			featureId = sku_coin200000;
		}
		return featureId;
	}

	@Override
	public void onStart() {
		super.onStart();
		serverManager.onStart(this);
		// The ad manager is notified before the interstitial, and isShowed limits that
		// interstitial to the first start rather than every return to the foreground.
		if (!isShowed) {
			synchronized (this) {
				showIntersialAds("chartboost");
			}
			isShowed = true;
		}

	}

	@Override
	public void onPause() {
		// Ads, music and the director are paused before super.onPause; onResume mirrors this but
		// resumes sound through SoundEngine.
		serverManager.onPause(this);
		SoundManager.sharedSoundManager().pauseMusic();
		CCDirector.sharedDirector().onPause();
		super.onPause();

	}

	@Override
	public void onStop() {
		serverManager.onStop(this);
		super.onStop();
	}

	@Override
	public void onResume() {
		serverManager.onResume(this);
		SoundEngine.sharedEngine().resumeSound();
		CCDirector.sharedDirector().onResume();
		super.onResume();

	}

	@Override
	public void onDestroy() {
		serverManager.onDestroy(this);
		SoundManager.sharedSoundManager().stopMusic();
		CCDirector.sharedDirector().end();
		// Release errors are only logged, and bp is cleared in finally either way.
		try {
			bp.release();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			bp = null;
		}

		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Holds scores waiting to be submitted; -1 means no score is pending, which is why both start
	 * at -1.
	 */
	class AccomplishmentsOutbox {
		boolean mPrimeAchievement = false;
		boolean mHumbleAchievement = false;
		boolean mLeetAchievement = false;
		boolean mArrogantAchievement = false;
		int mBoredSteps = 0;
		int mEasyModeScore = -1;
		int mHardModeScore = -1;

		/**
		 * True only when no achievement flag is set, no steps are counted and neither score is
		 * pending.
		 */
		boolean isEmpty() {
			return !mPrimeAchievement && !mHumbleAchievement
					&& !mLeetAchievement && !mArrogantAchievement
					&& mBoredSteps == 0 && mEasyModeScore < 0
					&& mHardModeScore < 0;
		}

		public void saveLocal(Context ctx) {
		}

		public void loadLocal(Context ctx) {
		}
	}

	public static void requestFacebookLogin() {
	}

	public static void slider(Activity activity) {
	}

	public void AlertDialogue() {

		alertDialog = new Dialog(this, android.R.style.Theme_Translucent);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alertdialog);
		Button okbtn = (Button) alertDialog.findViewById(R.id.btnRate);
		okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Uses the stored coin balance as the score and records it in the outbox; if signed in, it
	 * submits the score and opens the leaderboards.
	 */
	public void HighScore() {
		runOnUiThread(new Runnable() {
			public void run() {
				beginUserInitiatedSignIn();
				finalScore=SharedPref.getIntValue("coins",0);
				
				updateLeaderboards(finalScore);
				if (isSignedIn()) {
					pushAccomplishments();
				}
				onShowLeaderboardsRequested();
			}
		});
	
}

	/**
	 * Keeps the higher score for the current mode; for example, with the easy slot at -1, 5000 is
	 * stored, and a later 3000 leaves it at 5000.
	 */
	private void updateLeaderboards(int score) {
		if (mHardMode && mOutbox.mHardModeScore < score) {
			mOutbox.mHardModeScore = score;
		} else if (!mHardMode && mOutbox.mEasyModeScore < score) {
			mOutbox.mEasyModeScore = score;
		}

	}

	/**
	 * Each pending score is submitted to its leaderboard and reset to -1 so that it is not sent
	 * twice.
	 */
	private void pushAccomplishments() {
		if (!isSignedIn()) {
			mOutbox.saveLocal(this);
		} else {
			if (mOutbox.mEasyModeScore >= 0) {
				Games.Leaderboards.submitScore(getApiClient(),
						getString(R.string.leaderboard_easy),
						mOutbox.mEasyModeScore);
				mOutbox.mEasyModeScore = -1;
			}
			if (mOutbox.mHardModeScore >= 0) {
				Games.Leaderboards.submitScore(getApiClient(),
						getString(R.string.leaderboard_hard),
						mOutbox.mHardModeScore);
				mOutbox.mHardModeScore = -1;
			}
			mOutbox.saveLocal(this);
		}
	}

	/**
	 * Opens the leaderboards screen only when signed in; otherwise it does nothing.
	 */
	private void onShowLeaderboardsRequested() {
		if (isSignedIn()) {
			startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
					RC_UNUSED);
		}
	}

	// this is for Sign in
	@Override
	public void onSignInFailed() {
		runOnUiThread(new Runnable() {
			public void run() {
			
			}
		});
	}

	@Override
	public void onSignInSucceeded() {
		runOnUiThread(new Runnable() {
			public void run() {
				
			}
		});
	}

}
