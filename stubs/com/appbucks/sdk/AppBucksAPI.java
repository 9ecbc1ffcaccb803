/*
 * Stand-in for the AppBucks ad SDK, which no registry serves: it shows no ads and logs each call.
 */
package com.appbucks.sdk;

import android.content.Context;
import android.util.Log;

public class AppBucksAPI {
	public static void initialize(Context context, long appId, String appKey, boolean test, Object a, Object b) {
		Log.i("AppBucksAPI", "initialize " + appId);
	}
}
