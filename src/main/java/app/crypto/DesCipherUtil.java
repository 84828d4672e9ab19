/*
 * Decrypts encoded text with DES. createDesKey turns a text key into a DES SecretKey, and decrypt
 * decodes the input with ByteEncoder, runs it through a DES cipher in decrypt mode and rebuilds a
 * String. Both methods report failure by returning null instead of throwing.
 */
package app.crypto;

import app.encoding.ByteEncoder;
import app.log.Logger2;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipherUtil {

    public static final Logger2 logger = new Logger2(Logger2.createTag(""));
    public static final String defaultKey = new String(ByteEncoder.decode(""));

    /**
     * DES decryption
     *
     * @param key  key text, padded or cut to 16 characters
     * @param data encoded encrypted data
     * @return the decrypted String, or null on failure
     */
    public static String decrypt(String key, String data) {

        Key zipKey = DesCipherUtil.createDesKey(key);
        if (zipKey == null) {
            return null;
        }

        try {
            Cipher decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, zipKey);
            byte[] decrypted = decryptCipher.doFinal(ByteEncoder.decode(data));
            return new String(decrypted, "");
        } catch (Exception e) {
            // Any failure in cipher setup, decoding or decryption is logged at debug level
            // together with the exception, then reduced to a null return.
            logger.d(e.getMessage(), e);
            return null;
        }
    }

    public static Key createDesKey(String key) {

        if (key == null) {
            return null;
        }
        String realKey = key;
        try {
            if (key.length() < 16) {
                StringBuilder keyBuilder = new StringBuilder();
                for (int i = 0; i < 16 - key.length(); i++) {
                    keyBuilder.append("");
                }
                realKey = key + keyBuilder.toString();
            } else {
                // Keys of 16 or more characters are cut to their first 16. DESKeySpec then reads
                // only the first 8 bytes of the result.
                realKey = key.substring(0, 16);
            }
            // getBytes uses the platform default charset, so a key with non-ASCII characters can
            // yield different key bytes under different defaults.
            DESKeySpec dks = new DESKeySpec(realKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            return keyFactory.generateSecret(dks);
        } catch (Exception e) {
            // Key bytes too short for DESKeySpec, or any factory error, end here with null, which
            // decrypt treats as failure.
            return null;
        }
    }
}
