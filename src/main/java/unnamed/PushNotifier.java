/*
 * Posts one fixed, ongoing notification whose custom layout has a button that opens AppActivity.
 * showNotification makes sure the "push_channel" channel exists on Android 8 and later, builds the
 * view and the PendingIntent, and lets buildNotification wrap them. Posting always uses ID 666, so
 * each call replaces the previous notification and does not add another.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bgrj.diary.R;
import com.xmile.hongbao.AppActivity;

public class PushNotifier {
    private Notification buildNotification(Context context, String customContentTitle, String customContextText, RemoteViews contentView) {
        // The channel ID must match the channel created in showNotification; on Android 8 and
        // later a notification posted to an unknown channel is not shown. The high priority
        // matters only below Android 8, where there are no channels.
        Notification tmpNotify = new NotificationCompat.Builder(context, "push_channel")
                .setContentTitle(customContentTitle)
                .setContentText(customContextText)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_HIGH)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();
        // Replaces the builder's content view with the custom layout.
        tmpNotify.contentView = contentView;
        return tmpNotify;
    }
    public void showNotification(Activity context) {

        Notification notification;
        String customContextText = "";
        String customContentTitle = "";
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose ID already exists does not make a second one, so repeated calls
        // are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("push_channel", "", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("");
            notificationChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        RemoteViews notificationRemoteView = new RemoteViews(context.getPackageName(), R.layout.notific_0);

        Intent tmpIntent  = new Intent(context, AppActivity.class);
        // Request code 0 and the same Intent mean every call reuses the same PendingIntent;
        // FLAG_IMMUTABLE states mutability, which newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, tmpIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        // Only this button has a click action; the notification itself has no content intent.
        notificationRemoteView.setOnClickPendingIntent(R.id.notific_candraw_btn2, pendingIntent);
        notification = buildNotification(context, customContentTitle, customContextText, notificationRemoteView);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(666, notification);

    }
}
