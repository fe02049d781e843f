/*
 * Starts each request's parameters. Both methods build a new HashMap and put the current user's id
 * under userId only while UserManager reports a login, so requests made while logged out carry no
 * userId.
 */
package com.zenmemex.task.control.httploader;

import com.zenmemex.task.control.UserManager;

import java.util.HashMap;
import java.util.Map;

public class BaseLoader {

    public Map<String, Object> getBasePostParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        if (UserManager.getInstance().isLogin()) {
            paramsMap.put("userId", UserManager.getInstance().getUserId());
        }
        return paramsMap;
    }

    public Map<String, String> getBaseGetParams() {
        Map<String, String> paramsMap = new HashMap<>();
        if (UserManager.getInstance().isLogin()) {
            paramsMap.put("userId", UserManager.getInstance().getUserId());
        }
        return paramsMap;
    }
}
