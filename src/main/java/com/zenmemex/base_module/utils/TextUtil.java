package com.zenmemex.base_module.utils;

import java.util.regex.Pattern;

/**
 * Input checks and display forms shared by the forms.
 */
public class TextUtil {

    /** Null, empty or only blanks. */
    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Eleven digits starting with 1, e.g. 13800000001. */
    public static boolean isPhone(String text) {
        return text != null && Pattern.matches("1\\d{10}", text);
    }

    /** 6 to 16 characters. */
    public static boolean isPassword(String text) {
        return text != null && text.length() >= 6 && text.length() <= 16;
    }

    /** 1 to 12 characters. */
    public static boolean isName(String text) {
        return text != null && text.length() >= 1 && text.length() <= 12;
    }

    /** 1 to 12 characters. */
    public static boolean isPosition(String text) {
        return text != null && text.length() >= 1 && text.length() <= 12;
    }

    /** An SMS code: 4 to 6 digits. */
    public static boolean isCode(String text) {
        return text != null && Pattern.matches("\\d{4,6}", text);
    }

    /** A real name: 2 to 15 Chinese characters, with · between the parts of a name. */
    public static boolean isRealName(String text) {
        return text != null && Pattern.matches("[\\u4e00-\\u9fa5·]{2,15}", text);
    }

    /** 13800000001 shows as 138****0001; anything not eleven characters long shows unchanged. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
