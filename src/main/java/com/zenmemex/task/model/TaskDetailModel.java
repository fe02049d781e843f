/*
 * Task detail response grouping four parts: the progress entries, the core task data, the
 * participant list and the pending reward order. Each part is a plain field with a getter and a
 * setter and stays null until it is set.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

import java.util.List;

/**
 * description: 任务详情对象
 */
public class TaskDetailModel extends BaseModel {
    //任务进度信息
    private List<TaskProgressModel> scheduleInfo;
    //任务详情信息
    private TaskModel taskInfo;
    //任务参与者信息
    private List<TaskUserModel> userInfo;
    //挂单赏金信息
    private TaskOrderModel payInfo;

    public List<TaskProgressModel> getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(List<TaskProgressModel> scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public TaskModel getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskModel taskInfo) {
        this.taskInfo = taskInfo;
    }

    public List<TaskUserModel> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<TaskUserModel> userInfo) {
        this.userInfo = userInfo;
    }

    public TaskOrderModel getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(TaskOrderModel payInfo) {
        this.payInfo = payInfo;
    }
}
