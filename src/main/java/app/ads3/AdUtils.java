/*
 * Provides two static helpers. One checks whether an elapsedRealtime timestamp falls within a
 * given number of hours. The other returns an uppercase MD5 hex digest of the device's Android ID.
 */
package app.ads3;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import app.log.Logger2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdUtils {

    public final static Logger2 logger = new Logger2("AdsUtils");

    public static boolean isWithinHours(int hours, long timestamp) {
        // The timestamp must come from elapsedRealtime. The 60L keeps the product long, so 2 hours
        // gives 7,200,000 ms without int overflow.
        return SystemClock.elapsedRealtime() - timestamp < hours * 60L * 60 * 1000;
    }

    public static String getHashedAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        logger.debug("android_id:" + androidId);

        String hashed = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(androidId.getBytes());

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // OR-ing with 0x100 forces three hex digits, so the substring keeps a zero-padded
                // pair: byte 0x05 gives "105" and then "05".
                hexString.append(Integer.toHexString(0x100 | (aMessageDigest & 0xff)).substring(1, 3));
            }
            hashed = hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            logger.error(null, e);
        }
        // Null when MD5 is unavailable.
        return hashed;
    }
}
