/*
 * Opens the exam list web page for the current user, with the user id and key filled into the
 * Config.WEB_APP_EXAM_LIST address template.
 */
package com.tellelor.venus.mvp.activity.common;

import android.content.Context;

import com.xh.basic.Config;
import com.tellelor.venus.helper.UserHelper;

/**
 * 考试：当前用户的考试列表网页（webView/bar 由 ExamWebActivity_ViewBinding 绑定）
 */
public class ExamWebActivity extends WebActivity {

    public static void launch(Context context) {
        launch(context, ExamWebActivity.class, String.format(Config.WEB_APP_EXAM_LIST,
                UserHelper.getInstance().getUserId() + "", UserHelper.getInstance().getUserKey()), "考试");
    }
}
