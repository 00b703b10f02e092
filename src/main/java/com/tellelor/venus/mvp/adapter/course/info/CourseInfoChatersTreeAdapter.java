/*
 * Chapter list for the course detail page. The constructor only passes a new CourseInfo parent
 * provider and child provider to ChatersTreeAdapter, which does the rest.
 */
package com.tellelor.venus.mvp.adapter.course.info;

import com.tellelor.venus.mvp.adapter.ChatersTreeAdapter;
import com.tellelor.venus.mvp.adapter.course.info.provider.CourseInfoChapterChildProvider;
import com.tellelor.venus.mvp.adapter.course.info.provider.CourseInfoChapterParentProvider;

/**
 * 课程详情页的章节列表
 */
public class CourseInfoChatersTreeAdapter extends ChatersTreeAdapter {

    /**
     * Each adapter instance creates its own providers, so no provider object is shared between two
     * lists.
     */
    public CourseInfoChatersTreeAdapter() {
        super(new CourseInfoChapterParentProvider(), new CourseInfoChapterChildProvider());
    }
}
