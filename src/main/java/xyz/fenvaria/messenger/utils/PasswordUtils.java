/*
 * Tells whether a private box passcode is set, stores a new one and compares a typed one with the
 * stored one. Reads go through Settings after forcing it to refresh.
 */
package xyz.fenvaria.messenger.utils;

import android.content.Context;
import android.text.TextUtils;

import xyz.fenvaria.messenger.shared.data.Settings;

/**
 * The private box's passcode, kept under private_conversation_passcode in the default preferences,
 * where Settings.privateConversationsPasscode reads it.
 */
public class PasswordUtils {

    public static final String KEY_PASSCODE = "private_conversation_passcode";

    private final Context context;

    public PasswordUtils(Context context) {
        this.context = context;
    }

    public boolean doesPasswordExist() {
        // Refreshed first, so a passcode saved since Settings last loaded is seen.
        Settings.INSTANCE.forceUpdate(context);
        return !TextUtils.isEmpty(Settings.INSTANCE.getPrivateConversationsPasscode());
    }

    public void savePassword(Context context, String password) {
        Settings.INSTANCE.setValue(context, KEY_PASSCODE, password, true);
    }

    public static boolean checkPassword(Context context, String password) {
        Settings.INSTANCE.forceUpdate(context);
        String saved = Settings.INSTANCE.getPrivateConversationsPasscode();
        // An unset or empty stored passcode matches nothing, not even empty input.
        return !TextUtils.isEmpty(saved) && saved.equals(password);
    }
}
