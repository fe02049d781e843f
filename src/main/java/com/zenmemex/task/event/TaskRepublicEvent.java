/*
 * Immutable event whose type code is fixed at construction and names a republish step: 0 select
 * people, 1 set reward, 2 final confirm, 3 search on the publish page.
 */
package com.zenmemex.task.event;

import com.zenmemex.base_module.model.BaseModel;

/**
 * @Description 重新发布
 */
public class TaskRepublicEvent extends BaseModel {
    //选择人员
    public static final int TYPE_SELECT_PEOPLE = 0;
    //设置赏金
    public static final int TYPE_SET_MONEY = 1;
    //最终确认
    public static final int TYPE_REPUBLIC_SURE = 2;
    //发布页搜索
    public static final int TYPE_PEOPLE_SEARCH = 3;

    private int type;

    public TaskRepublicEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
