package net.melsafen.jhub.util;

import android.text.TextUtils;

/**
 * The store ticket of the signed-in user (SignInTask stores it). It is also the login token with
 * which the billing service asks the store for the user's purchases.
 */
public class AccountUtil {

    private static final String PREFS_TICKET = "PREFS_TICKET";

    public static String getTicket() {
        String ticket = PrefsUtil.getString(PREFS_TICKET, null);
        return TextUtils.isEmpty(ticket) ? null : ticket;
    }

    public static void setTicket(String ticket) {
        PrefsUtil.putString(PREFS_TICKET, ticket);
    }

    public static String getLoginToken() {
        return getTicket();
    }
}
