/*
 * Core task data: title, content, media path, schedule progress, target percent, ensure amount,
 * reward, pay status, publisher flag and task type, with start, end and current times held as
 * longs. Eight status codes, 1 to 8, run from waiting to execute through executing, waiting for
 * audit, success, failure, overdue and cancelled to awaiting payment; no field in this class is
 * checked against them. Most fields have setters, but selfScheduleTypeId has only a getter.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * @Description 任务基类
 */
public class TaskModel extends BaseModel {
    //当前进度
    private String schedule;
    //保证金
    private String ensure;
    //当前时间
    private long currentTime;
    //开始时间
    private long startTime;
    //结束时间
    private long endTime;
    //任务标题
    private String title;
    //应该达到的百分比
    private String percent;
    //任务类型id
    private int scheduleTypeId;
    //自身任务类型id
    private int selfScheduleTypeId;
    //被委派者名称
    private String designateUser;
    //任务内容
    private String content;
    //是否是发布者
    private boolean isPublish;
    //任务类型
    private int taskType;
    //赏金
    private double reward;
    /**
     * Media path string, matching picPath in the publish parameters.
     */
    private String picPath;
    //赏金状态
    private String payType;

    //等待执行
    public static final int TYPE_WAIT_EXECUT = 1;
    //执行中
    public static final int TYPE_EXECUT = 2;
    //等待审核
    public static final int TYPE_WAIT_AUDIT = 3;
    //执行成功
    public static final int TYPE_FINISH = 4;
    //执行失败
    public static final int TYPE_FAIL = 5;
    //已过期
    public static final int TYPE_OVERDUE = 6;
    //取消任务
    public static final int TYPE_CANCEL = 7;
    //待付款
    public static final int TYPE_WAIT_PAY = 8;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Returns the reward as a double; TaskListModel and the publish parameters keep reward as a
     * string instead.
     */
    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    /**
     * Current progress is held as a string, as is the target percent.
     */
    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getEnsure() {
        return ensure;
    }

    public void setEnsure(String ensure) {
        this.ensure = ensure;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only a getter exists, so this value stays 0 unless it is filled without a setter.
     */
    public int getSelfScheduleTypeId() {
        return selfScheduleTypeId;
    }

    /**
     * Reads a different field from getSelfScheduleTypeId.
     */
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

    public boolean isPublish() {
        return isPublish;
    }

    /**
     * Sets the isPublish flag that isPublish() reads.
     */
    public void setPublish(boolean publish) {
        isPublish = publish;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Pay status is kept as a string, not as one of the int status codes above.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
