/*
 * Null-tolerant text checks: empty means no characters, blank means nothing but whitespace after
 * trimming.
 */
package com.dev.commonlib.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
