/*
 * Background service that posts a reminder notification opening the game activity, once when it is
 * created and then at a fixed interval. A Timer fires ReminderTask, which hands the work to a
 * Handler so that the notification is built on the thread that created the service.
 */
package com.oblarel.cleopatraslots;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.valtavik.classicvegasslots.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Receiver extends Service {

	static Random random = new Random();
	/**
	 * Picked once at class load, from 24 to 29 hours; for example, 26 gives 26 * 3,600,000 =
	 * 93,600,000 ms, and even 29 stays within int range.
	 */
	static int randomHours = random.nextInt(6) + 24;
	public static final long NOTIFY_INTERVAL = randomHours * 1000 * 60 * 60; 

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private Handler mHandler = new Handler();
	private Timer mTimer = null; 

	@Override
	public void onCreate() {
		if (mTimer != null) {
			mTimer.cancel();
		} else {
			
			mTimer = new Timer();
		}
		// The initial delay is 0, so the first notification appears as soon as the service starts.
		mTimer.scheduleAtFixedRate(new ReminderTask(), 0,
				NOTIFY_INTERVAL);
	}

	class ReminderTask extends TimerTask {

		@Override
		public void run() {
			
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					
					Intent intent = new Intent(Receiver.this,
							BigCasinoSlotsActivity.class);
					
					PendingIntent pIntent = PendingIntent.getActivity(
							Receiver.this, 0, intent, 0);
					
					Notification notification = new Notification.Builder(
							Receiver.this).setSmallIcon(R.drawable.icon)
							.setTicker("Big Casino Slots")
							.setContentTitle("Big Casino Slots")
							.setContentText("Try your luck winning the Jackpot!")
							.setContentIntent(pIntent).build();
					
					// The fixed id 1 makes each reminder replace the previous one instead of
					// stacking.
					notificationManager.notify(1, notification);
				}
			});
		}
	}
}
