/*
 * Pins the boundary behaviour of the base module's text validators, its MD5 helper and its time
 * formatting helpers.
 */
package com.zenmemex.base_module;

import com.zenmemex.base_module.utils.MD5Util;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.TimeUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaseUtilsTest {

    @Test
    public void textChecksAcceptAndRefuseAtTheirBounds() {
        // isNull treats null and whitespace-only text the same way.
        assertTrue(TextUtil.isNull(null));
        assertTrue(TextUtil.isNull("  "));
        assertFalse(TextUtil.isNull("a"));
        // A phone number passes with eleven digits starting with 1; ten digits, or a different
        // first digit, fail.
        assertTrue(TextUtil.isPhone("13800000001"));
        assertFalse(TextUtil.isPhone("1380000000"));
        assertFalse(TextUtil.isPhone("23800000001"));
        // Passwords need at least six characters. Names allow twelve characters but not thirteen.
        assertTrue(TextUtil.isPassword("123456"));
        assertFalse(TextUtil.isPassword("12345"));
        assertTrue(TextUtil.isName("一二三四五六七八九十一二"));
        assertFalse(TextUtil.isName("一二三四五六七八九十一二三"));
        assertFalse(TextUtil.isPosition(""));
        assertTrue(TextUtil.isCode("123456"));
        assertFalse(TextUtil.isCode("12a456"));
        // A real name needs two or more Chinese characters; a single character, or Latin letters
        // with digits, fail.
        assertTrue(TextUtil.isRealName("张三"));
        assertFalse(TextUtil.isRealName("张"));
        assertFalse(TextUtil.isRealName("Zhang3"));
        // The middle four digits of a phone number are masked.
        assertEquals("138****0001", TextUtil.formatPhone("13800000001"));
    }

    @Test
    public void md5IsLowercaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.encode("123456"));
    }

    @Test
    public void timeFormatsRoundTripAndCountDown() {
        long millis = TimeUtil.stringToLong("2020-01-01 08:00", "yyyy-MM-dd HH:mm");
        // Parsing and then formatting with seconds gives back the same minute with :00 added. Text
        // that does not parse gives 0.
        assertEquals("2020-01-01 08:00:00", TimeUtil.longToString(millis, "yyyy-MM-dd HH:mm:ss"));
        assertEquals(0, TimeUtil.stringToLong("not a time", "yyyy-MM-dd HH:mm"));
        // secToTime turns 90 s into 00:01:30. 90061 s is one day plus 3661 s, shown as a day count
        // followed by 01:01:01.
        assertEquals("00:01:30", TimeUtil.secToTime(90));
        assertEquals("1天01:01:01", TimeUtil.secToTime(90061));
        // An old time shows the date and minutes, while the current time shows only hours and
        // minutes.
        assertEquals("2020-01-01 08:00", TimeUtil.formatMessageTime(millis));
        long now = System.currentTimeMillis();
        assertEquals(TimeUtil.longToString(now, "HH:mm"), TimeUtil.formatMessageTime(now));
    }
}
