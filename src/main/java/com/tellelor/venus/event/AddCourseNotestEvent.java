package com.tellelor.venus.event;

/**
 * 增加笔记
 */
public class AddCourseNotestEvent extends BaseEvent {
}
