/*
 * Wraps JPush calls behind one lazily created, synchronized instance. init starts the library with
 * the Application, setAlias binds this device to a user id, and logOut removes that binding and
 * clears the notifications already shown.
 */
package com.zenmemex.task.control;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.zenmemex.base_module.BaseApplication;

public class PushManager {

    private static PushManager instance = null;

    private PushManager() {
    }

    public synchronized static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Call this first, because the other methods act through the library that this call starts.
     */
    public void init(Application application) {
        JPushInterface.init(application);
    }

    public void setAlias(String id) {
        JPushInterface.setAlias(BaseApplication.getAppContext(), 0, id);
    }

    /**
     * 退出，设置别名为空
     */
    public void logOut() {
        JPushInterface.deleteAlias(BaseApplication.getAppContext(), 0);
        JPushInterface.clearAllNotifications(BaseApplication.getAppContext());
    }

    public void clearNotificationById(int notificationID) {
        JPushInterface.clearNotificationById(BaseApplication.getAppContext(), notificationID);
    }

}
