/*
 * Adapts the image picker library's loader interface to Glide, turning each local path into a file
 * URI and caching fully on disk. displayImage shows a default image as placeholder and on error,
 * while displayImagePreview has no fallback. Neither method uses the width and height arguments,
 * and clearMemoryCache does nothing.
 */
package com.zenmemex.task.config;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmemex.task.R;

import java.io.File;

public class ImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override public void clearMemoryCache() {
    }
}
