package com.tellelor.venus.event;

/**
 * 开始提问通知
 */
public class AddCourseQuestionEvent extends BaseEvent {

}
