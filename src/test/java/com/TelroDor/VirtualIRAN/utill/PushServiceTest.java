/*
 * Hands push messages to PushService as the messaging system would, then checks what the service
 * leaves behind. That is an unread Notify row in RoomDb and a notification on the "IranVTour"
 * channel whose tap intent depends on the message type. deliver() is public and static so other
 * tests can send messages the same way.
 */
package com.TelroDor.VirtualIRAN.utill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.activity.ActSplash;
import com.TelroDor.VirtualIRAN.model.Notify;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** Hands a push message (data as key, value pairs) to the service as the messaging system does. */
    public static void deliver(String... data) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        assertNotNull("service registered for the messaging action", app.getPackageManager().resolveService(intent, 0));
        intent.setClass(app, PushService.class);
        for (int i = 0; i < data.length; i += 2)
            intent.putExtra(data[i], data[i + 1]);
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1).destroy();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The intent stored in the notification's PendingIntent, which is what a tap would open.
     */
    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messageIsStoredUnreadAndShownAsNotificationThatOpensTheApp() {
        // A type 1 message must be stored with every field and shown as a notification that opens
        // ActSplash.
        deliver("Type", "1", "Title", "New place", "Content", "Persepolis is online", "Photo", "p.jpg");

        List<Notify> stored = RoomDb.getRoomDb(app).DoaNotify().Notify();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).Type);
        assertEquals("New place", stored.get(0).Title);
        assertEquals("Persepolis is online", stored.get(0).Content);
        assertEquals("p.jpg", stored.get(0).Photo);

        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("IranVTour", shown.getChannelId());
        // The channel has to exist with high importance, not only be named on the notification.
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("IranVTour").getImportance());
        assertEquals("New place", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Persepolis is online", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ActSplash.class.getName(), opens(shown).getComponent().getClassName());
    }

    @Test
    public void linkMessageOpensItsLinkAndEachMessageKeepsItsNotification() {
        // A type 3 message treats its Content as a link, and a second message must not replace the
        // first notification.
        deliver("Type", "3", "Title", "Visit", "Content", "https://example.org/tour");
        deliver("Type", "2", "Title", "Second", "Content", "text");

        assertEquals(2, notifications().size());
        Notification link = null;
        // The link notification is found by its title because the test does not assume the order
        // of the list.
        for (Notification n : notifications())
            if ("Visit".equals(n.extras.getString(Notification.EXTRA_TITLE)))
                link = n;
        assertEquals(Intent.ACTION_VIEW, opens(link).getAction());
        assertEquals("https://example.org/tour", opens(link).getDataString());
    }
}
