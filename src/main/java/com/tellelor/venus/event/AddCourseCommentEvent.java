package com.tellelor.venus.event;

/**
 * 增加次课评论提示
 */
public class AddCourseCommentEvent extends BaseEvent {


}
