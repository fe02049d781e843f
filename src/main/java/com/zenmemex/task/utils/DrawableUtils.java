/*
 * Makes a solid rounded-rectangle background from a colour resource.
 */
package com.zenmemex.task.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;

public class DrawableUtils {

    /** A rounded label background in the given colour. */
    public static Drawable createTaskStateShape(Context context, @ColorRes int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getResources().getColor(bgColor));
        // The radius is two dp converted to pixels: on a screen with density 3, the corners get a
        // 6 px radius.
        drawable.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }
}
