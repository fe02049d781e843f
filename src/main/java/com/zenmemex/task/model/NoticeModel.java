/*
 * Three read-only text fields with getters and no setters, used as the notice field of
 * NoticeTypeModel.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * The latest notice of a type.
 */
public class NoticeModel extends BaseModel {

    private String content;
    private String taskTitle;
    private String redirectUserName;

    public String getContent() {
        return content;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getRedirectUserName() {
        return redirectUserName;
    }
}
