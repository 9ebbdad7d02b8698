// Stand-in for the cocos2d-android engine's menu: a layer holding its items; draws nothing and takes no touches.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemFont... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemFont item : items)
			menu.addChild(item);
		return menu;
	}
}
