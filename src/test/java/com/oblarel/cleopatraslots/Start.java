package com.oblarel.cleopatraslots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app with Robolectric as its host: the launcher SplashActivity hands over to the game,
// then the running scene is printed as the player has it.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Gives the splash 2 seconds to start the next activity; a slower hand-over leaves next
		// null.
		Thread.sleep(2000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Builds whichever activity the splash named, passing it that intent.
		Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup();
		print(CCDirector.sharedDirector().getRunningScene(), "");
	}

	/**
	 * Prints depth-first with two spaces per level; labels, including menu items, show their text.
	 */
	private static void print(CCNode node, String indent) {
		System.out.println(indent + node.getClass().getSimpleName()
				+ (node instanceof CCLabel ? " " + ((CCLabel) node).getString() : ""));
		for (CCNode child : node.getChildren())
			print(child, indent + "  ");
	}
}
