/*
 * Game screen: shows the stored coin count near the top and a Buy Coins item that adds a coin-pack
 * menu on top of this layer.
 */
package com.awesomegames.bigcasinoslots.Layers;

import com.awesomegames.bigcasinoslots.common.Macros;
import com.awesomegames.bigcasinoslots.common.SharedPref;
import com.oblarel.cleopatraslots.BigCasinoSlotsActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;

public class GameLayer extends CCLayer {
	/**
	 * Static, so it points at the label of the most recently built game layer.
	 */
	public static CCLabel displayCoins;

	public GameLayer() {
		displayCoins = CCLabel.makeLabel(
				String.format("%d", SharedPref.getIntValue("coins", 0)), "Arial", 40);
		displayCoins.setPosition(480 * Macros.m_fScaleX, 600 * Macros.m_fScaleY);
		addChild(displayCoins);

		CCMenu menu = CCMenu.menu(CCMenuItemFont.item("Buy Coins", this, "onBuyCoins"));
		menu.setPosition(860 * Macros.m_fScaleX, 600 * Macros.m_fScaleY);
		addChild(menu);
	}

	public void onBuyCoins(Object sender) {
		BigCasinoSlotsActivity activity = (BigCasinoSlotsActivity) CCDirector
				.sharedDirector().getActivity();
		// Also kept on the activity; each tap adds another menu without removing the old one.
		activity.buyCoinLayer = new CoinsView();
		addChild(activity.buyCoinLayer);
	}
}
