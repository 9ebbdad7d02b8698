package com.awesomegames.bigcasinoslots.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class Macros {
	/**
	 * These stay at 1 until INIT_SIZE_SCALE runs.
	 */
	public static float m_fScaleX = 1, m_fScaleY = 1;

	// scale of the window against the 960x640 design size
	public static void INIT_SIZE_SCALE() {
		CGSize size = CCDirector.sharedDirector().winSize();
		// Each axis scales on its own: a 1920x1080 window gives 2.0 and 1.6875.
		m_fScaleX = size.width / 960;
		m_fScaleY = size.height / 640;
	}
}
