// Stand-in for the cocos2d-android engine's text label: keeps its text in memory; draws nothing.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
	private CharSequence string;

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.setString(string);
		return label;
	}

	public void setString(CharSequence string) {
		this.string = string;
	}

	public String getString() {
		return string.toString();
	}
}
