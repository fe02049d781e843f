package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import standin.StandInServer.ApiException;
import standin.Store.Executor;
import standin.Store.Task;
import standin.Store.User;

/**
 * Part of the stand-in server: sign-up, sign-in, passwords, profile and phone number. Passwords
 * arrive MD5-hashed and are compared as hashes.
 */
class Accounts {

    static void install(StandInServer server, final Store store) {
        server.route("getCode", call -> {
            String mobile = call.require("mobile");
            if (store.byMobile(mobile) != null) {
                throw new ApiException(10005, "该手机号已注册");
            }
            store.sendCode("register", mobile);
            return null;
        });
        server.route("checkCode", call -> {
            store.checkCode(call.require("codeType"), call.require("mobile"), call.param("code"), false);
            return null;
        });
        server.route("signUp", call -> {
            String mobile = call.require("mobile");
            if (store.byMobile(mobile) != null) {
                throw new ApiException(10005, "该手机号已注册");
            }
            store.checkCode("register", mobile, call.param("code"), true);
            User user = new User();
            user.id = store.newId();
            user.mobile = mobile;
            user.password = call.require("password");
            user.name = call.require("name");
            user.occupation = call.param("occupation");
            store.users.put(user.id, user);
            joinInvites(store, user);
            return store.userJson(user, null);
        });
        server.route("signIn", call -> {
            User user = store.byMobile(call.require("mobile"));
            if (user == null) {
                throw new ApiException(10003, "该手机号未注册");
            }
            // The password is compared exactly as the client sent it, and nothing on this side
            // hashes it again.
            if (!user.password.equals(call.param("password"))) {
                throw new ApiException(10004, "密码错误");
            }
            return store.userJson(user, null);
        });
        server.route("forgetPasswordBefore", call -> {
            String mobile = call.require("mobile");
            if (store.byMobile(mobile) == null) {
                throw new ApiException(10003, "该手机号未注册");
            }
            store.sendCode("forget", mobile);
            return null;
        });
        server.route("forgetPassword", call -> {
            String mobile = call.require("mobile");
            User user = store.byMobile(mobile);
            if (user == null) {
                throw new ApiException(10003, "该手机号未注册");
            }
            store.checkCode("forget", mobile, call.param("code"), true);
            user.password = call.require("password");
            return null;
        });
        server.route("userinfo/getUser", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            User me = store.me(call);
            data.put("userInfo", store.userJson(me, me.id));
            data.put("relation", store.membersOf(call.require("selfId")).containsKey(me.id));
            return data;
        });
        server.route("userinfo/getDetailsUserInfo", call ->
                store.userJson(store.me(call), call.param("selfId")));
        server.route("userinfo/updateUserinfo", call -> {
            User user = store.user(call.param("id"));
            if (call.param("name") != null) user.name = call.param("name");
            if (call.param("occupation") != null) user.occupation = call.param("occupation");
            if (call.param("introduction") != null) user.introduction = call.param("introduction");
            if (call.param("picUrl") != null) user.avatar = call.param("picUrl");
            return store.userJson(user, user.id);
        });
        server.route("userinfo/updatePassword", call -> {
            User user = store.me(call);
            if (!user.password.equals(call.param("password"))) {
                throw new ApiException(10004, "原密码错误");
            }
            user.password = call.require("newPassword");
            return null;
        });
        server.route("userinfo/checkMobile", call -> store.byMobile(call.require("mobile")) != null);
        server.route("userinfo/beforeUpdateMobile", call -> {
            store.me(call);
            String mobile = call.require("mobile");
            if (store.byMobile(mobile) != null) {
                throw new ApiException(10005, "该手机号已注册");
            }
            store.sendCode("mobile", mobile);
            return null;
        });
        server.route("userinfo/updateMobile", call -> {
            User user = store.me(call);
            String newMobile = call.require("newMobile");
            if (store.byMobile(newMobile) != null) {
                throw new ApiException(10005, "该手机号已注册");
            }
            store.checkCode("mobile", newMobile, call.param("code"), true);
            user.mobile = newMobile;
            return null;
        });
        server.route("userinfo/setPayPasswordBefore", call -> {
            store.sendCode("pay", store.me(call).mobile);
            return null;
        });
        server.route("userinfo/setPayPassword", call -> {
            User user = store.me(call);
            store.checkCode("pay", user.mobile, call.param("code"), true);
            user.payPassword = call.require("payPassword");
            return null;
        });
    }

    /** A new user joins the members of those who invited the number, and the tasks sent to it. */
    private static void joinInvites(Store store, User user) {
        // Invites for the number are removed once used, and each inviter gets the new user as a
        // member with an empty remark name. Task executors that were added by this number before
        // sign-up take the new id.
        Set<String> inviters = store.invites.remove(user.mobile);
        if (inviters != null) {
            for (String inviter : inviters) {
                store.membersOf(inviter).put(user.id, "");
            }
        }
        for (Task task : store.tasks) {
            for (Executor executor : task.executors) {
                if (executor.userId == null && user.mobile.equals(executor.mobile)) {
                    executor.userId = user.id;
                }
            }
        }
    }
}
