// Stands in for the PugNotification library: builds a notification with the support library's
// NotificationCompat and posts it through NotificationManagerCompat.
package br.com.goncalves.pugnotification.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

public class PugNotification {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final Context context;

    private PugNotification(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PugNotification with(Context context) {
        return new PugNotification(context);
    }

    public Load load() {
        return new Load(context);
    }

    public static class Load {

        private final Context context;
        private final NotificationCompat.Builder builder;

        Load(Context context) {
            this.context = context;
            this.builder = new NotificationCompat.Builder(context, "default");
        }

        public Load title(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Load message(String message) {
            builder.setContentText(message);
            return this;
        }

        public Load smallIcon(int iconRes) {
            builder.setSmallIcon(iconRes);
            return this;
        }

        /** Takes a colour resource id. */
        public Load color(int colorRes) {
            builder.setColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        /** Notification defaults such as Notification.DEFAULT_ALL. */
        public Load flags(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** Clamped to NotificationCompat's PRIORITY_MIN..PRIORITY_MAX. */
        public Load priority(int priority) {
            builder.setPriority(Math.max(NotificationCompat.PRIORITY_MIN, Math.min(NotificationCompat.PRIORITY_MAX, priority)));
            return this;
        }

        public Load autoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Load click(PendingIntent pendingIntent) {
            builder.setContentIntent(pendingIntent);
            return this;
        }

        public Load click(Class<?> activity) {
            Intent intent = new Intent(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return click(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        /** The plain text style, the only one there is. */
        public Load simple() {
            // Returns this same Load, unlike PugNotification, whose simple() returns a separate
            // Simple builder that carries build().
            return this;
        }

        /** Posts the notification under a new id. */
        public void build() {
            NotificationManagerCompat.from(context).notify(nextId.getAndIncrement(), builder.build());
        }
    }
}
