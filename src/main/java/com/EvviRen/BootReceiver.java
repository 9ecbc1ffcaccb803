/*
 * Initializes the AppBucksAPI SDK with the app's key and secret on every broadcast this receiver
 * gets.
 */
package com.EvviRen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appbucks.sdk.AppBucksAPI;

public class BootReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		final long APP_KEY = 0L;
        final String APP_SECRET = "YOUR_APPBUCKS_APP_KEY";
		// The intent is ignored, so any action delivered here triggers the same initialization.
		AppBucksAPI.initialize(context, APP_KEY, APP_SECRET, false, null, null);
	}

}
