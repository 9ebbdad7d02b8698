/*
 * Robolectric tests that launch the activities and drive the game as a player would. tap finds a
 * menu item by its text in the running scene, activates it, then runs the main looper so handler
 * messages it posts are delivered. Shared state lives in static singletons (the director, the
 * sound engine, the ads manager's call list, the billing paying flag), so build() clears the call
 * list and the flag before each activity. Coins are checked both in the activity's private
 * preferences and in the static labels of the two layers.
 */
package com.oblarel.cleopatraslots;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.ImageView;

import com.appninja.serveradsmanager.CustomAdsActivty;
import com.appninja.serveradsmanager.ServerManager;
import com.appninja.serveradsmanager.WebvViewFromServer;
import com.awesomegames.bigcasinoslots.Layers.GameLayer;
import com.awesomegames.bigcasinoslots.Layers.MainMenuLayer;
import com.google.android.gms.games.Games;
import com.iap.billing.util.BillingProcessor;
import com.valtavik.classicvegasslots.R;

import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BigCasinoSlotsTest {
	/**
	 * getInstance ignores its context and returns one shared object, so null is accepted and the
	 * list outlives each test.
	 */
	private final List<String> adCalls = ServerManager.getInstance(null).calls;
	/**
	 * The same singleton the activity attaches to; its running scene is where tap searches.
	 */
	private final CCDirector director = CCDirector.sharedDirector();

	private ActivityController<BigCasinoSlotsActivity> build() {
		adCalls.clear();
		// Reset so an earlier test's ad calls and paying setting don't leak into this one.
		BillingProcessor.paying = false;
		return Robolectric.buildActivity(BigCasinoSlotsActivity.class);
	}

	private BigCasinoSlotsActivity start() {
		// Robolectric's setup() runs create, start, post-create, resume and visible, so the
		// activity is fully started on return.
		return build().setup().get();
	}

	// touches the menu item with this text in the running scene
	private boolean tap(CCNode node, String text) {
		// Depth-first: each child is matched before its subtree is searched, so the first match in
		// tree order wins; false when nothing matches.
		for (CCNode child : node.getChildren())
			if (child instanceof CCMenuItemFont && text.equals(((CCMenuItemFont) child).getString())) {
				((CCMenuItemFont) child).activate();
				// Activation can post a message to a handler, as onBuyPack does, so the looper is
				// idled to deliver it before anything is asserted.
				ShadowLooper.idleMainLooper();
				return true;
			} else if (tap(child, text))
				return true;
		return false;
	}

	private BigCasinoSlotsActivity startInTheCoinsView() {
		BigCasinoSlotsActivity a = start();
		// Play replaces the scene, so the second tap searches the new scene holding the game
		// layer.
		tap(director.getRunningScene(), "Play");
		tap(director.getRunningScene(), "Buy Coins");
		return a;
	}

	private int coins(Activity a) {
		// The same store SharedPref reads: the activity's private preferences under the key coins.
		return a.getPreferences(Context.MODE_PRIVATE).getInt("coins", 0);
	}

	private Dialog ratePrompt() {
		// Runs main-looper tasks due within the next 100 ms, so a prompt posted with a short delay
		// gets shown before the newest dialog is taken.
		ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void launchShowsTheSplashThenStartsTheGame() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		assertTrue(shadowOf(splash).getContentView() instanceof ImageView);
		// Nothing has started right after setup, so the hand-over to the game comes later.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		// Polls up to 50 times 100 ms, 5 s in all, for the splash to finish.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++)
			Thread.sleep(100);
		assertEquals(BigCasinoSlotsActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameStartRunsTheMainMenuWithTheSavedCoins() {
		ActivityController<BigCasinoSlotsActivity> c = build();
		// Saved before setup, so the menu label must read 750 at creation.
		c.get().getPreferences(Context.MODE_PRIVATE).edit().putInt("coins", 750).commit();
		BigCasinoSlotsActivity a = c.setup().pause().stop().start().get();
		// With a 960x640 window both Macros scale factors come out as 1 (960/960 and 640/640).
		assertEquals(960, director.winSize().width, 0);
		assertEquals(640, director.winSize().height, 0);
		// 1/60 s per frame, i.e. 60 frames per second.
		assertEquals(1 / 60f, director.animationInterval, 1e-9);
		assertTrue(director.getRunningScene().getChildren().get(0) instanceof MainMenuLayer);
		assertEquals("750", MainMenuLayer.displayCoins.getString());
		assertEquals(R.raw.background, SoundEngine.sharedEngine().playing);
		assertEquals(Receiver.class.getName(),
				shadowOf(a).getNextStartedService().getComponent().getClassName());
		// Exactly once despite the stop/start cycle above, so a restart must not request the
		// launch ad again.
		assertEquals(1, Collections.frequency(adCalls, "showAds chartboost"));
	}

	@Test
	public void ratePromptRateAddsCoinsAndOpensTheMarketLaterOnlyDismisses() {
		BigCasinoSlotsActivity a = start();
		Dialog dialog = ratePrompt();
		dialog.findViewById(R.id.btnRate).performClick();
		assertEquals("market://details?id=com.valtavik.classicvegasslots",
				shadowOf(a).getNextStartedActivity().getDataString());
		// Rate adds 500 to the 0 coins of a fresh start.
		assertEquals("500", MainMenuLayer.displayCoins.getString());
		assertFalse(dialog.isShowing());

		// Shown again directly; Later must then close it with no store visit and no coins, leaving
		// the 500.
		a.showAlertDialog();
		dialog = ratePrompt();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnLater).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(500, coins(a));
	}

	@Test
	public void appRaterCountsLaunchesAndKeepsTheFirstLaunchDate() throws Exception {
		BigCasinoSlotsActivity a = start();
		SharedPreferences prefs = a.getSharedPreferences("apprater", 0);
		long first = prefs.getLong("date_firstlaunch", 0);
		assertEquals(1, prefs.getLong("launch_count", 0));
		assertTrue(first > 0);
		// The sleep makes any rewritten first-launch time differ from first, so the equality check
		// below would catch it.
		Thread.sleep(5);
		// Each showAlertDialog call counts a launch: 1 after start, 2 here.
		a.showAlertDialog();
		assertEquals(2, prefs.getLong("launch_count", 0));
		assertEquals(first, prefs.getLong("date_firstlaunch", 0));
	}

	@Test
	public void rateUsCoinsShowsOnTheMainMenuAtLaunchThenOnTheGame() {
		BigCasinoSlotsActivity a = startInTheCoinsView();
		// While the game layer is showing, the first 500 still lands on the menu label and the
		// game label stays 0; the second call shows the saved total, 1000, on the game label.
		a.rateUsCoins(500);
		assertEquals("500", MainMenuLayer.displayCoins.getString());
		assertEquals("0", GameLayer.displayCoins.getString());
		a.rateUsCoins(500);
		assertEquals("1000", GameLayer.displayCoins.getString());
	}

	@Test
	public void buyCoinsPaysOnlyWhenTheStoreDoes() {
		BigCasinoSlotsActivity a = startInTheCoinsView();
		// The same pack is bought twice, unpaid then paid; only the paid round adds coins, so the
		// total is 8000, not 16000.
		for (boolean paying : new boolean[] { false, true }) {
			BillingProcessor.paying = paying;
			tap(director.getRunningScene(), "8000");
			// Answers the purchase screen with RESULT_OK; the billing class then pays only when
			// paying is set.
			shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
					Activity.RESULT_OK, null);
		}
		assertEquals(8000, coins(a));
		assertEquals("8000", GameLayer.displayCoins.getString());
	}

	@Test
	public void eachPackBuysItsSkuAndAnUnknownPackNone() {
		BigCasinoSlotsActivity a = startInTheCoinsView();
		for (String pack : asList("1000", "3200", "8000", "20000", "80000", "200000")) {
			tap(director.getRunningScene(), pack);
			// Each pack maps to the product id iap_coin followed by its amount, e.g. iap_coin3200.
			assertEquals("iap_coin" + pack,
					shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("productId"));
		}
		// 500 is no pack's amount, so the purchase goes out with an empty product id.
		Message msg = new Message();
		msg.getData().putInt("BUYCOIN_KIND", 500);
		a.handlerIAP.handleMessage(msg);
		assertEquals("", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("productId"));
	}

	@Test
	public void purchaseResultsGoToBillingElseToTheActivity() {
		BigCasinoSlotsActivity a = startInTheCoinsView();
		BillingProcessor.paying = true;
		tap(director.getRunningScene(), "1000");
		// 5001 is the request code HighScore uses for the leaderboards, so it must not count as a
		// purchase and coins stay 0.
		a.onActivityResult(5001, Activity.RESULT_OK, null);
		assertEquals(0, coins(a));
		// Only the billing request code completes the pending 1000 pack.
		a.onActivityResult(BillingProcessor.PURCHASE_FLOW_REQUEST_CODE, Activity.RESULT_OK, null);
		assertEquals(1000, coins(a));
	}

	@Test
	public void highScoreSubmitsTheCoinsAndShowsTheLeaderboards() {
		BigCasinoSlotsActivity a = start();
		a.getPreferences(Context.MODE_PRIVATE).edit().putInt("coins", 1234).commit();
		a.HighScore();
		// The stored coin count is submitted as the score under leaderboard_easy.
		assertEquals(1234L, (long) Games.Leaderboards.scores.get("leaderboard_easy"));
		assertEquals(5001, shadowOf(a).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void adsReachTheServerManagerAndTheirScreens() {
		BigCasinoSlotsActivity a = start();
		a.showIntersialAds("level");
		a.showMoreApps("menu");
		// The ads manager records each request as its method name plus the placement.
		assertTrue(adCalls.containsAll(asList("showAds level", "showMoreApps menu")));
		a.showCustomAds("slot");
		Intent custom = shadowOf(a).getNextStartedActivity();
		assertEquals(CustomAdsActivty.class.getName(), custom.getComponent().getClassName());
		assertEquals("slot", custom.getStringExtra("customAd"));
		a.showWebView();
		assertEquals(WebvViewFromServer.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rewardedVideosAddCoinsToTheMainMenu() {
		BigCasinoSlotsActivity a = start();
		// Two 250-coin rewards from 0 add up to 500 on the menu label.
		a.UpdateCoinsOnRewardedVideos(250);
		a.UpdateCoinsOnRewardedVideos(250);
		assertEquals("500", MainMenuLayer.displayCoins.getString());
	}

	@Test
	public void reminderNotifiesDailyAndOpensTheGame() throws Exception {
		Receiver receiver = Robolectric.buildService(Receiver.class).create().get();
		NotificationManager nm = receiver.getSystemService(NotificationManager.class);
		// The notification may arrive after create returns, so this polls up to 100 times 20 ms, 2
		// s in all, idling the looper each time.
		for (int i = 0; i < 100 && shadowOf(nm).size() == 0; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("Big Casino Slots", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Try your luck winning the Jackpot!",
				n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(BigCasinoSlotsActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// 24 to 29 hours in milliseconds: 86,400,000 to 104,400,000.
		assertTrue(Receiver.NOTIFY_INTERVAL >= Duration.ofHours(24).toMillis()
				&& Receiver.NOTIFY_INTERVAL <= Duration.ofHours(29).toMillis());
	}

	@Test
	public void lifecyclePausesResumesAndEndsEngineSoundAndAds() {
		ActivityController<BigCasinoSlotsActivity> c = build().setup().pause();
		assertTrue(SoundEngine.sharedEngine().paused);
		assertTrue(director.paused);
		c.resume();
		assertFalse(SoundEngine.sharedEngine().paused);
		assertFalse(director.paused);
		c.pause().stop().destroy();
		// Destroy ends the director and releases all sounds, which sets playing back to 0.
		assertTrue(director.ended);
		assertEquals(0, SoundEngine.sharedEngine().playing);
		// The whole call list in order: setup gives initads, onStart, the launch ad and onResume;
		// then one pause/resume pair; then pause, stop and destroy.
		assertEquals(asList("initads", "onStart", "showAds chartboost", "onResume", "onPause", "onResume",
				"onPause", "onStop", "onDestroy"), adCalls);
	}
}
