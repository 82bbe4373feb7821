package belvitor.ringtones;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bilali.pksports.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import belvitor.utils.OreoNotification;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d("FirebaseService", "NEW_TOKEN received");
    }

    private static final String TAG = "FirebaseService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Messages without a notification payload, such as data-only messages, are dropped here.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        // From API 26 the notification is built through OreoNotification; older versions use
        // NotificationCompat directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendOreoNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(), remoteMessage.getMessageType());

        } else {
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getMessageType());
        }


    }

    /**
     * Opens whatever activity handles the click-action string. The fixed id 0 makes each call
     * replace the previous notification.
     */
    private void previous(RemoteMessage remoteMessage) {
        String notifictionTitle = remoteMessage.getNotification().getTitle();
        String notifictionMessage = remoteMessage.getNotification().getBody();
        String CLICK_ACTION = remoteMessage.getNotification().getClickAction();

        Intent intent = new Intent(CLICK_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(notifictionTitle);
        builder.setContentText(notifictionMessage);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0, builder.build());

    }

    private void sendOreoNotification(String title, String description, String message_type) {

        int min = 600000;
        Random random = new Random();
        int random_number = random.nextInt(min);

        Intent intent = new Intent(getApplicationContext(), StartActivity.class);

        // StartActivity receives "type" = "notification" in its extras. CLEAR_TOP removes
        // activities above an existing StartActivity in the task.
        Bundle bundle = new Bundle();
        bundle.putString("type", "notification");
        intent.putExtras(bundle);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE declares the mutability that newer platform versions require on every
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                56456456, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        OreoNotification oreoNotification = new OreoNotification(getApplicationContext());
        Notification.Builder builder = oreoNotification.getOreoNotification(title, description, pendingIntent, defaultSound);


        // A random id in [0, 600000) lets each message show as its own notification. A later
        // message reuses an entry only if its id repeats.
        int i = 0;
        min = 600000;
        random = new Random();
        i = random.nextInt(min);

        oreoNotification.getManager().notify(i, builder.build());

    }

    private void sendNotification(String title, String description, String message_type) {

        Intent intent = new Intent(getApplicationContext(), StartActivity.class);


        Bundle bundle = new Bundle();
        bundle.putString("type", "notification");
        intent.putExtras(bundle);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                56456456, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);


        // Same random id scheme as the API 26 path, so messages stack rather than replace each
        // other.
        int min = 600000;
        Random random = new Random();
        int random_number = random.nextInt(min);
        notificationManager.notify(random_number, notificationBuilder.build());


    }
}
