// Stand-in for the cocos2d-android engine's text menu item: activate() calls the target's selector
// with the item, as a touch on it would; draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

public class CCMenuItemFont extends CCLabel {
	private CCNode target;
	private String selector;

	public static CCMenuItemFont item(String value, CCNode target, String selector) {
		CCMenuItemFont item = new CCMenuItemFont();
		item.setString(value);
		item.target = target;
		item.selector = selector;
		return item;
	}

	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
