/*
 * Runs the home-screen widget's lifecycle: enabling it initializes AppBucksAPI and schedules a
 * repeating REFRESH broadcast, disabling it cancels that alarm, and each update starts
 * AudioVolumeService.
 */
package com.EvviRen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.appbucks.sdk.AppBucksAPI;

public class SLWAudioVolumeWidget extends AppWidgetProvider{
	static final int UPDATETIME = 5;
	@Override
	public void onDisabled(Context context) {
		Intent intent = new Intent("tritop.android.audiovolumeservice.action.REFRESH");
		// The action and request code 111222333 must match the PendingIntent built in onEnabled,
		// or cancel() finds no alarm to remove.
		PendingIntent pendIntent = PendingIntent.getBroadcast(context, 111222333, intent, 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendIntent);
	}
	
	@Override
	public void onEnabled(Context context) {
	    final long APP_KEY = 0L;
        final String APP_SECRET = "YOUR_APPBUCKS_APP_KEY";
		AppBucksAPI.initialize(context, APP_KEY, APP_SECRET, false, null, null);
		
		Intent intent = new Intent("tritop.android.audiovolumeservice.action.REFRESH");
		PendingIntent pendIntent = PendingIntent.getBroadcast( context, 111222333, intent, 0);
		// The interval is 5 * 60 * 1000 = 300000 ms; an RTC alarm does not wake the device, and
		// the first one is due at once.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// refresh every UPDATETIME minutes
		am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), UPDATETIME * 60 * 1000, pendIntent);
		super.onEnabled(context);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The appWidgetIds are not passed on; each update only starts AudioVolumeService.
		Intent intent = new Intent(context, AudioVolumeService.class);
		context.startService(intent);
	}
	
	
}
