// Stand-in for the Amazon in-app purchase helper: holds the activity it is given.
package com.social.Amazon;

import android.app.Activity;

public class AmazonIAP {
	public static Activity s_activity;
}
