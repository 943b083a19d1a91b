/*
 * Checks how FirebaseMessagingService turns data messages into notifications, home-screen state
 * and device registration. message() builds a RemoteMessage from alternating keys and values, and
 * shown() finds a posted notification by its title or returns null. The listed statuses post a
 * notification whose expanded text is the body and whose tap opens HomeActivity. NewNotif instead
 * lights the home bubble and posts only when asked, and a new token must travel with the device
 * registration that HomeActivity sends.
 */
package ir.belrotec.hosseinyeghatlegah.fcmServices;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import ir.belrotec.hosseinyeghatlegah.Activities.HomeActivity;
import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.event_base.EventsManager;
import ir.belrotec.hosseinyeghatlegah.event_base.events.EventsProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirebaseMessagingServiceTest extends AppTestBase {

    private FirebaseMessagingService fcm;

    @Before
    public void createService() {
        fcm = Robolectric.setupService(FirebaseMessagingService.class);
    }

    private static RemoteMessage message(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("t1");
        // Steps in pairs, so callers must pass an even number of strings; an odd count makes the
        // last key read past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        return builder.build();
    }

    private static Notification shown(String title) {
        ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // The first notification whose title matches exactly is returned.
        for (Notification n : manager.getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void statusesAsWrittenShowNotificationsThatOpenTheApp() {
        String[] statuses = {"NewCourse", "NewNews", "NewArticle", "NewCongress", "NewSuggestedAd", "NewMessage"};
        for (String status : statuses) {
            fcm.onMessageReceived(message("Status", status, "Title", "t1 " + status, "Body", "متن"));
            Notification n = shown("t1 " + status);
            assertNotNull(status, n);
            assertEquals("the expanded text is the body", "متن", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
            assertEquals(HomeActivity.class.getName(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // A message with no Status, and one with an unknown Status, must both post nothing.
        fcm.onMessageReceived(message("Title", "t1 no status"));
        fcm.onMessageReceived(message("Status", "Other", "Title", "t1 other"));
        assertNull(shown("t1 no status"));
        assertNull(shown("t1 other"));
    }

    @Test
    public void newNotifLightsHomeBubbleAndNotifiesOnlyWhenAsked() {
        // A fresh provider means only handlers registered by the HomeActivity started next can
        // react to the message.
        EventsManager.current = new EventsProvider();
        HomeActivity home = start(HomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.bubbleUnSeen).getVisibility());
        // NewNotif messages use the lowercase keys "title" and "body", unlike the other statuses.
        fcm.onMessageReceived(message("Status", "NewNotif", "title", "t1 silent", "body", "متن", "message_id", "1"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.bubbleUnSeen).getVisibility());
        // The bubble's state is also saved to preferences as isSeen, true.
        assertTrue(prefs().getBoolean("isSeen", false));
        assertNull(shown("t1 silent"));
        // Only with "notification" set to "true" does a NewNotif also post a notification.
        fcm.onMessageReceived(message("Status", "NewNotif", "title", "t1 loud", "body", "متن", "notification", "true"));
        assertNotNull(shown("t1 loud"));
    }

    @Test
    public void newTokenIsSentWithDeviceRegistration() {
        String token = "t1-token-" + System.nanoTime();
        // The token is handed over before any activity runs, and starting HomeActivity then
        // triggers the registration.
        fcm.onNewToken(token);
        start(HomeActivity.class);
        // Waits for the isUUID flag, which is set once registration is done; the UUID saved with
        // it is then used to look up the server's device record.
        waitUntil("registration", () -> prefs().getBoolean("isUUID", false));
        assertEquals(token, server.device(prefs().getString("UUID", "")).get("FcmToken").getAsString());
    }
}
