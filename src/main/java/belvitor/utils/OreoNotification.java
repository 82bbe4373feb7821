/*
 * Wraps a Context to build notifications on a single channel. On API 26 and above the constructor
 * registers that channel, and getOreoNotification then builds notifications tied to it. The
 * NotificationManager is fetched lazily and cached for reuse.
 */
package belvitor.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

import com.bilali.pksports.R;

public class OreoNotification extends ContextWrapper {

    /**
     * The builder below posts to this same ID, so notifications land on the channel registered in
     * createChannel.
     */
    private static final String CHANNEL_ID = "com.mydream.naatringtones";
    private static final String CHANNEL_NAME = "islamic";

    private NotificationManager notificationManager;

    public OreoNotification(Context base) {
        super(base);

        // Each construction registers the channel again; the platform treats an existing channel
        // ID as an update, not a duplicate.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
        {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME,NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(true);
        // On a secure lock screen the notification is shown without its contents.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(notificationChannel);
    }

    public NotificationManager getManager()
    {
        if (notificationManager == null)
        {
            notificationManager= (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Callers should use this only on API 26 and above, where the Builder constructor taking a
     * channel ID exists; setAutoCancel removes the notification once it is tapped.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getOreoNotification(String title,
                                                    String body,
                                                    PendingIntent pendingIntent,
                                                    Uri soundUri)
    {
        return new Notification.Builder(getApplicationContext(),CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(soundUri)
                .setAutoCancel(true);
    }
}
