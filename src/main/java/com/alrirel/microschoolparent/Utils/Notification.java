/*
 * Posts one status-bar notification: the Builder collects id, icon, title and text, and show()
 * hands them to NotificationManager through NotificationCompat. On API 26 and up, show() first
 * registers the channel "notice", using the current title as the channel name, and only then
 * posts. The notification is dismissed when tapped, and an id left unset stays 0.
 */
package com.alrirel.microschoolparent.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * A plain status-bar notification: new Notification.Builder(ctx).setNotificationID(..)
 * .setSmallIcon(..).setTitle(..).setText(..).show().
 */
public class Notification {
    private static final String CHANNEL_ID = "notice";

    public static class Builder {
        private final Context context;
        private int notificationID;
        private int smallIcon;
        private String title;
        private String text;

        public Builder(Context context) {
            // Keeps only the application context, so a builder that is held on to does not keep an
            // activity alive.
            this.context = context.getApplicationContext();
        }

        /** A later notification with the same id replaces the earlier one. */
        public Builder setNotificationID(int notificationID) {
            this.notificationID = notificationID;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public void show() {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Needed from API 26, where a notification on an unregistered channel is not
                // shown; the name users see for the channel is this notification's title.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The channel id is passed here too, so the notification is posted to the channel
            // registered above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true);
            manager.notify(notificationID, builder.build());
        }
    }
}
