/*
 * showMessage is showMessageWithButton with the SDK's OK text and a cancelable dialog. The
 * listener is set on the dialog itself, so the button, the back key and an outside tap all reach
 * it.
 */
package net.melsafen.jhub.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import net.melsafen.jhub.CharkhoneSdkApp;
import net.melsafen.jhub.inappsdk.R;

/**
 * Message dialogs of the SDK's screens, with the host's icon. The listener runs when the dialog
 * goes, by its button or otherwise.
 */
public class DialogUtil {

    public static void showMessage(Activity activity, String title, String message,
                                   DialogInterface.OnDismissListener listener) {
        showMessageWithButton(activity, title, message, activity.getString(R.string.CH_SDK_ok), true, listener);
    }

    public static void showMessageWithButton(Activity activity, String title, String message, String buttonText,
                                             boolean cancelable, DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, null);
        // A null icon id leaves the dialog without an icon.
        if (CharkhoneSdkApp.iconResId != null) {
            builder.setIcon(CharkhoneSdkApp.iconResId);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(listener);
        // For a finishing activity the dialog is built but never shown, so its dismiss listener
        // never runs.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
