/*
 * Chapter list for the new course detail page. The constructor only hands ChatersTreeAdapter a new
 * Course2Info parent provider and child provider, and leaves all other behaviour to the base
 * class.
 */
package com.tellelor.venus.mvp.adapter.course.info;

import com.tellelor.venus.mvp.adapter.ChatersTreeAdapter;
import com.tellelor.venus.mvp.adapter.course.info.provider.Course2InfoChapterChildProvider;
import com.tellelor.venus.mvp.adapter.course.info.provider.Course2InfoChapterParentProvider;

/**
 * 课程详情页（新版）的章节列表
 */
public class Course2InfoChatersTreeAdapter extends ChatersTreeAdapter {

    public Course2InfoChatersTreeAdapter() {
        super(new Course2InfoChapterParentProvider(), new Course2InfoChapterChildProvider());
    }
}
