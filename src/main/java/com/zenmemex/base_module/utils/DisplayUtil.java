/*
 * Converts dp to pixels with the system screen density, so no Context is needed.
 */
package com.zenmemex.base_module.utils;

import android.content.res.Resources;

public class DisplayUtil {

    public static float convertDp2Px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
