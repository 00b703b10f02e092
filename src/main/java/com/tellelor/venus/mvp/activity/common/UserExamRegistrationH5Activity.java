/*
 * Web page with a fixed title that posts UserExamRegistrationEvent each time it is destroyed,
 * including when a configuration change recreates it.
 */
package com.tellelor.venus.mvp.activity.common;

import android.content.Context;

import com.tellelor.venus.event.UserExamRegistrationEvent;

/**
 * H5页面 考证报名
 */
public class UserExamRegistrationH5Activity extends WebActivity {

    public static void launch(Context context, String url) {
        launch(context, UserExamRegistrationH5Activity.class, url, "考证报名");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 可能修改了考试报名信息，让课程详情重新查询
        new UserExamRegistrationEvent().post();
    }
}
