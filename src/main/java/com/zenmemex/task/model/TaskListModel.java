/*
 * One row of a task list: id, title, schedule type, publisher and assignee names and avatars,
 * reward text, read flag, publisher identity level, the batch and system flags, and the current
 * and end times as longs. Most fields have getters and setters, but isRead, isBatch and isSystem
 * are read-only here, so they keep their default 0 or false unless they are filled without
 * setters.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * @Description 任务列表
 */
public class TaskListModel extends BaseModel {
    //当前时间
    private long currentTime;
    //结束时间
    private long endTime;
    //任务id
    private String id;
    //任务标题
    private String title;
    //任务类型id
    private int scheduleTypeId;
    //任务类型名称
    private String scheduleType;
    //被委派者昵称
    private String designateUser;
    //是否已读
    private int isRead;
    //发布人认证层级
    private int publishIdentity;
    //真实发布者
    private String publisUser;
    //是否承载单任务
    private boolean isBatch;
    //是否是系统任务
    private boolean isSystem;
    //赏金
    private String reward;
    //发布用户头像
    private String publisAvatars;
    //被委派者头像
    private String designateAvatars;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * These accessors are spelled getPublisIdentity and setPublisIdentity but map to the
     * publishIdentity field.
     */
    public int getPublisIdentity() {
        return publishIdentity;
    }

    public void setPublisIdentity(int publisIdentity) {
        this.publishIdentity = publisIdentity;
    }

    public String getPublisUser() {
        return publisUser;
    }

    public void setPublisUser(String publisUser) {
        this.publisUser = publisUser;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScheduleTypeId() {
        return scheduleTypeId;
    }

    public void setScheduleTypeId(int scheduleTypeId) {
        this.scheduleTypeId = scheduleTypeId;
    }

    public String getDesignateUser() {
        return designateUser;
    }

    public void setDesignateUser(String designateUser) {
        this.designateUser = designateUser;
    }

    /**
     * Returns the read flag as an int, 0 by default; no setter exists for it.
     */
    public int getIsRead() {
        return isRead;
    }

    /**
     * No setter exists for this flag or for isSystem; both default to false.
     */
    public boolean isBatch() {
        return isBatch;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public String getPublisAvatars() {
        return publisAvatars;
    }

    public void setPublisAvatars(String publisAvatars) {
        this.publisAvatars = publisAvatars;
    }

    public String getDesignateAvatars() {
        return designateAvatars;
    }

    public void setDesignateAvatars(String designateAvatars) {
        this.designateAvatars = designateAvatars;
    }
}
