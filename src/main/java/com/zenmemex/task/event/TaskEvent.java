/*
 * Declares task event codes: 1 for submit-complete and 2 for adding progress.
 */
package com.zenmemex.task.event;

/**
 * description: 任务事件
 */
public class TaskEvent {

    //提交完成
    public static final int TYPE_AUDIT = 1;
    //添加进度
    public static final int TYPE_ADD_PROGRESS = 2;

    private int type;

}
