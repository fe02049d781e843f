package com.zenmemex.task.utils;

import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.task.constant.ApiConstant;

import java.util.ArrayList;
import java.util.List;

public class ModeUtil {

    /** The server's comma-separated picture paths as full URLs; none gives an empty list. */
    public static List<String> handleImages(String picPath) {
        List<String> urls = new ArrayList<>();
        if (!TextUtil.isNull(picPath)) {
            for (String path : picPath.split(",")) {
                if (!TextUtil.isNull(path)) {
                    urls.add(ApiConstant.BASE_FILE + path);
                }
            }
        }
        return urls;
    }
}
