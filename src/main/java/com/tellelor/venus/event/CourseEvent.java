package com.tellelor.venus.event;

/**
 * Selection state of a course list: 401 none selected, 402 some, 403 all.
 */
public class CourseEvent extends BaseEvent {

    public int checkStatus;

    public CourseEvent(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
