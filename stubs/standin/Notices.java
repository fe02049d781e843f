package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Store.Notice;
import standin.Store.User;

/**
 * Part of the stand-in server: the notices left for a user when things happen to them, by type,
 * with unread counts.
 */
class Notices {

    static final String[][] TYPES = {{"system", "系统消息"}, {"taskNotice", "任务通知"},
            {"memberMsg", "成员消息"}, {"accountNotice", "账户通知"}};

    static void install(StandInServer server, final Store store) {
        server.route("notice/queryNoticeType", call -> {
            User me = store.me(call);
            List<Object> types = new ArrayList<>();
            for (String[] type : TYPES) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("type", type[0]);
                json.put("name", type[1]);
                int unread = 0;
                Notice latest = null;
                for (Notice notice : store.notices) {
                    if (notice.userId.equals(me.id) && notice.type.equals(type[0])) {
                        // Both the count and the latest notice run over the whole list, so latest
                        // is the last matching notice in store.notices order.
                        unread += notice.read ? 0 : 1;
                        latest = notice;
                    }
                }
                json.put("unreadCount", unread);
                json.put("notice", latest == null ? null : json(latest));
                types.add(json);
            }
            return types;
        });
        server.route("notice/queryNoticeList", call -> {
            User me = store.me(call);
            int page = Integer.parseInt(call.require("pageCount"));
            int size = Integer.parseInt(call.require("pageSize"));
            JsonObject search = call.json.getAsJsonObject("searchParams");
            String type = search == null || !search.has("noticeType") ? null : search.get("noticeType").getAsString();
            List<Object> rows = new ArrayList<>();
            List<Notice> notices = new ArrayList<>(store.notices);
            Collections.reverse(notices);
            for (Notice notice : notices) {
                if (notice.userId.equals(me.id) && (type == null || notice.type.equals(type))) {
                    rows.add(json(notice));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            // Pages count from 1. With 15 matching rows and pageSize 10, page 2 gives rows 10 to
            // 14 and page 3 gives an empty list.
            data.put("content", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
            return data;
        });
        server.route("notice/signRead", call -> {
            User me = store.me(call);
            for (Notice notice : store.notices) {
                if (notice.userId.equals(me.id) && notice.type.equals(call.require("noticeType"))) {
                    notice.read = true;
                }
            }
            return null;
        });
        server.route("notice/getUnreadNoticeCount", call -> {
            User me = store.me(call);
            int unread = 0;
            for (Notice notice : store.notices) {
                unread += notice.userId.equals(me.id) && !notice.read ? 1 : 0;
            }
            return unread;
        });
    }

    private static Map<String, Object> json(Notice notice) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", notice.type);
        json.put("title", notice.title);
        json.put("content", notice.content);
        json.put("createTime", notice.createTime);
        json.put("readSign", notice.read ? 1 : 0);
        json.put("taskId", notice.taskId);
        json.put("taskTitle", notice.taskTitle);
        json.put("redirectUserId", notice.redirectUserId);
        json.put("redirectUserName", notice.redirectUserName);
        json.put("redirectAssetsDetailedId", notice.redirectAssetsDetailedId);
        return json;
    }
}
