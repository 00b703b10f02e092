/*
 * Feedback screen: it collects feedback text and a contact entry, checks that both are non-empty,
 * and passes them with the current user id to UserPresenter.addFeedback while a loading dialog
 * shows. The answer comes back through onRequestResult. Only request code 4371 is handled there:
 * the dialog is dismissed and a success message shown through handleRequestResult. The presenter
 * and user id are set in initViews, so the click handler depends on initViews having run first.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

public class TsukkomiActivity extends XHBaseActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.et_number)
    EditText mEtNumber;

    /**
     * Id of the logged-in user, read once in initViews and sent with every feedback submission.
     */
    private int mUid;

    private UserPresenter mUserPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tsukkomi;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("意见反馈");
        // Created in initViews rather than at field init, so it exists before any click can reach
        // onClickView.
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUid = UserHelper.getInstance().getUserId();
    }

    @OnClick(R.id.sbtn_feedback)
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.sbtn_feedback:
                // Both inputs are trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String number = mEtNumber.getText().toString().trim();
                String content = mEtContent.getText().toString().trim();
                // Content is checked before the contact field, so when both are empty only the
                // content prompt appears.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入您的反馈内容!");
                } else if (TextUtils.isEmpty(number)) {
                    showToast("请输入您的QQ/邮箱/手机号");
                } else {
                    // The dialog stays up until onRequestResult dismisses it for request code
                    // 4371.
                    showLoadingDialog("正在上传，请稍后~");
                    mUserPresenter.addFeedback(mUid, number, content);
                }
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Results with any other request code are ignored here, and any loading dialog is left as
        // it is.
        if (requestCode == 4371) {
            dismissLoadingDialog();
            // Only onSuccess is overridden, so failure and error cases get whatever OnHandleResult
            // does by default.
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {

                @Override
                public boolean onSuccess(com.xh.repository.net.Result<String> result) {
                    showProgressSuccess("您的反馈已成功提交!");
                    return true;
                }
            });
        }
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }
}
