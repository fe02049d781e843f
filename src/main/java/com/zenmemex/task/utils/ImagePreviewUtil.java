package com.zenmemex.task.utils;

import android.app.Activity;
import android.graphics.Rect;

import com.lzy.imagepicker.ImagePicker;
import com.previewlibrary.GPreviewBuilder;
import com.zenmemex.task.model.ImagePreviewModel;
import com.zenmemex.task.widget.GridImageLayout;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewUtil {

    /**
     * Caps how many pictures the picker lets the user choose.
     */
    public static void initImagePicker(int maxImgCount) {
        ImagePicker.getInstance().setSelectLimit(maxImgCount);
    }

    /**
     * Opens the full-screen preview of the grid's images at position, each with the on-screen
     * bounds of its cell.
     */
    public static void openPreview(Activity activity, GridImageLayout gridImageLayout, int position) {
        List<ImagePreviewModel> list = new ArrayList<>();
        List<Object> urls = gridImageLayout.getUrls();
        for (int i = 0; i < urls.size(); i++) {
            ImagePreviewModel model = new ImagePreviewModel();
            model.setUrl(String.valueOf(urls.get(i)));
            Rect bounds = new Rect();
            gridImageLayout.getChildAt(i).getGlobalVisibleRect(bounds);
            model.setmBounds(bounds);
            list.add(model);
        }
        GPreviewBuilder.from(activity).setData(list).setCurrentIndex(position).start();
    }
}
