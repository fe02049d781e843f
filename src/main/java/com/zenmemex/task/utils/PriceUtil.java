/*
 * Formats prices to two decimals with a dot separator, whatever the device locale.
 */
package com.zenmemex.task.utils;

import java.util.Locale;

public class PriceUtil {

    /** Two decimals, e.g. 88 gives "88.00". */
    public static String format2Digits(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
