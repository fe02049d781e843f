/*
 * Immutable event carrying a task-change code that is set at construction. Its codes differ from
 * TaskEvent's: adding progress is 0 here and audit is 1.
 */
package com.zenmemex.task.event;

import com.zenmemex.base_module.model.BaseModel;

/**
 * @Description 任务修改事件
 */
public class TaskOperateEvent extends BaseModel {
    //添加进度
    public static final int TYPE_ADD_PROGRESS = 0;
    //审核完毕
    public static final int TYPE_AUDIT = 1;

    private int type;

    public TaskOperateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
