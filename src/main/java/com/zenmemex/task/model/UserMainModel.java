/*
 * User home page data: the user's UserModel plus a relation flag that is true when the current
 * user follows this user.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

/**
 * description: 用户主页实体
 */
public class UserMainModel extends BaseModel {

	private UserModel userInfo;
	//是否我关注的人
	private boolean relation;

	public boolean isRelation() {
		return relation;
	}

	public void setRelation(boolean relation) {
		this.relation = relation;
	}

	public UserModel getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserModel userInfo) {
		this.userInfo = userInfo;
	}
}
