/*
 * Wraps the content list of asset records; the list stays null if it is never filled.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;
import java.util.List;

public class OrderListModel extends BaseModel {

    private List<OrderModel> content;

    public List<OrderModel> getContent() {
        return content;
    }
}
