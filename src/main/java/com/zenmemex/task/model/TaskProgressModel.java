/*
 * One progress entry with its author's userId and avatar, a title and content, a picture path and
 * a read flag, exposed through getters only.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * An entry of a task's progress: type 8 waits for audit, 9 passed, 10 failed.
 */
public class TaskProgressModel extends BaseModel {

    private String userId;
    private String avatar;
    private String title;
    /**
     * Compare with 8, 9 and 10; other values are not interpreted here.
     */
    private int type;
    /**
     * An int flag, not a boolean, kept as the source sends it.
     */
    private int isRead;
    private String content;
    private long createTime;
    private String picPath;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPicPath() {
        return picPath;
    }
}
