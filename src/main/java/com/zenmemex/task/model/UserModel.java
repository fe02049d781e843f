/*
 * Fields without setters can only be filled reflectively or, for mobile and name, through the
 * two-argument constructor. The setters let code change id, mobile, payPassword, reward, pinyin
 * and letter afterwards.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * A user: the signed-in one, a member, or a person picked for a task. A person invited by phone
 * has no id yet. reward, pinyin and letter are set on the device.
 */
public class UserModel extends BaseModel {

    private String id;
    private String mobile;
    private String name;
    private String remarkName;
    private String avatar;
    private String occupation;
    private String introduction;
    private String payPassword;
    private double earned;
    private boolean relation;
    /**
     * Stays 0 until setReward assigns a value.
     */
    private double reward;
    private String pinyin;
    /**
     * letter and pinyin stay null until they are set.
     */
    private String letter;

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public UserModel() {
    }

    /**
     * For a person known only by phone: id stays null until setId is called.
     */
    public UserModel(String mobile, String name) {
        this.mobile = mobile;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the same introduction field as getIntroduction, unchanged.
     */
    public String getIntroductionOrign() {
        return introduction;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public double getEarned() {
        return earned;
    }

    public boolean isRelation() {
        return relation;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
