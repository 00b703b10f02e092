package com.tellelor.venus.event;

/**
 * 订单信息发生了修改
 */
public class OrderUpdateEvent extends BaseEvent {


}
