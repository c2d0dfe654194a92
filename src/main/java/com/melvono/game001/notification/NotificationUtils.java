/*
 * Keeps a static map from notification text to delay in milliseconds and turns it into an Intent
 * that starts LocalNotificationService with parallel arrays of texts and times. init must run
 * first to set the context and create the map; after purge drops the map, init is needed again.
 * Because the text is the key, adding the same text twice keeps only the later delay.
 */
package com.melvono.game001.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

public class NotificationUtils {
	private static HashMap<String,Long> localPushInfoMap = null;
	private static Context mContext = null;
	
	public static void addLocalNotification(int delay,String contents)
	{
		synchronized (localPushInfoMap) {
			// The long literal widens the product, so a delay of 3,000,000 seconds gives
			// 3,000,000,000 ms without int overflow.
			localPushInfoMap.put(contents, delay*1000l);
	    }
	}
	public static void cancelAllNotifications()
	{
		synchronized (localPushInfoMap) {
			localPushInfoMap.clear();
	    }
	}
	
	public static Intent getStartLocalPushIntent() {
		synchronized (localPushInfoMap) {
			if (!localPushInfoMap.isEmpty()) {
				int index = 0;
				final int size = localPushInfoMap.keySet().size();
				final String[] notificationContents = new String[size];
				final long[] notificationTime = new long[size];

				// Both arrays are filled in one pass over the keys, so contents[i] always pairs
				// with times[i]; HashMap order is unspecified, so entries may not follow insertion
				// order.
				for (final String key : localPushInfoMap.keySet()) {
					notificationContents[index] = key;
					notificationTime[index++] = localPushInfoMap
							.get(key);
				}

				final Intent intent = new Intent(mContext,LocalNotificationService.class);
				intent.putExtra("NOTIFICATION_CONTENTS", notificationContents);
				intent.putExtra("NOTIFICATION_TIMES", notificationTime);
				return intent;
			}

			// An empty map yields null, which startLocalPushService treats as nothing to start.
			return null;
		}
	}

	public static void init(Context con)
	{
		mContext = con;
		localPushInfoMap = new HashMap<String, Long>();
	}

	public static void purge() {
		if(localPushInfoMap.size() > 0) 
			localPushInfoMap.clear();
			
		localPushInfoMap = null;
	}
	public static void startLocalPushService() {

		Intent intent = getStartLocalPushIntent();
		if(intent != null)
		{
			mContext.startService(intent);
		}
	}

	public static void stopLocalPushService() {

		Log.i("APP INFO", "public static void stopLocalPushService()");
		((NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		final Intent intent = new Intent(mContext,LocalNotificationService.class);
		mContext.stopService(intent);
	}
}
