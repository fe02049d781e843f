/*
 * The loader contract the preview pages call to draw images and to release them on stop and
 * destroy.
 */
package com.previewlibrary.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * Stand-in for the previewlibrary's IZoomMediaLoader: how GPreviewActivity's pages draw their
 * images, registered through ZoomMediaLoader.
 */
public interface IZoomMediaLoader {

    void displayImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView,
                      @NonNull MySimpleTarget simpleTarget);

    void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView,
                         @NonNull MySimpleTarget simpleTarget);

    void onStop(@NonNull Fragment fragment);

    void clearMemory(@NonNull Context context);
}
