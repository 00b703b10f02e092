package com.tellelor.venus.event;

/**
 * 系统消息通知
 */
public class SysMessegeEvent extends BaseEvent {


}
