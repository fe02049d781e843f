/*
 * Builds, but does not send, the HTTP POST requests for task operations: listing, detail,
 * publishing to chosen or to all users, changing the end time, cancelling, accepting, submitting
 * for audit and auditing, progress entries and file uploads. Each method fills a parameter map or
 * params object, serializes it as a JSON body (or attaches files) for a fixed endpoint, and
 * returns the OkGo PostRequest, so the caller attaches the callback and executes it. Every request
 * is tagged with the passed Context, which lets OkGo cancel a screen's pending requests by that
 * tag. Publisher ids are read from UserManager when each request is built.
 */
package com.zenmemex.task.control.httploader;

import android.content.Context;

import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.task.config.OkHttpClientManager;
import com.zenmemex.task.constant.ApiConstant;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.TaskDetailModel;
import com.zenmemex.task.model.TaskListModel;
import com.zenmemex.task.model.TaskOrderModel;
import com.zenmemex.task.model.TaskRateModel;
import com.zenmemex.task.model.TaskRepublicParams;
import com.zenmemex.task.model.TaskRewardModel;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.PriceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 任务接口
 */

public class TaskLoader extends BaseLoader{

    /**
     * Private, so getInstance is the only way to obtain the shared loader.
     */
    private TaskLoader() {
    }

    private static final String TAG = "TaskLoader";
    private static TaskLoader instance;

    /**
     * Creates the single instance on first use; synchronized so two threads calling at once cannot
     * each build their own copy.
     */
    public static synchronized TaskLoader getInstance() {
        if (instance == null) {
            instance = new TaskLoader();
        }
        return instance;
    }

    /**
     * 任务列表
     */
    public PostRequest<NetResultModel<List<TaskListModel>>> getTaskList(Context context, int pageCount, int pageSize) {
        // Paging values are sent as strings next to whatever getBasePostParams supplies, e.g. page
        // 2 of size 20 gives "pageCount":"2","pageSize":"20".
        Map<String, Object> params=getBasePostParams();
        params.put("pageCount", String.valueOf(pageCount));
        params.put("pageSize", String.valueOf(pageSize));
        return OkGo.<NetResultModel<List<TaskListModel>>>post(ApiConstant.getTaskInfoIndex).tag(context)
                .upJson(new JSONObject(params));
    }

    /**
     * 任务列表，按发布身份和进度类型筛选（为0时不筛选）
     */
    public PostRequest<NetResultModel<List<TaskListModel>>> getTaskList(Context context, int pageCount, int pageSize, int publishIdentity,int scheduleTypeId) {
        Map<String, Object> params=getBasePostParams();
        params.put("pageCount", String.valueOf(pageCount));
        params.put("pageSize", String.valueOf(pageSize));
        // Filters go in a nested searchParams object, and a zero argument leaves its key out.
        // Calling with 0 and 0 still sends searchParams, as an empty object.
        Map<String, String> searchParams = new HashMap<String, String>();
        if (publishIdentity != 0) {
            searchParams.put("publishIdentity", String.valueOf(publishIdentity));
        }
        if (scheduleTypeId != 0) {
            searchParams.put("scheduleTypeId",  String.valueOf(scheduleTypeId));
        }
        // JSONObject turns the nested map into a nested JSON object, e.g. publishIdentity 1 and
        // scheduleTypeId 0 yield "searchParams":{"publishIdentity":"1"}.
        params.put("searchParams", searchParams);
        return OkGo.<NetResultModel<List<TaskListModel>>>post(ApiConstant.getTaskInfoIndex).tag(context)
                .upJson(new JSONObject(params));
    }

    /**
     * 上传任务图片
     */
    public PostRequest<NetResultModel<String>> addTaskFile(Context context,  List<File> files) {
        // Sends every file under the same form field "file" in one multipart body, using the file
        // client from OkHttpClientManager instead of the default one; the response data is a
        // single String.
        return OkGo.<NetResultModel<String>>post(ApiConstant.addTaskPic).tag(context).isMultipart(true)
                .client(OkHttpClientManager.getInstance().getFileHttpClient())
                .addFileParams("file", files);
    }

    /**
     * 添加任务/发布任务
     */
    public PostRequest<NetResultModel<TaskOrderModel>> addTask(Context context, TaskAddParams params) {
        // Changes the caller's params object: the current user id replaces any publisher id it
        // held, and the object is then serialized through its toString().
        params.setPublishUserId(UserManager.getInstance().getUserId());
        return OkGo.<NetResultModel<TaskOrderModel>>post(ApiConstant.addTaskInfo).tag(context)
                .upJson(params.toString());
    }

    /**
     * 添加任务/发布任务 批量
     */
    public PostRequest<NetResultModel<TaskOrderModel>> addTaskInfoBatch(Context context, TaskAddParams params) {
        // Only the publisher, title, content, picture path, times and rewards go into a separate
        // TaskRepublicParams, so no other field of params reaches the batch endpoint.
        TaskRepublicParams republicParams=new TaskRepublicParams();
        republicParams.setPublishUserId(UserManager.getInstance().getUserId());
        republicParams.setTitle(params.getTitle());
        republicParams.setContent(params.getContent());
        republicParams.setPicPath(params.getPicPath());
        // Appends a seconds part to each time, e.g. "10:30" becomes "10:30:00"; the value is
        // otherwise passed on unchanged.
        republicParams.setStartTime(params.getStartTime()+":00");
        republicParams.setEndTime(params.getEndTime() +":00");
        List<TaskRewardModel> list=new ArrayList<>();
        double reward = 0;
        // One reward entry per selected user. A user with no id (as TextUtil.isNull reports) is
        // designated by mobile number, otherwise by id, so each entry carries one of the two.
        for (UserModel item : params.getSelect()) {
            TaskRewardModel model = new TaskRewardModel();
            if (TextUtil.isNull(item.getId())) {
                model.setDesignateMobile(item.getMobile());
            } else {
                model.setDesignateUserId(item.getId());
            }
            // The total adds the raw doubles and is formatted only once at the end, e.g. rewards
            // 1.5 and 2 sum to 3.5 before format2Digits. With an empty selection the list stays
            // empty and the total is 0.
            reward += item.getReward();
            model.setReward(PriceUtil.format2Digits(item.getReward()));
            list.add(model);
        }
        republicParams.setRewardInfoList(list);
        republicParams.setReward(PriceUtil.format2Digits(reward));
        return OkGo.<NetResultModel<TaskOrderModel>>post(ApiConstant.addTaskInfoBatch).tag(context)
                .upJson(republicParams.toString());
    }

    /**
     * 添加任务/发布任务 全部用户
     */
    public PostRequest<NetResultModel<Object>> addTaskInfoAll(Context context, TaskAddParams params) {
        // Like addTask, writes the current user id into the caller's params before they are
        // serialized; the response carries no typed data.
        params.setPublishUserId(UserManager.getInstance().getUserId());
        return OkGo.<NetResultModel<Object>>post(ApiConstant.addTaskInfoAll).tag(context)
                .upJson(params.toString());
    }

    /**
     * 修改任务/修改截止时间
     */
    public PostRequest<NetResultModel<Object>> updateTaskInfo(Context context, TaskAddParams params) {
        // Sends only the task id and the end time with ":00" appended, so this request changes
        // nothing but the deadline.
        TaskRepublicParams republicParams=new TaskRepublicParams();
        republicParams.setEndTime(params.getEndTime() +":00");
        republicParams.setId(params.getId());
        return OkGo.<NetResultModel<Object>>post(ApiConstant.updateTaskInfo).tag(context)
                .upJson(republicParams.toString());
    }

    /**
     * 任务详情
     */
    public PostRequest<NetResultModel<TaskDetailModel>> getTaskDetail(Context context, String taskId) {
        Map<String, Object> params=getBasePostParams();
        params.put("taskId",taskId);
        return OkGo.<NetResultModel<TaskDetailModel>>post(ApiConstant.getTaskInfoDetailed).tag(context)
                .upJson(new JSONObject(params));
    }

    /**
     * 取消发布任务
     */
    public PostRequest<NetResultModel<Object>> cancelTask(Context context, String id) {
        // Starts from getBaseGetParams but still posts the map as a JSON body; the task is
        // identified only by its id.
        Map params=getBaseGetParams();
        params.put("id",id);
        return OkGo.<NetResultModel<Object>>post(ApiConstant.revokeTaskInfo).tag(context)
                .upJson(new JSONObject(params));
    }

    /**
     * 接单
     */
    public PostRequest<NetResultModel<Object>> acceptTask(Context context, String id) {
        Map params=getBaseGetParams();
        params.put("id",id);
        return OkGo.<NetResultModel<Object>>post(ApiConstant.acceptTaskInfo).tag(context)
                .upJson(new JSONObject(params));
    }

    /**
     * 提交审核任务
     */
    public PostRequest<NetResultModel<Object>> commitToBeAuditTask(Context context, String id) {
        Map params=getBaseGetParams();
        params.put("id",id);
        return OkGo.<NetResultModel<Object>>post(ApiConstant.completeTaskInfoTobeAudited).tag(context)
                .upJson(new JSONObject(params));
    }

    /**
     * 审核任务
     */
    public PostRequest<NetResultModel<Object>> auditTask(Context context, String id ,int scheduleTypeId,String auditOpinions) {
        // scheduleTypeId is sent as a string, e.g. 3 becomes "3"; auditOpinions is sent as given.
        Map params=getBaseGetParams();
        params.put("id",id);
        params.put("scheduleTypeId",""+scheduleTypeId);
        params.put("auditOpinions",auditOpinions);
        return OkGo.<NetResultModel<Object>>post(ApiConstant.auditTaskInfo).tag(context)
                .upJson(new JSONObject(params));
    }

    /**
     * 上传进度文件
     */
    public PostRequest<NetResultModel<String>> addSchedulePic(Context context, List<File> files) {
        // Sends the files under the field "file" with the file client, the same way as
        // addTaskFile, but without calling isMultipart.
        return OkGo.<NetResultModel<String>>post(ApiConstant.addSchedulePic).tag(context)
                .client(OkHttpClientManager.getInstance().getFileHttpClient())
                .addFileParams("file", files);
    }

    /**
     * 添加进度
     */
    public PostRequest<NetResultModel<Object>> addSchedule(Context context,  String taskId, String content, String picPath) {
        // Adds one progress entry to taskId. The text and picPath are put into the map as given,
        // with no checks here.
        Map<String, Object> params=getBasePostParams();
        params.put("taskId",taskId);
        params.put("content",content);
        params.put("picPath",picPath);
        return OkGo.<NetResultModel<Object>>post(ApiConstant.addTaskSchedule).tag(context)
                .upJson(new JSONObject(params));
    }

    /**
     * 任务完成进度集合
     */
    public PostRequest<NetResultModel<List<TaskRateModel>>> getTaskRateOfProgress(Context context, String taskId) {
        // Fetches the list of progress entries for a single task.
        Map<String, Object> params=getBasePostParams();
        params.put("taskId",taskId);
        return OkGo.<NetResultModel<List<TaskRateModel>>>post(ApiConstant.getTaskRateOfProgress).tag(context)
                .upJson(new JSONObject(params));
    }

}
