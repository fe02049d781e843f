/*
 * Collects the parameters for publishing a task in one shared instance that is filled across
 * several steps. getTaskParams lazily creates a static instance and returns the same one to every
 * caller until clearData drops it; the next call after that starts again from the defaults. Start
 * and end times are stored with a seconds suffix appended and are returned with that suffix
 * removed. The member selection lists and the reward list start empty, and images starts null.
 */
package com.zenmemex.task.model;

import com.google.gson.annotations.Expose;
import com.zenmemex.base_module.model.BaseModel;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 任务发布参数
 */
public class TaskAddParams extends BaseModel {
    //重新发布
    private String id;
    //发布者用户id
    private String publishUserId;
    //被委派者用户id
    private String designateUserId;
    //被委派者用户名称
    private String designateUserName;
    //被委派者手机
    private String designateMobile;
    //任务标题
    private String title;
    //任务内容
    private String content;
    //图片，视频地址
    private String picPath;
    //任务开始日期
    private String startTime;
    //任务结束日期
    private String endTime;
    //应该达到的百分比
    private String percent;
    //赏金
    private String reward = "0.00";
    //保证金
    private String ensure;
    //发布多图选择项
    @Expose
    private ArrayList<ImageItem> images;
    //多任务
    private List<TaskRewardModel> rewardInfoList = new ArrayList<>();
    //可选成员
    @Expose
    private List<UserModel> select = new ArrayList<>();
    //固定成员
    private List<UserModel> selectFix = new ArrayList<>();

    /**
     * Shared instance held in a static field; it survives between screens until clearData is
     * called.
     */
    private static TaskAddParams taskAddParams;

    public static TaskAddParams getTaskParams() {
        if (taskAddParams == null) {
            taskAddParams = new TaskAddParams();
        }
        return taskAddParams;
    }

    /**
     * Only clears the static reference: code still holding the old instance keeps its data, while
     * getTaskParams afterwards builds a new instance with reward "0.00" and empty lists.
     */
    public static void clearData() {
        taskAddParams = null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public String getDesignateUserId() {
        return designateUserId;
    }

    public void setDesignateUserId(String designateUserId) {
        this.designateUserId = designateUserId;
    }

    public String getDesignateUserName() {
        return designateUserName;
    }

    public void setDesignateUserName(String designateUserName) {
        this.designateUserName = designateUserName;
    }

    public String getDesignateMobile() {
        return designateMobile;
    }

    public void setDesignateMobile(String designateMobile) {
        this.designateMobile = designateMobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Drops the last three characters, which are the ":00" added by setStartTime, so a stored
     * "08:30:00" comes back as "08:30". Throws NullPointerException if called before setStartTime,
     * because the field starts null.
     */
    public String getStartTime() {
        return startTime.substring(0, startTime.length() - 3);
    }

    /**
     * Appends seconds, so "08:30" is stored as "08:30:00"; if the input already has seconds,
     * getStartTime strips only the added part and returns them.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime + ":00";
    }

    /**
     * Trims the same way as getStartTime: it removes the three characters that setEndTime
     * appended, and throws NullPointerException if the field is still null.
     */
    public String getEndTime() {
        return endTime.substring(0, endTime.length() - 3);
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime + ":00";
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getEnsure() {
        return ensure;
    }

    public void setEnsure(String ensure) {
        this.ensure = ensure;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }

    public List<TaskRewardModel> getRewardInfoList() {
        return rewardInfoList;
    }

    public void setRewardInfoList(List<TaskRewardModel> rewardInfoList) {
        this.rewardInfoList = rewardInfoList;
    }


    public List<UserModel> getSelect() {
        return select;
    }

    public void setSelect(List<UserModel> select) {
        this.select = select;
    }

    public List<UserModel> getSelectFix() {
        return selectFix;
    }

    public void setSelectFix(List<UserModel> selectFix) {
        this.selectFix = selectFix;
    }
}
