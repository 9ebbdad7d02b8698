/*
 * Opening screen: shows the stored coin count and a Play item, and during construction asks the
 * activity to show the rate prompt.
 */
package com.awesomegames.bigcasinoslots.Layers;

import com.awesomegames.bigcasinoslots.common.Macros;
import com.awesomegames.bigcasinoslots.common.SharedPref;
import com.oblarel.cleopatraslots.BigCasinoSlotsActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;

public class MainMenuLayer extends CCLayer {
	/**
	 * Static; each new menu layer replaces it, so updates reach only the latest one.
	 */
	public static CCLabel displayCoins;

	public MainMenuLayer() {
		displayCoins = CCLabel.makeLabel(
				String.format("%d", SharedPref.getIntValue("coins", 0)), "Arial", 40);
		displayCoins.setPosition(480 * Macros.m_fScaleX, 580 * Macros.m_fScaleY);
		addChild(displayCoins);

		CCMenu menu = CCMenu.menu(CCMenuItemFont.item("Play", this, "onPlay"));
		menu.setPosition(480 * Macros.m_fScaleX, 320 * Macros.m_fScaleY);
		addChild(menu);

		// rate prompt, once when the app is launched
		((BigCasinoSlotsActivity) CCDirector.sharedDirector().getActivity())
				.showAlertDialog();
	}

	public void onPlay(Object sender) {
		CCScene scene = CCScene.node();
		scene.addChild(new GameLayer());
		// The new scene holds only the game layer, so this menu leaves the running scene.
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
