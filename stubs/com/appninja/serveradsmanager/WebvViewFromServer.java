// Stand-in for the ads manager's web page screen: an empty activity.
package com.appninja.serveradsmanager;

import android.app.Activity;

public class WebvViewFromServer extends Activity {
}
