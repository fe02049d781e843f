package com.zenmemex.task.ui.task;

/**
 * Told the state filter of the task list; 0 is no filter.
 */
public interface IChangeTaskTypeListenter {

    void changeTaskType(int scheduleTypeId);
}
