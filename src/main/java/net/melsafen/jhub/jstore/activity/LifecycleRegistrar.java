/*
 * One receiver is built per activity and reused by every register and unregister call. The
 * registered flag makes both calls idempotent: a second register does not register twice, and an
 * unregister without a prior register never reaches unregisterReceiver, which would throw.
 */
package net.melsafen.jhub.jstore.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * While the screen is in the foreground (register in onResume, unregister in onPause) it listens
 * for the network; when a connection comes back, an InAppActivityListener screen is refreshed.
 */
public class LifecycleRegistrar {

    private final BroadcastReceiver connectivityReceiver;
    /**
     * Tracks whether the receiver is currently registered with the activity.
     */
    private boolean registered;

    public LifecycleRegistrar(final Activity activity) {
        connectivityReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Registering for CONNECTIVITY_ACTION delivers the last sticky broadcast at once.
                // Ignoring it avoids a refresh on every onResume.
                if (isInitialStickyBroadcast() || !(activity instanceof InAppActivityListener)) {
                    return;
                }
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null manager or a null active network both count as offline.
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    ((InAppActivityListener) activity).refresh();
                }
            }
        };
    }

    public void register(Activity activity) {
        if (!registered) {
            activity.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregister(Activity activity) {
        if (registered) {
            activity.unregisterReceiver(connectivityReceiver);
            registered = false;
        }
    }
}
