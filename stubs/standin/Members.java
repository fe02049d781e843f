package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiException;
import standin.Store.User;

/**
 * Part of the stand-in server: the people a user manages, their remark names, and invitations of
 * numbers that are not registered yet. In member calls userId is the other person and selfId the
 * signed-in user.
 */
class Members {

    static void install(StandInServer server, final Store store) {
        server.route("member/queryMemberList", call -> {
            User me = store.me(call);
            List<Object> list = new ArrayList<>();
            for (String id : store.membersOf(me.id).keySet()) {
                list.add(store.userJson(store.user(id), me.id));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("self", store.userJson(me, me.id));
            data.put("memberList", list);
            return data;
        });
        server.route("member/searchMember", call -> {
            store.me(call);
            User user = store.byMobile(call.require("mobile"));
            if (user == null) {
                throw new ApiException(10003, "该手机号未注册");
            }
            return user.id;
        });
        server.route("member/invitationRegister", call -> {
            User me = store.me(call);
            String mobile = call.require("mobile");
            if (store.byMobile(mobile) != null) {
                throw new ApiException(10005, "该手机号已注册");
            }
            if (!store.invites.containsKey(mobile)) {
                store.invites.put(mobile, new HashSet<String>());
            }
            store.invites.get(mobile).add(me.id);
            // The invitation is only printed to the server output and no text message goes to the
            // number. The inviter stays in invites until that number signs up.
            server.out.println("[SMS] " + mobile + " invited by " + me.name);
            return null;
        });
        server.route("member/addMember", call -> {
            User self = store.user(call.param("selfId"));
            User person = store.user(call.param("userId"));
            if (self.id.equals(person.id)) {
                throw new ApiException(10007, "不能添加自己");
            }
            // The person becomes a member at once, with an empty remark name, and is only notified
            // afterwards.
            store.membersOf(self.id).put(person.id, "");
            store.notify(person.id, "memberMsg", "成员通知", self.name + "已将您添加为成员", null, self, null);
            return null;
        });
        server.route("member/updateRemarkName", call -> {
            Map<String, String> members = store.membersOf(store.user(call.param("selfId")).id);
            String memberId = store.user(call.param("userId")).id;
            if (!members.containsKey(memberId)) {
                throw new ApiException(10007, "对方不是您的成员");
            }
            members.put(memberId, call.require("remarkName"));
            return null;
        });
        server.route("member/delMember", call -> {
            Map<String, String> members = store.membersOf(store.user(call.param("selfId")).id);
            if (members.remove(call.param("userId")) == null) {
                throw new ApiException(10007, "对方不是您的成员");
            }
            return null;
        });
    }
}
