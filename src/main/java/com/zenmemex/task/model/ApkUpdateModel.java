/*
 * Holds app update data: an integer inside version, an address string, a force flag and content
 * text, each with a getter and a setter.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

public class ApkUpdateModel extends BaseModel {

    private int insideVersion;
    private String address;
    private int forceFlag;
    private String content;

    public int getInsideVersion() {
        return insideVersion;
    }

    public void setInsideVersion(int insideVersion) {
        this.insideVersion = insideVersion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The force accessors read and write the forceFlag field despite their shorter name.
     */
    public int getForce() {
        return forceFlag;
    }

    public void setForce(int forceFlag) {
        this.forceFlag = forceFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
