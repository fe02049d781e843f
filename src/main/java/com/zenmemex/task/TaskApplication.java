package com.zenmemex.task;

import com.lzy.imagepicker.ImagePicker;
import com.previewlibrary.ZoomMediaLoader;
import com.zenmemex.base_module.BaseApplication;
import com.zenmemex.task.config.ImageLoader;
import com.zenmemex.task.config.PreviewImageLoader;
import com.zenmemex.task.control.PushManager;

/**
 * Sets up push and the image loaders of the picker and the preview at start.
 */
public class TaskApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.getInstance().init(this);
        ImagePicker.getInstance().setImageLoader(new ImageLoader());
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());
    }
}
