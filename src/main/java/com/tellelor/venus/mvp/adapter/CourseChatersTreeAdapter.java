/*
 * Chapter list for the course study page. It is a ChatersTreeAdapter given a fresh course chapter
 * parent provider and child provider when it is constructed.
 */
package com.tellelor.venus.mvp.adapter;

import com.tellelor.venus.mvp.adapter.provider.CourseChapterChildProvider;
import com.tellelor.venus.mvp.adapter.provider.CourseChapterParentProvider;

/**
 * 课程学习页的章节列表
 */
public class CourseChatersTreeAdapter extends ChatersTreeAdapter {

    public CourseChatersTreeAdapter() {
        super(new CourseChapterParentProvider(), new CourseChapterChildProvider());
    }
}
