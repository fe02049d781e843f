/*
 * Implements the preview library's media loader with Glide, tying each request to a fragment's
 * lifecycle. Still images load as bitmaps and GIFs as animated drawables, each showing a default
 * image on error. Both requests attach a listener that reports failure or success to the library's
 * MySimpleTarget while Glide still fills the ImageView itself. onStop pauses the fragment's
 * requests, and clearMemory empties Glide's memory cache.
 */
package com.zenmemex.task.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenmemex.task.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class PreviewImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, ImageView mImageView, @NonNull
            final MySimpleTarget simpleTarget) {
        // The url goes to Glide as given, with no BASE_FILE prefix, so callers pass a full address
        // or path.
        Glide.with(fragment)
                .load(url)
                .asBitmap()
                .error(R.drawable.ic_default_image)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target,
                                               boolean isFirstResource) {
                        // Only null is passed on, not the exception. Returning false lets Glide go
                        // on to show the error drawable.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false leaves Glide to set the bitmap into mImageView; the
                        // callback only signals readiness.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(mImageView);
    }

    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView mImageView, @NonNull
            final MySimpleTarget simpleTarget) {
        Glide.with(fragment)
                .load(url)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_default_image)
                .dontAnimate()
                .listener(new RequestListener<String, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target,
                                               boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(mImageView);
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Pauses the requests bound to this fragment through its request manager.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        Glide.get(c).clearMemory();
    }
}
