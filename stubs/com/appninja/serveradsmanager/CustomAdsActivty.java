// Stand-in for the ads manager's custom ad screen: an empty activity.
package com.appninja.serveradsmanager;

import android.app.Activity;

public class CustomAdsActivty extends Activity {
}
