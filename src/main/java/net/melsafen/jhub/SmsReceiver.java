package net.melsafen.jhub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.melsafen.jhub.jstore.activity.InAppFacadeActivity;
import net.melsafen.jhub.util.DigitUtil;
import net.melsafen.jhub.util.PrefsUtil;

/**
 * Reads the store's verification code from an incoming SMS while the purchase screen waits for
 * it (PREFS_WAITING_FOR_SMS_TIMESTAMP, set when the number is sent, is at most ten minutes old)
 * and hands it to the screen with the broadcast <package>.set_mtn_verify_code (extra verifyCode).
 */
public class SmsReceiver extends BroadcastReceiver {

    private static final long WAIT_MILLIS = 10 * 60 * 1000;
    private static final Pattern CODE = Pattern.compile("\\d{4,8}");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        long since = System.currentTimeMillis() - PrefsUtil.getLong("PREFS_WAITING_FOR_SMS_TIMESTAMP", 0);
        if (since < 0 || since > WAIT_MILLIS) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                text.append(message.getMessageBody());
            }
        }
        Matcher code = CODE.matcher(DigitUtil.latin(text.toString()));
        if (code.find()) {
            PrefsUtil.putLong("PREFS_WAITING_FOR_SMS_TIMESTAMP", 0);
            context.sendBroadcast(new Intent(InAppFacadeActivity.getSmsAction())
                    .setPackage(context.getPackageName())
                    .putExtra("verifyCode", code.group()));
        }
    }
}
