/*
 * Wraps a list of MessageModel items in a content field, with a getter and a setter.
 */
package com.zenmemex.task.model;

import com.zenmemex.base_module.model.BaseModel;

import java.util.List;

public class MessageListModel extends BaseModel {

    private List<MessageModel> content;

    public List<MessageModel> getContent() {
        return content;
    }

    public void setContent(List<MessageModel> content) {
        this.content = content;
    }
}
