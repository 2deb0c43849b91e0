package com.TelroDor.VirtualIRAN.utill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.TelroDor.VirtualIRAN.event.EvMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives android.provider.Telephony.SMS_RECEIVED (registered in the manifest; ActLogin asks for
 * RECEIVE_SMS for it). The 4-digit validation code in the message text is posted as an EvMessage,
 * which ActLogin.SetMessage puts into the code field. A message without such a code is ignored.
 */
public class SmsReceiver extends BroadcastReceiver {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A long message comes in several parts; their texts are joined in order.
        StringBuilder body = new StringBuilder();
        for (Object pdu : (Object[]) extras.get("pdus")) {
            SmsMessage sms;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sms = SmsMessage.createFromPdu((byte[]) pdu, extras.getString("format"));
            } else {
                sms = SmsMessage.createFromPdu((byte[]) pdu);
            }
            body.append(sms.getMessageBody());
        }
        // Persian digits become Latin ones first, so the code reads the same in either script.
        Matcher matcher = CODE.matcher(AppUtill.ReplaceNumberEn(body.toString()));
        if (matcher.find()) {
            EventBus.getDefault().post(new EvMessage(matcher.group()));
        }
    }
}
