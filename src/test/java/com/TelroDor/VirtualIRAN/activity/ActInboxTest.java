/*
 * Robolectric tests of the message inbox and of the main screen's unread badge. Messages enter
 * through PushServiceTest.deliver. Whether a delivery posts a notification or adds an inbox row
 * depends on whether the inbox is open. The helpers row and rows idle the main looper until the
 * RecyclerView has an adapter and bound rows, because rows appear only after the app's background
 * loading. tearDown's reset drops the database and process-wide state, so one test's deliveries do
 * not show in the next.
 */
package com.TelroDor.VirtualIRAN.activity;

import static com.TelroDor.VirtualIRAN.utill.PushServiceTest.deliver;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActInboxTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private int notificationCount() {
        // Counts the notifications currently posted, through Robolectric's shadow of the
        // NotificationManager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    private static String row(ActInbox inbox, int position, int id) {
        RecyclerView rv = inbox.findViewById(R.id.recyclerInbox);
        // A row exists only once the adapter is set and the position is bound.
        TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int rows(ActInbox inbox) {
        RecyclerView rv = inbox.findViewById(R.id.recyclerInbox);
        TestSupport.waitUntil(() -> rv.getAdapter() != null);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void emptyInboxWarnsInTheStoredLanguage() {
        // The stored language decides which texts the inbox shows.
        EasyPreference.with(app).addString("Language", "EN");
        ActInbox inbox = Robolectric.buildActivity(ActInbox.class).setup().get();
        assertEquals("Message Box", ((TextView) inbox.findViewById(R.id.lblTitleActInbox)).getText().toString());
        // An inbox with no rows warns with a toast instead of listing.
        assertEquals("You have no new messages.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(inbox));

        // A second inbox built after switching to FA shows the same empty state in Persian.
        EasyPreference.with(app).addString("Language", "FA");
        inbox = Robolectric.buildActivity(ActInbox.class).setup().get();
        assertEquals("صندوق پیام", ((TextView) inbox.findViewById(R.id.lblTitleActInbox)).getText().toString());
        assertEquals("شما هیچ پیغام جدیدی ندارید.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inboxListsNewestFirstAndRefreshesWhileOpen() {
        EasyPreference.with(app).addString("Language", "FA");
        // No inbox is open, so each delivery posts a notification.
        deliver("Type", "1", "Title", "first", "Content", "one");
        deliver("Type", "1", "Title", "second", "Content", "two");
        assertEquals(2, notificationCount());
        // Cleared so the assertion below proves that a non-empty inbox shows no toast.
        ShadowToast.reset();

        ActivityController<ActInbox> controller = Robolectric.buildActivity(ActInbox.class).setup();
        ActInbox inbox = controller.get();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(inbox));
        // Newest first: second, delivered last, is at position 0, and first, with content one, is
        // at position 1.
        assertEquals("second", row(inbox, 0, R.id.lblTitleRecyclerInbox));
        assertEquals("one", row(inbox, 1, R.id.lblContentRecyclerInbox));

        // While the inbox is open a message refreshes it instead of raising a notification.
        deliver("Type", "2", "Title", "third", "Content", "three");
        // The row count is re-read on each pass until the open inbox has reloaded to three.
        TestSupport.waitUntil(() -> rows(inbox) == 3);
        assertEquals("third", row(inbox, 0, R.id.lblTitleRecyclerInbox));
        // The delivery made while the inbox was open added no notification.
        assertEquals(2, notificationCount());

        // Once it is closed, messages are notifications again.
        controller.pause().stop().destroy();
        deliver("Type", "2", "Title", "fourth", "Content", "four");
        // After destroy the inbox no longer takes messages, so this delivery posts a third
        // notification.
        assertEquals(3, notificationCount());
    }

    @Test
    public void mainScreensBadgeCountsUnreadMessagesAndOpensTheInbox() {
        // These stored values set the state the main screen is built in for this test.
        EasyPreference.with(app).addString("Data", "ok");
        EasyPreference.with(app).addString("Language", "FA");
        EasyPreference.with(app).addBoolean("IsIntro", true);
        EasyPreference.with(app).addBoolean("IsRegister", true);
        EasyPreference.with(app).addInt("Help", 1);

        ActMain empty = Robolectric.buildActivity(ActMain.class).setup().get();
        // With no messages yet the badge is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.lblBadgeActMain).getVisibility());
        // A condition that is always true idles the main looper once, so the screen's posted work
        // runs before the next step.
        TestSupport.waitUntil(() -> true);

        deliver("Type", "1", "Title", "first", "Content", "one");
        deliver("Type", "3", "Title", "link", "Content", "https://example.org");
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        TextView badge = main.findViewById(R.id.lblBadgeActMain);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Both messages are unread, whatever their type, so the badge shows 2.
        assertEquals("2", badge.getText().toString());
        TestSupport.waitUntil(() -> true);

        EasyPreference.with(app).addString("Language", "EN");
        ActMainEn mainEn = Robolectric.buildActivity(ActMainEn.class).setup().get();
        // The English main screen reads the same unread count.
        assertEquals("2", ((TextView) mainEn.findViewById(R.id.lblBadgeActMain)).getText().toString());
        TestSupport.waitUntil(() -> true);

        main.findViewById(R.id.llInboxActMain).performClick();
        // The click only records an intent; the inbox is then built from it by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActInbox.class.getName(), next.getComponent().getClassName());
        ActInbox inbox = Robolectric.buildActivity(ActInbox.class, next).setup().get();
        assertEquals(2, rows(inbox));
        // The newest delivery, link, heads the list.
        assertEquals("link", row(inbox, 0, R.id.lblTitleRecyclerInbox));
    }
}
