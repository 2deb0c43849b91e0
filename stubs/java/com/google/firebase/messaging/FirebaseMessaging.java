// Stands in for Firebase Cloud Messaging's upstream send (Google's push service): sent messages
// are kept in order, in this process, where getSentMessages() reads them.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private static final List<RemoteMessage> sent = new ArrayList<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void send(RemoteMessage message) {
        synchronized (sent) {
            sent.add(message);
        }
    }

    /** The messages sent so far, oldest first. */
    public static List<RemoteMessage> getSentMessages() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
