package app.util;

import android.text.TextUtils;

import app.log.Logger2;

public class ParamEncoder {

    public static final Logger2 logger = Logger2.forClass(ParamEncoder.class);

    public static String orEmpty(String string) {
        return orDefault(string, "");
    }

    /**
     * null and "" both give defaultString; any other string, even whitespace, is returned
     * unchanged.
     */
    public static String orDefault(String string, String defaultString) {
        return TextUtils.isEmpty(string) ? defaultString : string;
    }

}
