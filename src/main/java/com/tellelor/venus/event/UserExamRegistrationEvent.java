package com.tellelor.venus.event;

/**
 * 可能修改了考试报名信息
 */
public class UserExamRegistrationEvent extends BaseEvent {
}
