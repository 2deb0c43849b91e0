package com.TelroDor.VirtualIRAN.utill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.TelroDor.VirtualIRAN.event.EvContent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hears DownloadManager's download-complete broadcast and tells the content list on screen to
 * redraw (ActMain and ActMainEn take EvContent), so a finished download's row offers play.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new EvContent(true));
    }
}
