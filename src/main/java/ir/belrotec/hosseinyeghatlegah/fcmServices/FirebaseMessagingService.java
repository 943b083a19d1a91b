/*
 * Handles Firebase push traffic: each new token is saved to shared preferences, and each data
 * message is dispatched on its Status value. Every recognized status stores its keys in instance
 * fields and then posts a notification that opens HomeActivity. "NewNotif" also builds a
 * MessageNotification and fires the HomeActivity.OnMessageRecive event with the service itself as
 * the data, before any notification is posted. Fields are shared across messages and keep their
 * values until the next message overwrites them. showNotification reads title and body from those
 * fields, so they must be set before it is called.
 */
package ir.belrotec.hosseinyeghatlegah.fcmServices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import ir.belrotec.hosseinyeghatlegah.Activities.HomeActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.MessageNotification;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.event_base.EventsManager;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Set from the "Status", "Title" and "Body" keys. If a key is missing, get returns null. With
     * no Status key, the first equals call throws, and the catch drops the message.
     */
    String status;
    String title;
    String body;
    PendingIntent pendingIntent;
    /**
     * Set only by the "NewNotif" branch. parseBoolean gives false for a missing key or any value
     * other than "true" in any letter case, so that branch then posts nothing.
     */
    boolean showNotification=false;

    String newsId;
    String ArticleId;
    String courseId;
    String CongressId;
    /**
     * Rebuilt for each "NewNotif" message and left set afterwards. The trigger passes this
     * service, so handlers reach the message through this field.
     */
    MessageNotification messageNotification;

    String channel_id="";
    String channel_desc="";

    @Override
    public void onNewToken(String token) {
        // Overwrites the previous token under the "FCM" key. apply writes to disk asynchronously.
        getSharedPreferences("godal_preferences", MODE_PRIVATE).edit().putString("FCM", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception, including one from showNotification, drops the message; it is logged.
        try {
            // Only the data payload is parsed here; the notification payload is handled after this
            // block.
            if (remoteMessage.getData().size() > 0) {

                status = remoteMessage.getData().get("Status");
                title = remoteMessage.getData().get("Title");
                body = remoteMessage.getData().get("Body");

                // These are separate ifs, not else-if. The status strings all differ, so at most
                // one branch runs per message.
                if (status.equals("NewCourse")) {
                    courseId = remoteMessage.getData().get("CourseId");
                    showNotification();
                }

                if (status.equals("NewNews")) {
                    newsId = remoteMessage.getData().get("NewsId");
                    showNotification();
                }
                if (status.equals("NewArticle")) {
                    ArticleId = remoteMessage.getData().get("ArticleId");
                    showNotification();
                }
                if (status.equals("NewCongress")) {
                    CongressId = remoteMessage.getData().get("CongressNewsId");
                    showNotification();
                }
                if (status.equals("NewSuggestedAd")) {
                    showNotification();
                }
                if (status.equals("NewMessage")) {
                    showNotification();
                }

                // This branch reads lowercase "title" and "body", replacing the values read from
                // "Title" and "Body" above.
                if (status.equals("NewNotif")) {

                    messageNotification = new MessageNotification();
                    showNotification=Boolean.parseBoolean(remoteMessage.getData().get("notification"));
                    messageNotification.setMessageId(remoteMessage.getData().get("message_id"));
                    messageNotification.setTitle(remoteMessage.getData().get("title"));
                    messageNotification.setBody(remoteMessage.getData().get("body"));
                    messageNotification.setUnixTimeStamp(remoteMessage.getData().get("unix_time_stamp"));
                    title=remoteMessage.getData().get("title");
                    body=remoteMessage.getData().get("body");
                    // Runs synchronously on the messaging thread, inside the provider's lock, with
                    // null as data2. Every handler finishes before the notification is posted.
                    EventsManager.current.trigger(HomeActivity.OnMessageRecive, this);
                    if(showNotification){
                        showNotification();
                    }
                }

            }
            // These values only overwrite the fields; nothing here posts them.
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
            }
        } catch (Exception e) {
            Log.w("FirebaseMessaging", "message dropped", e);
        }
    }

    /**
     * Uses the title and body fields as they are at the time of the call; a tap opens HomeActivity.
     */
    public void showNotification() {
        // Request code 0 with the same intent means every notification shares one PendingIntent,
        // which FLAG_UPDATE_CURRENT refreshes. FLAG_IMMUTABLE is required from Android 12.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //for android 8 and above
        //needs channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every notification. For an existing channel id, the system keeps that
            // channel's importance and settings.
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_desc, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("BelroTec");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setVibrationPattern(new long[]{0, 500});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel_id)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo_ics)
                .setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(body))
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setTicker("")
                .setContentInfo("");

        // The cast keeps the low 32 bits of the time. Notifications posted in different
        // milliseconds get different ids and stack; two posted in the same millisecond share an
        // id, and the later replaces the earlier.
        long notificationID = System.currentTimeMillis();

        Notification notification = builder.build();
        notificationManager.notify((int) notificationID, notification);

    }
}
