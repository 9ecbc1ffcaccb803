/*
 * Robolectric test that drives the widget through its life while checking volume and bar
 * transparency. It adds a widget, runs the service start it triggers and checks the music bar's
 * alpha. It then taps Lower and expects the volume to fall from 3 to 2. Firing the scheduled alarm
 * and a boot broadcast should redraw the bar for volume 0 and log AppBucksAPI twice. Disabling the
 * widget should leave no alarm scheduled.
 */
package com.EvviRen;

import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.media.AudioManager;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Application app = RuntimeEnvironment.getApplication();

	void runStartedService() {
		// Robolectric only records started services, so each recorded intent is replayed through a
		// freshly built service.
		Intent intent = shadowOf(app).getNextStartedService();
		assertNotNull(intent);
		Robolectric.buildService(AudioVolumeService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void addTapRefreshRemoveBoot() throws Exception {
		AudioManager audio = app.getSystemService(AudioManager.class);
		audio.setStreamVolume(STREAM_MUSIC, 3, 0);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		ImageView bar = widgets.getViewFor(widgets.createWidget(SLWAudioVolumeWidget.class, R.layout.main)).findViewById(R.id.imageViewMusicBack);
		runStartedService();
		// Uses the same integer arithmetic as the service, so the expected alpha matches exactly.
		assertEquals(255 * 3 / audio.getStreamMaxVolume(STREAM_MUSIC), bar.getImageAlpha());

		// The click sends the Lower PendingIntent, which Robolectric records as a new service
		// start.
		bar.getRootView().findViewById(R.id.textViewMusicLower).performClick();
		runStartedService();
		assertEquals(2, audio.getStreamVolume(STREAM_MUSIC));

		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		audio.setStreamVolume(STREAM_MUSIC, 0, 0);
		alarms.peekNextScheduledAlarm().operation.send();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so it must be idled before the bar is
		// checked.
		ShadowLooper.idleMainLooper();
		assertEquals(0, bar.getImageAlpha());
		assertEquals(2, ShadowLog.getLogsForTag("AppBucksAPI").size());

		new SLWAudioVolumeWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
