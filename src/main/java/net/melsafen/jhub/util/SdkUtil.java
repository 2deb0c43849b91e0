/*
 * Static helpers for the SDK's screens, none of which keep state. Texts shown to the user, such as
 * error messages and prices, pass through DigitUtil.localize so their digits appear in Persian.
 * Input read back, the mobile number, passes through DigitUtil.latin first so Persian or
 * Arabic-Indic digits still match a Latin pattern.
 */
package net.melsafen.jhub.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;

import net.melsafen.jhub.inappsdk.R;
import net.melsafen.jhub.json.SonContent;
import net.melsafen.jhub.json.SonSuccess;

public class SdkUtil {

    /**
     * The store's error codes: 250 plus the in-app billing response code (251 to 258, as the
     * billing service passes them on), its own codes from 260, and 500 for a server error.
     */
    public static String getErrorMessage(Context context, SonSuccess result) {
        // A null code becomes 0, which has no case and so reaches the default branch.
        int code = result.getErrorCode() == null ? 0 : result.getErrorCode();
        switch (code) {
            case 251: return context.getString(R.string.CH_SDK_error_user_canceled);
            case 252: return context.getString(R.string.CH_SDK_error_connection);
            case 253: return context.getString(R.string.CH_SDK_billing_unavailable);
            case 254: return context.getString(R.string.CH_SDK_invalid_buy_id);
            case 255: return context.getString(R.string.CH_SDK_developer_error);
            case 257: return context.getString(R.string.CH_SDK_item_already_owned);
            case 258: return context.getString(R.string.CH_SDK_item_not_owned);
            case 260: return context.getString(R.string.CH_SDK_invalid_mobile_no);
            case 261: return context.getString(R.string.CH_SDK_wrong_verify_code);
            case 262: return context.getString(R.string.CH_SDK_login_required);
            case 263: return context.getString(R.string.CH_SDK_payment_refused);
            case 500: return context.getString(R.string.CH_SDK_error_server);
            // Any code without a case, such as 256, 0 or 264, ends here.
            default:
                // The server's own detail text wins over the general message.
                if (!TextUtils.isEmpty(result.getErrorDetail())) {
                    return result.getErrorDetail();
                }
                // The code is put into the general message and its digits made Persian. For
                // example, 270 shows as ۲۷۰.
                return DigitUtil.localize(context.getString(R.string.CH_SDK_error_general, code));
        }
    }

    /** From Android 6 the phone-state and SMS permissions are asked at run time. */
    public static boolean shouldRequestPermissions(Context context) {
        // Below Android 6 permissions are granted at install, so this is false there. From Android
        // 6 it is true while either permission is missing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || context.checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** An Iranian mobile number: 09xxxxxxxxx, also written with 98, +98 or 0098 for the 0. */
    public static boolean isValidMobile(String number) {
        // matches needs the whole string to fit. 09121234567 passes, and so do +989121234567 and
        // 00989121234567. 9121234567 fails because it has no prefix. Persian-digit input is made
        // Latin before the test.
        return number != null && DigitUtil.latin(number).matches("(\\+98|0098|98|0)9\\d{9}");
    }

    /** The cost in Rial, after the former cost struck through when the content is discounted. */
    public static CharSequence formatPrice(Context context, SonContent content) {
        // A null cost prints as 0.
        String cost = price(context, content.getCost());
        // The struck-through former cost appears only when both values exist and preCost is
        // strictly greater. For example, preCost 12000 and cost 10000 give 12,000 struck through,
        // a space, then 10,000, each grouped by thousands with Persian digits and the Rial text.
        if (content.getPreCost() == null || content.getCost() == null || content.getPreCost() <= content.getCost()) {
            return cost;
        }
        SpannableString preCost = new SpannableString(price(context, content.getPreCost()));
        preCost.setSpan(new StrikethroughSpan(), 0, preCost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(preCost, " ", cost);
    }

    private static String price(Context context, Long amount) {
        // A null amount formats as 0. Both large and extra-large screen layouts count as tablets
        // in isTablet.
        return DigitUtil.localize(new DecimalFormat("#,###").format(amount == null ? 0 : amount))
                + " " + context.getString(R.string.CH_SDK_rial);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
