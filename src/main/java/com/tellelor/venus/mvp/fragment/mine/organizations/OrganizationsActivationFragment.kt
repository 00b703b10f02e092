/*
 * Lets the user look up an organization by the numeric ID typed into et_id, then bind the current
 * user to it. Tapping bn_next sends a query through UserPresenter. The reply reaches
 * onRequestResult, which shows the organization name and swaps bn_next for bn_activation when data
 * comes back. Tapping bn_activation sends the bind request with the cached user ID and the typed
 * ID. The hasResult flag connects the query reply to the text watcher, which undoes the swap once
 * the ID is edited.
 */
package com.tellelor.venus.mvp.fragment.mine.organizations

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.allen.library.SuperButton
import com.xh.basic_core.base.OnHandleResult
import com.xh.basic_ui.dialog.TipDialog
import com.xh.basic_ui.widget.MClearEditText
import com.xh.basic_utils.SimpleTextWatcher
import com.xh.basic_utils.ext.gone
import com.xh.basic_utils.ext.visible
import com.xh.repository.entity.CollegeEntity
import com.xh.repository.entity.User
import com.xh.repository.net.Result
import com.tellelor.venus.R
import com.tellelor.venus.base.MWFragmentActivity
import com.tellelor.venus.base.MWPageFragment
import com.tellelor.venus.event.LoginEvent
import com.tellelor.venus.helper.UserHelper
import com.tellelor.venus.mvp.model.UserModel
import com.tellelor.venus.mvp.presenter.UserPresenter

/**
 * @Desc 组织激活页面
 */
class OrganizationsActivationFragment : MWPageFragment() {

    /**
     * Built in initView; both button handlers send their requests through it, and the replies come
     * back via onRequestResult.
     */
    lateinit var mUserPresenter: UserPresenter
    lateinit var mUser: User
    /**
     * Read once in initView and sent as the first argument of the bind request.
     */
    var mUid: Int = 0
    /**
     * True only while a lookup result is on screen; set in the query success branch and cleared by
     * the text watcher.
     */
    var hasResult = false

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_organizations_activation_first
    }

    override fun initView(rootView: View) {
        mUser = UserHelper.getInstance().user
        mUid = UserHelper.getInstance().userId
        mUserPresenter = UserPresenter(this, UserModel())
        view!!.findViewById<SuperButton>(R.id.bn_next).setOnClickListener {
            // The ID is read from the field again on each tap and trimmed. An empty value shows an
            // error instead of sending a request. The loading dialog opened here is closed in
            // onRequestResult.
            val id = view!!.findViewById<MClearEditText>(R.id.et_id).text.toString().trim()
            if (!TextUtils.isEmpty(id)) {
                showLoadingDialog()
                mUserPresenter.queryCollegeInfo(id.toInt())
            } else {
                showProgressError("机构ID不能为空!")
            }
        }
        view!!.findViewById<SuperButton>(R.id.bn_activation).setOnClickListener {
            // Binds with the ID in the field at tap time; the text watcher hides this button after
            // any edit, so it is only tappable right after a lookup.
            val id = view!!.findViewById<MClearEditText>(R.id.et_id).text.toString().trim()
            if (!TextUtils.isEmpty(id)) {
                showLoadingDialog()
                mUserPresenter.bindCollegeInfo(mUid, id.toInt())
            } else {
                showProgressError("机构ID不能为空!")
            }
        }
        view!!.findViewById<MClearEditText>(R.id.et_id).addTextChangedListener(object :
            SimpleTextWatcher() {
            // Runs after every edit but acts only when a result is shown. For example, after a
            // query for 12 showed a name, typing a 3 clears the name, hides the row and brings
            // back bn_next until 123 is queried.
            override fun afterTextChanged(s: Editable?) {
                if (hasResult) {
                    view!!.findViewById<TextView>(R.id.tv_name).text = ""
                    view!!.findViewById<LinearLayout>(R.id.ll_name).gone()
                    view!!.findViewById<SuperButton>(R.id.bn_next).visible()
                    view!!.findViewById<SuperButton>(R.id.bn_activation).gone()
                    hasResult = false
                }
            }
        })
        if (mUser != null) {
            // The hint shows only when the user has a nonzero college_id and a non-empty
            // college_name; otherwise it is hidden.
            if (mUser.college_id != 0 && !TextUtils.isEmpty(mUser.college_name)) {
                view!!.findViewById<TextView>(R.id.tv_hint).text = "温馨提示：您的注册机构为-(${mUser?.college_name}),机构ID为-(${mUser?.college_id})"
                view!!.findViewById<TextView>(R.id.tv_hint).visible()
            } else {
                view!!.findViewById<TextView>(R.id.tv_hint).gone()
            }
        }
    }

    override fun updateViews(isRefresh: Boolean) {
    }

    override fun <T> onRequestResult(requestCode: Int, resultCode: Int, result: Result<T>?) {
        when (requestCode) {
            //查询机构
            8768 -> {
                // Called before handleRequestResult, so the loading dialog closes whatever the
                // result code.
                dismissLoadingDialog()
                handleRequestResult(
                    resultCode,
                    result as Result<CollegeEntity>,
                    object : OnHandleResult<CollegeEntity>() {
                        override fun onSuccess(result: Result<CollegeEntity>): Boolean {
                            val data = result.data
                            // A reply without data restores the pre-lookup layout and shows the
                            // server message, leaving hasResult as it was.
                            if (data != null) {
                                hasResult = true
                                view!!.findViewById<TextView>(R.id.tv_name).text =
                                    data.college_name
                                view!!.findViewById<LinearLayout>(R.id.ll_name).visible()
                                view!!.findViewById<SuperButton>(R.id.bn_next).gone()
                                view!!.findViewById<SuperButton>(R.id.bn_activation).visible()
                            } else {
                                view!!.findViewById<LinearLayout>(R.id.ll_name).gone()
                                view!!.findViewById<SuperButton>(R.id.bn_next).visible()
                                view!!.findViewById<SuperButton>(R.id.bn_activation).gone()
                                showProgressError(result.msg)
                            }
                            return true
                        }
                    })
            }
            //绑定机构
            13152 -> {
                dismissLoadingDialog()
                handleRequestResult(
                    resultCode,
                    result as Result<String>,
                    object : OnHandleResult<String>() {
                        override fun onSuccess(result: Result<String>): Boolean {
                            // On success the yes action logs out, posts LoginEvent(false) and
                            // finishes the host activity, so the user must sign in again.
                            if (result.isSuccessful) {
                                TipDialog.with(mContext)
                                    .message("绑定成功,即将退出请重新登录!")
                                    .onYes {
                                        UserHelper.getInstance().logout()
                                        LoginEvent(false).post()
                                        (activity as MWFragmentActivity).finish()
                                    }
                                    .singleYesBtn().show()
                            } else {
                                // On failure the dialog only reports the server message and the
                                // page stays open for another try.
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
