package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * A notice type with its unread count and latest notice (null when there is none).
 */
public class NoticeTypeModel extends BaseModel {

    private String type;
    private String name;
    private int unreadCount;
    private NoticeModel notice;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public NoticeModel getNotice() {
        return notice;
    }
}
