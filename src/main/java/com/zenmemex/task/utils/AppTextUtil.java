package com.zenmemex.task.utils;

import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.task.model.UserModel;

public class AppTextUtil {

    /** The remark name, else the name, else the phone number of a person invited by phone. */
    public static String fromatName(UserModel userModel) {
        if (!TextUtil.isNull(userModel.getRemarkName())) {
            return userModel.getRemarkName();
        }
        return TextUtil.isNull(userModel.getName()) ? userModel.getMobile() : userModel.getName();
    }
}
