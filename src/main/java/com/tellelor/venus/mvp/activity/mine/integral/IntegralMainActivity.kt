/*
 * Shows the signed-in user's avatar, nickname and current points balance, and links to a points
 * record screen and a points rules web page. initViews reads the cached user, id and college id
 * from UserHelper. If the user is present, it fills the header, shows a loading dialog and asks
 * UserPresenter for the points. Otherwise it shows a toast and closes the screen. onRequestResult
 * handles the response for request code 13149: it closes that dialog and writes current_score into
 * tv_integral_num.
 */
package com.tellelor.venus.mvp.activity.mine.integral

import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.xh.basic_core.base.OnHandleResult
import com.xh.repository.entity.Integral
import com.xh.repository.entity.User
import com.xh.repository.net.Result
import com.tellelor.venus.R
import com.tellelor.venus.base.XHBaseActivity
import com.tellelor.venus.helper.ImageLoader
import com.tellelor.venus.helper.UserHelper
import com.tellelor.venus.mvp.model.UserModel
import com.tellelor.venus.mvp.presenter.UserPresenter
import com.tellelor.venus.utils.IntentInsideUtils

import kotlinx.android.synthetic.main.activity_integral_main.*

/**
 * 积分主页
 */
class IntegralMainActivity : XHBaseActivity() {

    lateinit var mUserPresenter: UserPresenter
    // Assigned only on the logged-in branch of initViews, so reading it after the else branch has
    // run would throw because the lateinit property is still unset.
    lateinit var mUser: User
    var mUid: Int = 0
    // Read once in initViews and later reused when building the rules page address, so both use
    // the same college id.
    var mCollegeId: Int = 0

    override fun initViews(savedInstanceState: Bundle?) {
        setToolbarAndTitle("我的积分")
        mUserPresenter = UserPresenter(this, UserModel())
        //获取用户信息
        val user: User? = UserHelper.getInstance().user
        mUid = UserHelper.getInstance().userId
        mCollegeId = UserHelper.getInstance().userCollegeId
        // Both checks are needed: a cached user whose id is 0 or negative counts as logged out, so
        // the screen closes instead of querying with that id.
        if (user != null && mUid > 0) {
            mUser = user
            ImageLoader.loadHead(this, mUser.avatar, civ_head)
            tv_name.text = mUser.nickname
            // This dialog is closed only in onRequestResult when a response with request code
            // 13149 arrives; any other response leaves it showing.
            showLoadingDialog()
            mUserPresenter.queryIntegralWithUser(mUid, mCollegeId)
        } else {
            showToast("用户登录状态异常，请重新登录!")
            finish()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_integral_main
    }

    @OnClick(R.id.rl_integral_record, R.id.rl_integral_rule)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rl_integral_record -> {
                var go = Intent(this, IntegralRecordActivity::class.java)
                startActivity(go)
            }
            R.id.rl_integral_rule -> {
                // The college id is turned into a String before formatting, so mCollegeId 7 fills
                // the %s placeholder with "7"; the other parameter is fixed.
                var url = String.format("http://learn.integral.example/rule?collegeid=%s&where=0", "" + mCollegeId)
                IntentInsideUtils.intentToWebActivity(this, url,"积分规则")
            }
        }
    }

    override fun <T> onRequestResult(requestCode: Int, resultCode: Int, result: Result<T>?) {
        // Responses with any other request code are ignored here and do not dismiss the loading
        // dialog.
        if (requestCode == 13149) {
            dismissLoadingDialog()
            // handleRequestResult decides from resultCode whether onSuccess runs; the cast relies
            // on this request code always carrying an Integral payload.
            handleRequestResult(resultCode, result as Result<Integral>, object : OnHandleResult<Integral>() {
                override fun onSuccess(result: Result<Integral>): Boolean {
                    var integral = result.data as Integral
                    tv_integral_num.text = "当前积分：" + integral.current_score
                    return true
                }

            })
        }
    }

    override fun getStatusBarColorResId(): Int {
        return R.drawable.bg_status_bar_white
    }

    override fun needChangeStatusBarColor(): Boolean {
        return true
    }

}
