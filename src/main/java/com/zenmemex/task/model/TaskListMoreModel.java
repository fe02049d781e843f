/*
 * Holds a list of task rows in content; unlike most models here, it does not extend BaseModel.
 */
package com.zenmemex.task.model;

import java.util.List;

/**
 * @Description 多任务
 */
public class TaskListMoreModel {

    private List<TaskListModel> content;

    public List<TaskListModel> getContent() {
        return content;
    }

    public void setContent(List<TaskListModel> content) {
        this.content = content;
    }
}
