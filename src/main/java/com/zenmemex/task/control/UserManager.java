/*
 * Keeps the signed-in user both in memory and in SharedPrefsUtil storage, so the state survives
 * restarts. The constructor restores it, login and the update methods write it back, and logout
 * clears it. Login and logout also set and delete PushManager's alias. Logout and the notifying
 * updates post a UserEvent through EventBus for listeners.
 */
package com.zenmemex.task.control;

import com.google.gson.Gson;
import com.zenmemex.base_module.utils.SharedPrefsUtil;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.task.event.UserEvent;
import com.zenmemex.task.model.UserModel;

import org.greenrobot.eventbus.EventBus;

public class UserManager {

    private static final String SP_KEY_LOGIN_STATE = "sp_key_login_state";
    private static final String SP_KEY_USER_INFO = "sp_key_user_info";
    private static final String SP_KEY_USER_STATE = "sp_key_user_state";

    private static UserManager instance = null;
    private boolean isLogin;
    private UserModel userModel;

    public synchronized static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * isLogin starts false, but initUserInfo replaces it at once with the stored flag, so the
     * first getInstance call reads storage.
     */
    private UserManager() {
        isLogin = false;
        initUserInfo();
    }

    public void login(UserModel userModel) {
        isLogin = true;
        this.userModel = userModel;
        SharedPrefsUtil.saveParam(SP_KEY_LOGIN_STATE, isLogin);
        SharedPrefsUtil.saveParam(SP_KEY_USER_INFO, userModel.toString());

        // The push alias is the user's id, so pushes address this user until logout deletes the
        // alias.
        PushManager.getInstance().setAlias(userModel.getId());
    }

    /**
     * 退出登录
     */
    public void logout() {
        // This is set before clearUserInfo, which writes the current flag to storage; swapping the
        // two lines would persist true.
        isLogin = false;
        clearUserInfo();
        PushManager.getInstance().logOut();
        EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_LOGOUT));
    }

    public void initUserInfo() {
        isLogin = readLoginState();
        userModel = readUserInfo();
    }

    /**
     * 仅更新本地数据，不通知刷新
     */
    public void updateUserInfo() {
        saveUserInfo();
        // Re-reading replaces the field with a new object parsed from the JSON that was just
        // saved.
        userModel = readUserInfo();
    }

    /**
     * 更新用户数据，同时通知刷新
     */
    public void updateUserInfo(UserModel userModel) {
        this.userModel = userModel;
        saveUserInfo();
        EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_UPDATE));
    }

    public void updateUserInfo(UserModel userModel, boolean isNotify) {
        this.userModel = userModel;
        saveUserInfo();
        if (isNotify) {
            EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_UPDATE));
        }
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getUserId() {
        // Returns the empty string when logged out, even though logout leaves userModel in memory;
        // loaders then send an empty id.
        return isLogin() ? getUserModel().getId() : "";
    }

    public UserModel getUserModel() {
        return userModel;
    }

    private void saveUserInfo() {
        SharedPrefsUtil.saveParam(SP_KEY_USER_STATE, isLogin);
        SharedPrefsUtil.saveParam(SP_KEY_USER_INFO, new Gson().toJson(userModel));
    }

    private boolean readLoginState() {
        return SharedPrefsUtil.getBooleanParam(SP_KEY_LOGIN_STATE, false);
    }

    private UserModel readUserInfo() {
        String userDataStr = SharedPrefsUtil.getStringParam(SP_KEY_USER_INFO, "");
        // When nothing is stored, the default empty string yields a blank UserModel instead of a
        // parse.
        return TextUtil.isNull(userDataStr) ? new UserModel() : new Gson().fromJson(userDataStr, UserModel.class);
    }

    private void clearUserInfo() {
        SharedPrefsUtil.saveParam(SP_KEY_LOGIN_STATE, isLogin);
        SharedPrefsUtil.removeKey(SP_KEY_USER_INFO);
    }
}
