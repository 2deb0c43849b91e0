/*
 * Turns a Notify message into a notification, or, while App.IsInBox is true, only posts
 * EvNotify(true) on the default EventBus. On Android O and later it registers a channel and posts
 * a NotificationCompat notification under notify.ID; on older versions it delegates to the
 * PugNotification library. In both branches Type 3 treats notify.Content as a URI opened with
 * ACTION_VIEW on tap, while every other type opens ActSplash and shows Content as the message
 * text.
 */
package com.TelroDor.VirtualIRAN.utill;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import br.com.goncalves.pugnotification.notification.PugNotification;

import com.TelroDor.VirtualIRAN.App;
import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.activity.ActSplash;
import com.TelroDor.VirtualIRAN.event.EvNotify;
import com.TelroDor.VirtualIRAN.model.Notify;

import org.greenrobot.eventbus.EventBus;

public class PugPush {

    public static void ShowNotification(Context context, Notify notify) {

        if (App.IsInBox) {
            EventBus.getDefault().post(new EvNotify(true));
        } else {

            // Notification channels exist only from O on; NotificationChannel and the Builder that
            // takes a channel id need this branch.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The id of the channel.
                String id = "IranVTour";

                // The user-visible name of the channel.
                String name = "com.telrodor.iranvtour";

                // Within this branch the version checks below pass, so importance ends as
                // IMPORTANCE_HIGH.
                int importance = 0;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    importance = NotificationManager.IMPORTANCE_HIGH;
                }

                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
                    // Called on every notification; Android leaves an existing channel with the
                    // same id in place and keeps its importance, updating only its name.
                    notificationManager.createNotificationChannel(new NotificationChannel(id,name,importance));
                }

                if(notify.Type == 3){

                    // Content must parse as a URI here; the system picks the app that handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(notify.Content));

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Request code 0 is shared by all these PendingIntents, so one with an equal
                    // Intent is reused rather than recreated.
                    PendingIntent resultIntent = PendingIntent.getActivity(context, 0, intent, 0);

                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.icon);

                    // Type 3 notifications show only the title; the URI itself is not displayed.
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(context, id)
                                    .setSmallIcon(R.drawable.ic)
                                    .setContentTitle(notify.Title)
                                    .setLargeIcon(icon)
                                    .setContentIntent(resultIntent);

                    // Posting with an ID already shown replaces that notification instead of
                    // adding another.
                    notificationManager.notify(notify.ID, mBuilder.build());

                }else{

                    // CLEAR_TOP with SINGLE_TOP brings an existing ActSplash forward and delivers
                    // the intent to it rather than stacking a new copy.
                    Intent intent = new Intent(context, ActSplash.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent resultIntent = PendingIntent.getActivity(context, 0, intent, 0);

                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.icon);

                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(context, id)
                                    .setSmallIcon(R.drawable.ic)
                                    .setContentTitle(notify.Title)
                                    .setLargeIcon(icon)
                                    .setContentIntent(resultIntent)
                                    .setContentText(notify.Content);

                    notificationManager.notify(notify.ID, mBuilder.build());

                }

            }else{

                // Before O no channel is needed; PugNotification builds and shows the
                // notification, and autoCancel removes it once tapped.
                if(notify.Type == 3){

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(notify.Content));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent resultIntent = PendingIntent.getActivity(context, 0, intent, 0);

                    PugNotification.with(context)
                            .load()
                            .title(notify.Title)
                            .message(notify.Content)
                            .smallIcon(R.drawable.ic)
                            .color(R.color.colorWhite)
                            .flags(Notification.DEFAULT_ALL)
                            .priority(1000)
                            .autoCancel(true)
                            .click(resultIntent)
                            .simple().build();

                }else{

                    // Passes ActSplash.class so the library builds the launch intent itself,
                    // unlike the Type 3 branch, which hands over a prepared PendingIntent.
                    PugNotification.with(context)
                            .load()
                            .title(notify.Title)
                            .message(notify.Content)
                            .smallIcon(R.drawable.ic)
                            .color(R.color.colorWhite)
                            .flags(Notification.DEFAULT_ALL)
                            .priority(1000)
                            .click(ActSplash.class)
                            .autoCancel(true)
                            .simple()
                            .build();
                }

            }

        }

    }

}
