/*
 * Shows a course's details as HTML markup in a WebView. The markup may arrive through
 * onCourseInfoEvent before or after the view is bound. Whichever of initView and onCourseInfoEvent
 * runs with both the view and the text present loads it.
 */
package com.tellelor.venus.mvp.fragment.course;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.xh.basic_core.base.BaseFragment;
import com.tellelor.venus.R;

/**
 * 课程详情
 */
public class CourseInfoIntroduceFragment extends BaseFragment {
    @BindView(R.id.wv_details)
    WebView mWebView;

    private String mCourseIntroduceUrl;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_info_introduce;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    public static CourseInfoIntroduceFragment create() {
        return new CourseInfoIntroduceFragment();
    }

    @Override
    protected void initView(View view) {
        // Each "<img" gains width='100%' so pictures scale to the view; no base URL or history URL
        // is given.
        if (!TextUtils.isEmpty(mCourseIntroduceUrl)) {
            mWebView.loadDataWithBaseURL(null, mCourseIntroduceUrl.replace("<img", "<img width='100%'"), "text/html", "utf-8", null);
        }
    }

    public void onCourseInfoEvent(String courseIntroduceUrl) {
        // Stored before the view check, so text that arrives before the WebView is bound is loaded
        // later by initView.
        this.mCourseIntroduceUrl = courseIntroduceUrl;
        if (!TextUtils.isEmpty(courseIntroduceUrl) && mWebView != null) {
            mCourseIntroduceUrl = courseIntroduceUrl;
            mWebView.loadDataWithBaseURL(null, mCourseIntroduceUrl.replace("<img", "<img width='100%'"), "text/html", "utf-8", null);
        }
    }
}
