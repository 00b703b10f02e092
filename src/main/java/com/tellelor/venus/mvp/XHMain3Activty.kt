/*
 * Hosts two stacked fragments in fl_main and shows one of them based on UserHelper's college id. A
 * zero id shows MainFragment, and any other id shows OrganizationsMainFragment. Both fragments
 * stay added, and switching only changes their visibility. The same choice is made again on each
 * LoginEvent. After the first layout, a chain of privacy dialogs runs: the main policy first, then
 * the children's policy, and AppInitService.start() is called only once both are accepted.
 */
package com.tellelor.venus.mvp

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tellelor.venus.R
import com.tellelor.venus.base.XHBaseActivity
import com.tellelor.venus.event.LoginEvent
import com.tellelor.venus.helper.UserHelper
import com.tellelor.venus.mvp.fragment.MainFragment
import com.tellelor.venus.mvp.fragment.OrganizationsMainFragment
import com.tellelor.venus.service.AppInitService
import com.tellelor.venus.widget.dialog.policy.PrivacyPolicyChildren1Dialog
import com.tellelor.venus.widget.dialog.policy.PrivacyPolicyChildren2Dialog
import com.tellelor.venus.widget.dialog.policy.PrivacyPolicyDialog
import com.tellelor.venus.widget.dialog.policy.PrivacyPolicyDisagreeAuthDialog
import org.greenrobot.eventbus.Subscribe

class XHMain3Activty:XHBaseActivity() {

    private val mFragmentManager: FragmentManager = supportFragmentManager
    /**
     * Used only for the first show/hide in initViews; each later switch opens its own transaction.
     */
    private lateinit var mTransaction: FragmentTransaction
    private lateinit var mMainFragment: MainFragment
    private lateinit var mOrganizationsMainFragment: OrganizationsMainFragment
    /**
     * College id read from UserHelper; 0 selects the ordinary-user page, and any other value
     * selects the organization page.
     */
    private var mCollegeId:Int = 0

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun needChangeStatusBarColor(): Boolean {
        return false
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mTransaction = mFragmentManager.beginTransaction()
        // Looking up by class-name tag reuses fragments the manager restored after recreation, so
        // a second copy is not added into fl_main.
        val mainFragemnt = mFragmentManager.findFragmentByTag(MainFragment::class.java.name)
        if (null == mainFragemnt) {
            mMainFragment = MainFragment.create()
            mTransaction.add(R.id.fl_main, mMainFragment, MainFragment::class.java.name)
        } else {
            mMainFragment = mainFragemnt as MainFragment
        }
        val mineOrganizationFrgment = mFragmentManager.findFragmentByTag(OrganizationsMainFragment::class.java.name)
        if (null == mineOrganizationFrgment) {
            mOrganizationsMainFragment = OrganizationsMainFragment.create()
            mTransaction.add(R.id.fl_main, mOrganizationsMainFragment, OrganizationsMainFragment::class.java.name)
        } else {
            mOrganizationsMainFragment = mineOrganizationFrgment as OrganizationsMainFragment
        }

        // For example, an id of 0 shows MainFragment and hides the organization page, while an id
        // of 7 does the reverse.
        mCollegeId = UserHelper.getInstance().userCollegeId
        if (mCollegeId==0){
            mTransaction.show(mMainFragment)
            mTransaction.hide(mOrganizationsMainFragment)
            mTransaction.commit()
        }else{
            mTransaction.show(mOrganizationsMainFragment)
            mTransaction.hide(mMainFragment)
            mTransaction.commit()
        }
        askPrivacyPolicy()
    }

    /**
     * 首次启动：隐私政策、儿童隐私保护，各自拒绝两次即退出；同意后才初始化SDK
     */
    private fun askPrivacyPolicy() {
        // Each stage allows one decline: declining the first dialog opens a follow-up dialog, and
        // declining that one finishes the activity. Accepting either dialog moves to the next
        // stage.
        PrivacyPolicyDialog.showIfFirst(this, object : PrivacyPolicyDialog.CompleteCallback {
            override fun onComplete() = askChildrenPolicy()
            override fun onExit() = PrivacyPolicyDisagreeAuthDialog.show(this@XHMain3Activty, object : PrivacyPolicyDisagreeAuthDialog.CompleteCallback {
                override fun onComplete() = askChildrenPolicy()
                override fun onExit() = finish()
            })
        })
    }

    /**
     * Reached only after the main policy is accepted, so AppInitService starts only after both
     * consents.
     */
    private fun askChildrenPolicy() {
        PrivacyPolicyChildren1Dialog.showIfFirst(this, object : PrivacyPolicyChildren1Dialog.CompleteCallback {
            override fun onComplete() = AppInitService.start()
            override fun onExit() = PrivacyPolicyChildren2Dialog.show(this@XHMain3Activty, object : PrivacyPolicyChildren2Dialog.CompleteCallback {
                override fun onComplete() = AppInitService.start()
                override fun onExit() = finish()
            })
        })
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_main3
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent){
        // The id is re-read on every LoginEvent, including the LoginEvent(false) posted on the
        // logout path, so after logout the page follows whatever id UserHelper then returns.
        mCollegeId = UserHelper.getInstance().userCollegeId
        if (mCollegeId==0){
            showMainFragment()
        }else{
            showOrganizationsMainFragment()
        }
    }

    /**
     * 显示普通用户页面
     */
    private fun showMainFragment() {
        var transaction = mFragmentManager.beginTransaction()

        transaction!!.show(mMainFragment)
        transaction!!.hide(mOrganizationsMainFragment)
        // commitAllowingStateLoss does not throw if the activity has already saved its state, so
        // an event arriving late still switches pages; the change may be lost on restore.
        transaction!!.commitAllowingStateLoss()
    }

    /**
     * 显示机构用户页面
     */
    private fun showOrganizationsMainFragment() {
        var transaction = mFragmentManager.beginTransaction()
        transaction!!.show(mOrganizationsMainFragment)
        transaction!!.hide(mMainFragment)
        transaction!!.commitAllowingStateLoss()
    }
}
