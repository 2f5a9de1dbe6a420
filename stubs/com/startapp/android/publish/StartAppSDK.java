// Stand-in for the StartApp SDK: there is no ad network here, so there is nothing to set up.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String devId, String appId, boolean returnAds) {
	}
}
