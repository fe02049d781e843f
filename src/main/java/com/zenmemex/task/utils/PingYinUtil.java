/*
 * Converts text to pinyin with pinyin4j, and tests whether text begins with a Latin letter.
 */
package com.zenmemex.task.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PingYinUtil {

    /** Chinese characters become their toneless lowercase pinyin; other characters stay. */
    public static String getPingYin(String text) {
        // One format is used for the whole call: lowercase, with no tone marks.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // pinyin4j returns null for characters that have no reading, so those are copied
            // unchanged. A character with several readings uses the first one. A failed conversion
            // also keeps the original character.
            builder.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return builder.toString();
    }

    /** Whether the text starts with a Latin letter. */
    public static boolean isLetter(String text) {
        // matches requires the whole string to match, hence the trailing .* in the pattern; null
        // and empty text both give false.
        return text != null && text.matches("^[a-zA-Z].*");
    }
}
