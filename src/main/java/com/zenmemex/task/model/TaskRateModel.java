package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * One executor's state in a task: scheduleTypeId as the task states (1 待执行 ... 8 待支付).
 */
public class TaskRateModel extends BaseModel {

    private String userId;
    private String remarkName;
    private String avatar;
    private int scheduleTypeId;

    public String getUserId() {
        return userId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getScheduleTypeId() {
        return scheduleTypeId;
    }
}
