package com.zenmemex.task.model;

/**
 * A state filter of the task list: typeId 0 is no filter.
 */
public class TaskType {

    private final String name;
    private final int typeId;

    public TaskType(String name, int typeId) {
        this.name = name;
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }
}
