/*
 * Keeps a home-screen widget's six volume bars in step with the device's stream volumes and lets
 * its Up and Down views change them. Each service start first applies any requested volume step,
 * then rebuilds the whole layout and pushes it to every widget instance of SLWAudioVolumeWidget. A
 * refresh broadcast, registered once the service is created, reuses the same start path. Tapping
 * Up or Down starts the service again with a stream and a step, closing the loop.
 */
package com.EvviRen;

import static com.EvviRen.R.id.*;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.media.AudioManager;
import android.os.IBinder;
import android.widget.RemoteViews;

public class AudioVolumeService extends Service{
	// bar, Up and Down of each stream, indexed by AudioManager.STREAM_*
	static final int[][] VIEWS = {
		{imageViewVoiceBack, textViewVoiceRaise, textViewVoiceLower},
		{imageViewSystemBack, textViewSystemRaise, textViewSystemLower},
		{imageViewRingBack, textViewRingRaise, textViewRingLower},
		{imageViewMusicBack, textViewMusicRaise, textViewMusicLower},
		{imageViewAlarmBack, textViewAlarmRaise, textViewAlarmLower},
		{imageViewNotificationBack, textViewNotificationRaise, textViewNotificationLower},
	};
	/**
	 * A refresh broadcast carrying no stream extra only redraws the widgets.
	 */
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onStartCommand(intent, 0, 0);
		}
	};
	
	@Override
	public void onCreate() {
		registerReceiver(refreshReceiver, new IntentFilter("tritop.android.audiovolumeservice.action.REFRESH"));
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// START_STICKY lets the system restart the service with a null intent, which is treated as
		// a plain redraw.
		int stream = intent == null ? -1 : intent.getIntExtra("stream", -1);
		if (stream >= 0) am.setStreamVolume(stream, am.getStreamVolume(stream) + intent.getIntExtra("step", 0), 0);
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.main);
		for (int i = 0; i < VIEWS.length; i++) {
			// Multiplying before dividing keeps the integer result useful, e.g. volume 3 of 15
			// gives 255 * 3 / 15 = 51, while 3 / 15 alone would be 0.
			views.setInt(VIEWS[i][0], "setAlpha", 255 * am.getStreamVolume(i) / am.getStreamMaxVolume(i));
			views.setOnClickPendingIntent(VIEWS[i][1], step(i, 1));
			views.setOnClickPendingIntent(VIEWS[i][2], step(i, -1));
		}
		AppWidgetManager awm = AppWidgetManager.getInstance(this);
		awm.updateAppWidget(awm.getAppWidgetIds(new ComponentName(this, SLWAudioVolumeWidget.class)), views);
		return START_STICKY;
	}
	
	private PendingIntent step(int stream, int step) {
		Intent intent = new Intent(this, AudioVolumeService.class).putExtra("stream", stream).putExtra("step", step);
		// PendingIntent matching ignores extras, so each button needs its own request code; with
		// step ±1, 3 * stream ± 1 never collides, e.g. music gives 10 and 8.
		return PendingIntent.getService(this, 3 * stream + step, intent, 0);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
