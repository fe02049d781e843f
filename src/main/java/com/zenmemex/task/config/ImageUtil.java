/*
 * Loads an avatar into an ImageView with Glide, using the default person image as placeholder and
 * on error, with animation turned off.
 */
package com.zenmemex.task.config;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.constant.ApiConstant;

public class ImageUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // A url that TextUtil.isNull rejects loads the default image directly. Any other url is
        // appended to ApiConstant.BASE_FILE with no separator, so "/a.png" becomes BASE_URL +
        // "file/a.png".
        if (TextUtil.isNull(url)) {
            Glide.with(context)
                    .load(R.drawable.ic_people_default)
                    .placeholder(R.drawable.ic_people_default)
                    .error(R.drawable.ic_people_default)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(ApiConstant.BASE_FILE + url)
                    .placeholder(R.drawable.ic_people_default)
                    .error(R.drawable.ic_people_default)
                    .dontAnimate()
                    .into(imageView);
        }
    }
}
