/*
 * Shows short and long toasts through two static Toast instances, one for each duration, each
 * created on first use from the application context. Later calls reuse the same instance and only
 * change its text before show(), so quick repeated calls update one toast instead of stacking new
 * ones.
 */
package com.zenmemex.base_module.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenmemex.base_module.BaseApplication;

/**
 * Toast 工具类.
 * 短远时间toast重叠显示解决
 */
public class ToastUtil {
    
    private static Toast mShortToast;
    private static Toast mLongToast;
    
    /**
     * toast显示短时间
     *
     * @param msg msg
     */
    public static void showShortToastMsg(String msg) {
        // A null or empty string is ignored, and any toast already on screen stays as it is.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        
        if (mShortToast == null) {
            mShortToast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
        }
        mShortToast.setText(msg);
        mShortToast.show();
    }
    
    /**
     * toast显示短时间
     *
     * @param resId idres
     */
    public static void showShortToastMsg(@StringRes int resId) {
        // Uses the same mShortToast as the String overload, so a resource message replaces a short
        // text message that is still on screen.
        if (mShortToast == null) {
            mShortToast = Toast.makeText(BaseApplication.getAppContext(), resId, Toast.LENGTH_SHORT);
        }
        mShortToast.setText(resId);
        mShortToast.show();
    }
    
    /**
     * toast显示长时间
     *
     * @param msg msg
     */
    public static void showLongToastMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mLongToast == null) {
            mLongToast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG);
        }
        mLongToast.setText(msg);
        mLongToast.show();
    }
}
