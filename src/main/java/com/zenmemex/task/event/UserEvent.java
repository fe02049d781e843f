/*
 * Immutable user-account event carrying one of nine type codes, 0 to 8, which is fixed at
 * construction and read back with getType. The codes cover password reset, login, logout,
 * registration, phone change, re-verification, and adding, updating and deleting members.
 */
package com.zenmemex.task.event;

/**
 * description: 用户事件
 */
public class UserEvent {
    //修改密码
    public static final int TYPE_FIND_PASSWORD = 0;
    //登录
    public static final int TYPE_LOGIN = 1;
    //退出登录
    public static final int TYPE_LOGOUT = 2;
    //成员更新
    public static final int TYPE_UPDATE = 3;
    //重新认证
    public static final int TYPE_REMAKE = 4;
    //成员删除
    public static final int TYPE_DEL_MEMBER = 5;
    //手机号更新
    public static final int TYPE_PHONE = 6;
    //账户注册
    public static final int TYPE_REGISTER = 7;
    //添加成员
    public static final int TYPE_ADD_MEMBER = 8;

    private int type;

    public UserEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
