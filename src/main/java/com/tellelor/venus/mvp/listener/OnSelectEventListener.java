/*
 * Callback interface that receives a CourseEvent together with a list position.
 */
package com.tellelor.venus.mvp.listener;

import com.tellelor.venus.event.CourseEvent;

/**
 * Description : 观察者，选择课程后即通知观察
 */
public interface OnSelectEventListener {
    void  postSelectEvent(CourseEvent event, int position);
}
