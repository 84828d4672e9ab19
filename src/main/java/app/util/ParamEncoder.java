/*
 * String helpers for request parameters. One helper substitutes a default for null or empty text,
 * and one URL-encodes in UTF-8.
 */
package app.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.log.Logger2;

public class ParamEncoder {

    public static final Logger2 logger = Logger2.forClass(ParamEncoder.class);

    public static String orEmpty(String string) {
        return orDefault(string, "");
    }

    public static String orDefault(String string, String defaultString) {
        // Both null and "" count as missing. For example, orDefault("", "x") gives "x".
        return TextUtils.isEmpty(string) ? defaultString : string;
    }

    /** The text URL-encoded in UTF-8, for a request parameter; null gives "". */
    public static String encode(String string) {
        if (string == null) {
            return "";
        }
        try {
            // Uses form encoding, so a space becomes "+" and "a&b" becomes "a%26b".
            return URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to happen. The checked exception
            // is wrapped so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }
}
