package com.TelroDor.VirtualIRAN.utill;

import com.TelroDor.VirtualIRAN.model.Notify;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the push messages. A message's data carries the Notify fields by name: Type (a number;
 * 3 makes Content a link to open), Title, Content and Photo. Each message is stored unread and
 * handed to PugPush, which shows it as a notification or refreshes the open inbox.
 */
public class PushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Notify notify = new Notify();
        notify.Type = Integer.parseInt(data.get("Type"));
        notify.Title = data.get("Title");
        notify.Content = data.get("Content");
        notify.Photo = data.get("Photo");
        notify.IsRead = 0;
        // The stored row's ID is also the notification's id, so messages don't replace each other.
        notify.ID = (int) RoomDb.getRoomDb(this).DoaNotify().InsertNotify(notify);
        PugPush.ShowNotification(this, notify);
    }
}
