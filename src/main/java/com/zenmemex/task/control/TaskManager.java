/*
 * Lazily created singleton over one shared-preferences flag. saveTaskTip writes the flag and
 * getTaskTip reads it, returning false until a value has been saved.
 */
package com.zenmemex.task.control;

import com.zenmemex.base_module.utils.SharedPrefsUtil;

/**
 * Remembers whether the task intro has been seen, so it opens only once.
 */
public class TaskManager {

    private static final String SP_KEY_TASK_TIP = "sp_key_task_tip";

    private static TaskManager instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public boolean getTaskTip() {
        return SharedPrefsUtil.getBooleanParam(SP_KEY_TASK_TIP, false);
    }

    public void saveTaskTip(boolean taskTip) {
        SharedPrefsUtil.saveParam(SP_KEY_TASK_TIP, taskTip);
    }
}
