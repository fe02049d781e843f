package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;
import java.util.List;

/**
 * The signed-in user and the members they manage.
 */
public class MemberListModel extends BaseModel {

    private UserModel self;
    private List<UserModel> memberList;

    public UserModel getSelf() {
        return self;
    }

    public List<UserModel> getMemberList() {
        return memberList;
    }
}
