/*
 * Empty class with no fields or methods.
 */
package com.zenmemex.task.model;

public class TaskTestModel {
}
