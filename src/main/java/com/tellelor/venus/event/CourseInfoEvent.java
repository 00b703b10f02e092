/*
 * Event object that carries a single public info text string.
 */
package com.tellelor.venus.event;

public class CourseInfoEvent extends BaseEvent {

    public String info;

    public CourseInfoEvent(String info) {
        this.info = info;
    }
}
