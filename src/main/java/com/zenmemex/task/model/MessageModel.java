/*
 * Holds one message as private fields with getters only and no setters or constructor, so its
 * values can only be written reflectively, for example by the Gson instance BaseModel exposes.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

public class MessageModel extends BaseModel {

    /**
     * type and readSign keep the source's raw values; nothing in this class interprets them.
     */
    private String type;
    private String title;
    private String content;
    private long createTime;
    private int readSign;
    private String taskTitle;
    private String redirectUserName;
    private String taskId;
    private String redirectUserId;
    private String redirectAssetsDetailedId;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReadSign() {
        return readSign;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getRedirectUserName() {
        return redirectUserName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getRedirectUserId() {
        return redirectUserId;
    }

    public String getRedirectAssetsDetailedId() {
        return redirectAssetsDetailedId;
    }
}
