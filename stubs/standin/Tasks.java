package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer.ApiException;
import standin.StandInServer.Call;
import standin.Store.Entry;
import standin.Store.Executor;
import standin.Store.Task;
import standin.Store.User;

/**
 * Part of the stand-in server: publishing tasks, their states, progress and audit, and the
 * uploaded pictures. States: 1 待执行, 2 执行中, 3 待审核, 4 已通过, 5 未通过, 7 已撤销, 8 待支付.
 */
class Tasks {

    static void install(StandInServer server, final Store store) {
        server.route("taskInfo/addTaskPic", call -> saveFiles(store, call));
        server.route("taskSchedule/addSchedulePic", call -> saveFiles(store, call));
        server.route("taskInfo/addTaskInfoBatch", call -> {
            Task task = newTask(store, call);
            for (JsonElement element : call.json.getAsJsonArray("rewardInfoList")) {
                JsonObject reward = element.getAsJsonObject();
                addExecutor(store, task, string(reward, "designateUserId"), string(reward, "designateMobile"),
                        Double.parseDouble(reward.get("reward").getAsString()));
            }
            return publish(store, task);
        });
        server.route("taskInfo/addTaskInfo", call -> {
            Task task = newTask(store, call);
            addExecutor(store, task, call.param("designateUserId"), call.param("designateMobile"),
                    Double.parseDouble(call.require("reward")));
            return publish(store, task);
        });
        server.route("taskInfo/addTaskInfoToAll", call -> {
            Task task = newTask(store, call);
            if (!"1".equals(task.publisherId)) {
                throw new ApiException(10007, "无权发布给全部成员");
            }
            double reward = Double.parseDouble(call.require("reward"));
            for (String memberId : store.membersOf(task.publisherId).keySet()) {
                addExecutor(store, task, memberId, null, reward);
            }
            publish(store, task);
            return null;
        });
        server.route("taskInfo/getTaskInfoIndex", call -> {
            User me = store.me(call);
            int page = Integer.parseInt(call.require("pageCount"));
            int size = Integer.parseInt(call.require("pageSize"));
            JsonObject search = call.json.has("searchParams") ? call.json.getAsJsonObject("searchParams") : new JsonObject();
            int identity = search.has("publishIdentity") ? search.get("publishIdentity").getAsInt() : 0;
            int state = search.has("scheduleTypeId") ? search.get("scheduleTypeId").getAsInt() : 0;
            List<Object> rows = new ArrayList<>();
            List<Task> tasks = new ArrayList<>(store.tasks);
            Collections.reverse(tasks);
            for (Task task : tasks) {
                boolean mine = task.publisherId.equals(me.id);
                Executor self = executor(task, me.id);
                if ((!mine && self == null) || (identity == 1 && !mine) || (identity == 2 && mine)
                        || (state != 0 && state != selfState(task, me.id))) {
                    continue;
                }
                rows.add(listRow(store, task, me.id));
            }
            return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        });
        server.route("taskInfo/getTaskInfoDetailed", call -> {
            User me = store.me(call);
            Task task = visibleTask(store, call.param("taskId"), me.id);
            task.readBy.add(me.id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("taskInfo", taskInfo(task, me.id));
            List<Object> users = new ArrayList<>();
            for (Executor executor : task.executors) {
                Map<String, Object> json = new LinkedHashMap<>();
                User user = executor.userId == null ? null : store.user(executor.userId);
                json.put("id", executor.userId);
                json.put("mobile", user == null ? executor.mobile : user.mobile);
                json.put("remarkName", user == null ? executor.mobile : store.displayName(task.publisherId, user));
                json.put("occupation", user == null ? "待注册" : user.occupation);
                json.put("avatar", user == null ? null : user.avatar);
                users.add(json);
            }
            data.put("userInfo", users);
            List<Object> entries = new ArrayList<>();
            for (Entry entry : task.entries) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("userId", entry.userId);
                json.put("avatar", store.user(entry.userId).avatar);
                json.put("title", entry.title);
                json.put("type", entry.type);
                json.put("isRead", entry.readBy.contains(me.id) ? 1 : 0);
                json.put("content", entry.content);
                json.put("createTime", entry.createTime);
                json.put("picPath", entry.picPath);
                entries.add(json);
                entry.readBy.add(me.id);
            }
            data.put("scheduleInfo", entries);
            data.put("payInfo", payInfo(task));
            return data;
        });
        server.route("taskInfo/acceptTaskInfo", call -> {
            User me = store.me(call);
            Task task = visibleTask(store, call.param("id"), me.id);
            Executor executor = ownExecutor(task, me.id, 1);
            if (task.endTime < System.currentTimeMillis()) {
                throw new ApiException(10008, "任务已过期");
            }
            executor.state = 2;
            entry(task, me.id, "开始执行", null, null, 0);
            tell(store, task.publisherId, task, me, me.name + "开始执行任务");
            return null;
        });
        server.route("taskInfo/completeTaskInfoTobeAudited", call -> {
            User me = store.me(call);
            Task task = visibleTask(store, call.param("id"), me.id);
            Executor executor = executor(task, me.id);
            if (executor == null || (executor.state != 2 && executor.state != 5)) {
                throw new ApiException(10007, "当前状态不能提交审核");
            }
            executor.state = 3;
            entry(task, me.id, "提交审核", null, null, 8);
            tell(store, task.publisherId, task, me, me.name + "已提交审核");
            return null;
        });
        server.route("taskInfo/auditTaskInfo", call -> {
            User me = store.me(call);
            Task task = visibleTask(store, call.param("id"), me.id);
            int result = Integer.parseInt(call.require("scheduleTypeId"));
            String opinion = call.param("auditOpinions");
            if (!task.publisherId.equals(me.id) || state(task) != 3 || (result != 4 && result != 5)) {
                throw new ApiException(10007, "当前状态不能审核");
            }
            if (result == 5 && (opinion == null || opinion.trim().isEmpty())) {
                throw new ApiException(10001, "请输入审核意见");
            }
            for (Executor executor : task.executors) {
                if (executor.state != 3) {
                    continue;
                }
                executor.state = result;
                if (result == 4) {
                    Records.credit(store, task, executor);
                }
                tell(store, executor.userId, task, me, result == 4 ? "任务审核已通过" : "任务审核未通过：" + opinion);
                entry(task, me.id, result == 4 ? "审核通过" : "审核未通过", opinion, null, result == 4 ? 9 : 10);
            }
            return null;
        });
        server.route("taskInfo/revokeTaskInfo", call -> {
            User me = store.me(call);
            Task task = visibleTask(store, call.param("id"), me.id);
            int state = state(task);
            if (!task.publisherId.equals(me.id) || state == 3 || state == 4 || state == 7) {
                throw new ApiException(10007, "当前状态不能取消");
            }
            task.revoked = true;
            for (Executor executor : task.executors) {
                tell(store, executor.userId, task, me, "任务已被取消");
            }
            return null;
        });
        server.route("taskInfo/updateTaskInfo", call -> {
            Task task = task(store, call.param("id"));
            long endTime = time(call.require("endTime"));
            if (endTime <= System.currentTimeMillis()) {
                throw new ApiException(10008, "结束时间不能小于当前时间");
            }
            task.endTime = endTime;
            for (Executor executor : task.executors) {
                tell(store, executor.userId, task, store.user(task.publisherId), "任务结束时间已修改");
            }
            return null;
        });
        server.route("taskSchedule/addTaskSchedule", call -> {
            User me = store.me(call);
            Task task = visibleTask(store, call.param("taskId"), me.id);
            boolean publisher = task.publisherId.equals(me.id);
            entry(task, me.id, publisher ? "补充说明" : "汇报进度", call.require("content"), call.param("picPath"), 0);
            if (publisher) {
                for (Executor executor : task.executors) {
                    tell(store, executor.userId, task, me, me.name + "补充了任务说明");
                }
            } else {
                tell(store, task.publisherId, task, me, me.name + "汇报了任务进度");
            }
            return null;
        });
        server.route("taskInfo/getTaskRateOfProgress", call -> {
            User me = store.me(call);
            Task task = visibleTask(store, call.param("taskId"), me.id);
            List<Object> rows = new ArrayList<>();
            for (Executor executor : task.executors) {
                Map<String, Object> json = new LinkedHashMap<>();
                User user = executor.userId == null ? null : store.user(executor.userId);
                json.put("userId", executor.userId);
                json.put("remarkName", user == null ? executor.mobile : store.displayName(me.id, user));
                json.put("avatar", user == null ? null : user.avatar);
                json.put("scheduleTypeId", task.revoked ? 7 : executor.state);
                rows.add(json);
            }
            return rows;
        });
    }

    /** Stores the uploaded files and answers their paths, comma-separated. */
    private static String saveFiles(Store store, Call call) throws ApiException {
        if (call.files.isEmpty()) {
            throw new ApiException(10001, "没有上传文件");
        }
        StringBuilder paths = new StringBuilder();
        for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
            String path = "/upload/" + store.newId() + "_" + file.getKey().replaceAll("[^\\w.]", "_");
            store.files.put(path, file.getValue());
            paths.append(paths.length() == 0 ? "" : ",").append(path);
        }
        return paths.toString();
    }

    private static Task newTask(Store store, Call call) throws ApiException {
        Task task = new Task();
        task.id = store.newId();
        task.publisherId = store.user(call.param("publishUserId")).id;
        task.title = call.require("title");
        task.content = call.require("content");
        task.picPath = call.param("picPath");
        task.startTime = time(call.require("startTime"));
        task.endTime = time(call.require("endTime"));
        task.outTradeNo = "T" + task.id + System.currentTimeMillis();
        return task;
    }

    private static void addExecutor(Store store, Task task, String userId, String mobile, double reward) throws ApiException {
        Executor executor = new Executor();
        if (userId != null) {
            executor.userId = store.user(userId).id;
        } else {
            User user = store.byMobile(mobile);
            executor.userId = user == null ? null : user.id;
        }
        executor.mobile = mobile;
        executor.reward = reward;
        task.executors.add(executor);
    }

    /** Unpaid (8) while it has a reward, else waiting for the executors (1). */
    private static Map<String, Object> publish(Store store, Task task) throws ApiException {
        if (task.executors.isEmpty()) {
            throw new ApiException(10001, "请选择执行人");
        }
        for (Executor executor : task.executors) {
            task.reward += executor.reward;
            executor.state = 1;
        }
        task.unpaid = task.reward > 0;
        store.tasks.add(task);
        if (!task.unpaid) {
            assigned(store, task);
        }
        return payInfo(task);
    }

    /** Tells the executors once the task is theirs to do. */
    static void assigned(Store store, Task task) throws ApiException {
        for (Executor executor : task.executors) {
            tell(store, executor.userId, task, store.user(task.publisherId), "您有一个新任务：" + task.title);
        }
    }

    private static void tell(Store store, String userId, Task task, User from, String content) {
        if (userId != null) {
            store.notify(userId, "taskNotice", "任务通知", content, task, from, null);
        }
    }

    private static void entry(Task task, String userId, String title, String content, String picPath, int type) {
        Entry entry = new Entry();
        entry.userId = userId;
        entry.title = title;
        entry.content = content;
        entry.picPath = picPath;
        entry.type = type;
        entry.readBy.add(userId);
        task.entries.add(entry);
        task.readBy.clear();
    }

    static Map<String, Object> payInfo(Task task) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", task.id);
        json.put("totalAmount", task.unpaid ? task.reward : 0);
        json.put("body", task.title);
        json.put("subject", "任务赏金");
        json.put("outTradeNo", task.outTradeNo);
        return json;
    }

    /** The overall state: one executor's own, or what all of a one-to-many task's executors share. */
    static int state(Task task) {
        if (task.revoked) return 7;
        if (task.unpaid) return 8;
        if (task.executors.size() == 1) return task.executors.get(0).state;
        boolean allOne = true, allDone = true, allAudit = true, anyFail = false;
        for (Executor executor : task.executors) {
            allOne &= executor.state == 1;
            allDone &= executor.state == 4;
            allAudit &= executor.state == 3 || executor.state == 4;
            anyFail |= executor.state == 5;
        }
        if (allOne) return 1;
        if (allDone) return 4;
        if (allAudit) return 3;
        return anyFail ? 5 : 2;
    }

    /** The publisher sees the overall state; an executor sees their own. */
    private static int selfState(Task task, String userId) {
        Executor executor = executor(task, userId);
        if (executor == null || task.revoked || task.unpaid) {
            return state(task);
        }
        return executor.state;
    }

    private static Map<String, Object> listRow(Store store, Task task, String userId) throws ApiException {
        boolean mine = task.publisherId.equals(userId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", task.id);
        json.put("title", task.title);
        json.put("scheduleTypeId", selfState(task, userId));
        json.put("isRead", task.readBy.contains(userId) ? 0 : 1);
        json.put("publishIdentity", mine ? 1 : 2);
        json.put("reward", String.format(Locale.US, "%.2f", mine ? task.reward : executor(task, userId).reward));
        json.put("publisAvatars", store.user(task.publisherId).avatar);
        StringBuilder avatars = new StringBuilder();
        for (Executor executor : task.executors) {
            String avatar = executor.userId == null ? null : store.user(executor.userId).avatar;
            avatars.append(avatars.length() == 0 ? "" : ",").append(avatar == null ? "" : avatar);
        }
        json.put("designateAvatars", avatars.toString());
        json.put("currentTime", System.currentTimeMillis());
        json.put("endTime", task.endTime);
        return json;
    }

    private static Map<String, Object> taskInfo(Task task, String userId) {
        boolean mine = task.publisherId.equals(userId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("title", task.title);
        json.put("content", task.content);
        json.put("picPath", task.picPath);
        json.put("startTime", task.startTime);
        json.put("endTime", task.endTime);
        json.put("currentTime", System.currentTimeMillis());
        json.put("scheduleTypeId", state(task));
        json.put("selfScheduleTypeId", selfState(task, userId));
        json.put("isPublish", mine);
        json.put("taskType", task.executors.size() > 1 ? 2 : 1);
        json.put("reward", mine ? task.reward : executor(task, userId).reward);
        json.put("payType", task.payType);
        return json;
    }

    static Executor executor(Task task, String userId) {
        for (Executor executor : task.executors) {
            if (userId.equals(executor.userId)) {
                return executor;
            }
        }
        return null;
    }

    private static Executor ownExecutor(Task task, String userId, int state) throws ApiException {
        Executor executor = executor(task, userId);
        if (executor == null || task.revoked || task.unpaid || executor.state != state) {
            throw new ApiException(10007, "当前状态不能执行此操作");
        }
        return executor;
    }

    static Task task(Store store, String id) throws ApiException {
        for (Task task : store.tasks) {
            if (task.id.equals(id)) {
                return task;
            }
        }
        throw new ApiException(10009, "任务不存在");
    }

    /** A task its publisher or one of its executors may see. */
    private static Task visibleTask(Store store, String id, String userId) throws ApiException {
        Task task = task(store, id);
        if (!task.publisherId.equals(userId) && executor(task, userId) == null) {
            throw new ApiException(10007, "无权查看该任务");
        }
        return task;
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /** "yyyy-MM-dd HH:mm:ss", or without the seconds as addTaskInfoToAll sends it. */
    private static long time(String text) throws ApiException {
        try {
            String pattern = text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            throw new ApiException(10001, "时间格式错误");
        }
    }
}
