/*
 * Reads two parallel arrays from the start intent, texts and delays in milliseconds, and schedules
 * one notification per index on a main-looper handler, all on one channel named after the app.
 * Each start schedules a fresh batch, and the notification ids are the array indexes, so a later
 * batch replaces any shown notification with the same index.
 */
package com.melvono.game001.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.yxgc.xjlm.R;

/**
 * Runs while the game is in the background: posts each text that NotificationUtils queued once its
 * delay has passed. Texts still waiting when the service is stopped are dropped.
 */
public class LocalNotificationService extends Service {

    private static final String CHANNEL_ID = "local";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients only start it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both arrays are read by the same index, so times must be at least as long as contents;
        // an intent without the contents extra gives null here and the loop below throws.
        final String[] contents = intent.getStringArrayExtra("NOTIFICATION_CONTENTS");
        final long[] times = intent.getLongArrayExtra("NOTIFICATION_TIMES");
        final NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists leaves that channel in place, so every start
        // can repeat this call.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));

        for (int i = 0; i < contents.length; i++) {
            // A final copy of the index for the Runnable; it is also the notification id, so index
            // 0 of a new batch replaces index 0 of the previous one.
            final int id = i;
            final Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(contents[i])
                    .setAutoCancel(true)
                    .build();
            // Delays count from this start, not from the previous notification: times of 60000 and
            // 120000 post one and two minutes after the service was started.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.notify(id, notification);
                }
            }, times[i]);
        }
        // The service is not recreated after the system kills it, so texts still pending then are
        // lost rather than rescheduled.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // A null token matches every callback and message, so all scheduled notify posts are
        // removed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
