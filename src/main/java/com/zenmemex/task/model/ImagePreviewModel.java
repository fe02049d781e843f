/*
 * Image preview item for the previewlibrary viewer: it holds an image URL, its on-screen bounds
 * and an optional video URL, and exposes them through IThumbViewInfo. It is Parcelable, so
 * writeToParcel and the Parcel constructor must handle the three fields in the same order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.zenmemex.task.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 图片预览model
 */
public class ImagePreviewModel implements IThumbViewInfo{

    private String url;

    private Rect mBounds;

    private String videoUrl;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the same mBounds field as getBounds.
     */
    public Rect getmBounds() {
        return mBounds;
    }

    public void setmBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes url, bounds and videoUrl in that order; the Parcel constructor reads in exactly this
     * order, so reordering either side mixes up the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.videoUrl);
    }

    public ImagePreviewModel() {
    }

    protected ImagePreviewModel(Parcel in) {
        this.url = in.readString();
        // Rect's class loader is passed so the nested Parcelable bounds can be rebuilt.
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
    }

    public static final Parcelable.Creator<ImagePreviewModel> CREATOR = new Parcelable.Creator<ImagePreviewModel>() {
        @Override
        public ImagePreviewModel createFromParcel(Parcel source) {
            return new ImagePreviewModel(source);
        }

        @Override
        public ImagePreviewModel[] newArray(int size) {
            return new ImagePreviewModel[size];
        }
    };
}
