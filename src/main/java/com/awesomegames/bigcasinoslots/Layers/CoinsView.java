/*
 * Coin-pack menu: one text item per pack, and a tap posts a message with the pack's coin amount to
 * the activity's purchase handler.
 */
package com.awesomegames.bigcasinoslots.Layers;

import android.os.Message;

import com.awesomegames.bigcasinoslots.common.Macros;
import com.oblarel.cleopatraslots.BigCasinoSlotsActivity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CoinsView extends CCLayer {
	private static final int[] PACKS = { 1000, 3200, 8000, 20000, 80000, 200000 };

	public CoinsView() {
		CCMenu menu = CCMenu.menu();
		for (int i = 0; i < PACKS.length; i++) {
			CCMenuItemFont item = CCMenuItemFont.item(
					String.format("%d", PACKS[i]), this, "onBuyPack");
			// The tag carries the amount to onBuyPack, e.g. 8000 for the third item.
			item.setTag(PACKS[i]);
			// Design offsets run from 250 down to -250 in steps of 100, scaled to the window.
			item.setPosition(0, (250 - i * 100) * Macros.m_fScaleY);
			menu.addChild(item);
		}
		menu.setPosition(480 * Macros.m_fScaleX, 320 * Macros.m_fScaleY);
		addChild(menu);
	}

	public void onBuyPack(Object sender) {
		Message msg = new Message();
		msg.getData().putInt("BUYCOIN_KIND", ((CCNode) sender).getTag());
		((BigCasinoSlotsActivity) CCDirector.sharedDirector().getActivity()).handlerIAP
				.sendMessage(msg);
	}
}
