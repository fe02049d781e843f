/*
 * Write-only holder of five optional string fields: a user id plus name, occupation, introduction
 * and picture URL. Each field has a setter and no getter here, and any field never set stays null.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * Body of updateUserInfo: only the fields that are set are sent.
 */
public class UserParam extends BaseModel {

    private String id;
    private String name;
    private String occupation;
    private String introduction;
    private String picUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
