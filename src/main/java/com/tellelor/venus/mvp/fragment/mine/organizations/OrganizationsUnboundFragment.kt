/*
 * Shows the organization the current user is bound to and lets the user remove that binding. The
 * ID and name come from the cached user in initView. Tapping bn_unbound opens a confirmation
 * dialog, and confirming sends a bind request through UserPresenter. onRequestResult then logs out
 * and closes the host activity on success, or shows the server message on failure.
 */
package com.tellelor.venus.mvp.fragment.mine.organizations

import android.view.View
import android.widget.TextView

import com.allen.library.SuperButton
import com.xh.basic_core.base.OnHandleResult
import com.xh.basic_ui.dialog.TipDialog
import com.xh.repository.net.Result
import com.tellelor.venus.R
import com.tellelor.venus.base.MWFragmentActivity
import com.tellelor.venus.base.MWPageFragment
import com.tellelor.venus.event.LoginEvent
import com.tellelor.venus.helper.UserHelper
import com.tellelor.venus.mvp.model.UserModel
import com.tellelor.venus.mvp.presenter.UserPresenter
import com.tellelor.venus.utils.DialogUtils

/**
 * @Desc 组织解绑页面
 */
class OrganizationsUnboundFragment : MWPageFragment() {

    /**
     * Built in initView; used only by the dialog's confirming action.
     */
    lateinit var mUserPresenter: UserPresenter
    /**
     * Read once in initView and passed as the user argument of the unbind request.
     */
    var mUid: Int = 0

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_organizations_unbound
    }

    override fun initView(rootView: View) {
        mUid = UserHelper.getInstance().userId
        mUserPresenter = UserPresenter(this, UserModel())
        val user = UserHelper.getInstance().user
        // Filled once from the cached user and never refreshed, since the page closes after a
        // successful unbind.
        view!!.findViewById<TextView>(R.id.tv_id).text = user.bind_college_id.toString()
        view!!.findViewById<TextView>(R.id.tv_name).text = user.bindCollegeName
        view!!.findViewById<SuperButton>(R.id.bn_unbound).setOnClickListener {
            DialogUtils.showMyDialog(
                mContext,
                "温馨提示",
                "是否确定解绑当前机构?",
                "取消",
                "解绑",
                object : DialogUtils.OnDialogClickListener {
                    // The confirming action; the loading dialog it opens is closed in
                    // onRequestResult.
                    override fun onRed() {
                        showLoadingDialog()
                        // 机构ID传0表示解绑
                        mUserPresenter.bindCollegeInfo(mUid, 0)
                    }

                    // Cancel leaves the binding and the page as they were.
                    override fun onNormal() {
                    }
                })
        }
    }

    override fun updateViews(isRefresh: Boolean) {
    }

    override fun <T> onRequestResult(requestCode: Int, resultCode: Int, result: Result<T>?) {
        when (requestCode) {
            //绑定机构
            13152 -> {
                // Called before handleRequestResult, so the loading dialog closes whatever the
                // result code.
                dismissLoadingDialog()
                handleRequestResult(
                    resultCode,
                    result as Result<String>,
                    object : OnHandleResult<String>() {
                        override fun onSuccess(result: Result<String>): Boolean {
                            // Success ends the session: the yes action logs out, posts
                            // LoginEvent(false) and finishes the host activity.
                            if (result.isSuccessful) {
                                TipDialog.with(mContext)
                                    .message("解绑成功,即将退出请重新登录!")
                                    .onYes {
                                        UserHelper.getInstance().logout()
                                        LoginEvent(false).post()
                                        (activity as MWFragmentActivity).finish()
                                    }
                                    .singleYesBtn().show()
                            } else {
                                // Failure only shows the server message and keeps the page open so
                                // the unbind can be retried.
                                TipDialog.with(mContext)
                                    .message("绑定失败:${result.msg}")
                                    .onYes {
                                    }
                                    .singleYesBtn().show()
                            }
                            return true
                        }
                    })
            }
        }
    }
}
