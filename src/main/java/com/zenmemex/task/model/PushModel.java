/*
 * Push notification payload: a notice type plus task, user and asset-detail ids, all held as
 * strings with plain getters and setters. Nothing here checks which ids go with a given notice
 * type, and every field starts null until it is set or filled.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * description: 推送实体
 */
public class PushModel extends BaseModel {

    //通知类型
    private String noticeType;
    //任务id
    private String taskId;
    //用户id
    private String redirectUserId;
    //资产id
    private String redirectAssetsDetailedId;

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getRedirectAssetsDetailedId() {
        return redirectAssetsDetailedId;
    }

    public void setRedirectAssetsDetailedId(String redirectAssetsDetailedId) {
        this.redirectAssetsDetailedId = redirectAssetsDetailedId;
    }

    public String getRedirectUserId() {
        return redirectUserId;
    }

    public void setRedirectUserId(String redirectUserId) {
        this.redirectUserId = redirectUserId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
