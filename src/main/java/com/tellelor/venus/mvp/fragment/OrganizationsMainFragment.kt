/*
 * Same tabbed shell as the main layout but with three tabs: Home2Fragment, Study2Fragment and
 * Mine2Fragment, with no course tab. The tab data comes from TabUtils.queryHome2WithCollegeIdTab.
 * Because the course page is absent, the login-gated study tab sits at index 1 rather than 2. A
 * refused selection is undone by restoring lastPos.
 */
package com.tellelor.venus.mvp.fragment

import android.view.View

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.OnTabSelectListener
import com.xh.basic_core.base.BaseFragment
import com.tellelor.venus.R
import com.tellelor.venus.helper.UserHelper
import com.tellelor.venus.mvp.XHMain3Activty
import com.tellelor.venus.utils.tab.TabUtils

import kotlinx.android.synthetic.main.fragment_organizations_main.*

/**
 * 主页架构，特殊结构：带组织主页
 */
class OrganizationsMainFragment : BaseFragment<XHMain3Activty>() {

    private val mFragments = ArrayList<Fragment>()
    // Index of the last tab whose selection was accepted; 0 matches the initial tab chosen at the
    // end of initView.
    private var lastPos: Int = 0

    override fun initView(rootView: View?) {
        mFragments.add(Home2Fragment.create())
        mFragments.add(Study2Fragment.create())
        mFragments.add(Mine2Fragment.create())

        // With only three fragments, the tab data from TabUtils.queryHome2WithCollegeIdTab must
        // describe three tabs in the same order.
        tablayout.setTabData(TabUtils.queryHome2WithCollegeIdTab(), childFragmentManager, R.id.fl_content, mFragments)
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Index 1 is the Study2Fragment slot given the add order above; changing that
                // order requires moving this check too.
                if (position == 1) {
                    if (UserHelper.getInstance().doIfLogin(mContext)) {
                        lastPos = position
                    } else {
                        // Moves the selection back, for example from tab 1 to tab 2 when the user
                        // is not logged in and came from Mine2Fragment.
                        tablayout.currentTab = lastPos
                    }
                } else {
                    lastPos = position
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        tablayout.currentTab = 0
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_organizations_main
    }

    override fun updateViews(isRefresh: Boolean) {}

    companion object {
        fun create(): OrganizationsMainFragment {
            return OrganizationsMainFragment()
        }
    }
}
