/*
 * Request parameters for republishing a task, filled only through setters because no getters are
 * declared. Percent and ensure start as "0" and the reward list starts empty, while the other
 * fields start null.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 任务重新发布参数
 */
public class TaskRepublicParams extends BaseModel {
    //任务id
    private String id;
    //发布者id
    private String publishUserId;
    //任务标题
    private String title;
    //任务内容
    private String content;
    //图片，视频地址
    private String picPath;
    //任务开始日期
    private String startTime;
    //任务结束日期
    private String endTime;
    //赏金
    private String reward;
    //应该达到的百分比
    private String percent = "0";
    //保证金
    private String ensure = "0";
    //赏金信息
    private List<TaskRewardModel> rewardInfoList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Stores the time exactly as given, unlike TaskAddParams, which appends ":00".
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Reward is a string here and starts null, unlike TaskAddParams, where it starts as "0.00".
     */
    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * Replaces the "0" default.
     */
    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setEnsure(String ensure) {
        this.ensure = ensure;
    }

    /**
     * Replaces the initial empty list; passing null leaves the field null.
     */
    public void setRewardInfoList(List<TaskRewardModel> rewardInfoList) {
        this.rewardInfoList = rewardInfoList;
    }
}
