/*
 * Per-assignee reward entry for a task: assignee id, mobile and a reward string, which can be set
 * but have no getters declared.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * @Description 任务赏金信息
 */
public class TaskRewardModel extends BaseModel {
    //被委派者用户id
    private String designateUserId;
    //被委派者手机
    private String designateMobile;
    //赏金
    private String reward;

    public void setDesignateUserId(String designateUserId) {
        this.designateUserId = designateUserId;
    }

    public void setDesignateMobile(String designateMobile) {
        this.designateMobile = designateMobile;
    }

    /**
     * Reward stays a string, as in the publish parameters.
     */
    public void setReward(String reward) {
        this.reward = reward;
    }
}
