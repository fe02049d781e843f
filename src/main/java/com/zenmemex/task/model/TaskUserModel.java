/*
 * Read-only executor fields. TaskPeopleListDialogFragment turns a list of these into JSON and
 * back, so every field must survive a Gson round trip.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * An executor of a task.
 */
public class TaskUserModel extends BaseModel {

    private String id;
    private String mobile;
    private String remarkName;
    private String occupation;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getAvatar() {
        return avatar;
    }
}
