/*
 * Hosts the main tabbed shell: four child fragments are handed, together with tab data, to
 * tablayout, which shows the selected one in fl_content. The tab at index 2, which holds
 * Study2Fragment, requires login. When UserHelper.doIfLogin fails for that tab, the listener moves
 * the selection back to lastPos. Every other tab is accepted without checks.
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

import kotlinx.android.synthetic.main.fragment_main.*

/**
 * 主页架构
 */
class MainFragment : BaseFragment<XHMain3Activty>() {

    private val mFragments = ArrayList<Fragment>()
    // Index of the last tab whose selection was accepted; it starts at 0 to match the initial tab
    // set at the end of initView.
    private var lastPos: Int = 0

    override fun initView(rootView: View?) {
        mFragments.add(Home2Fragment.create())
        mFragments.add(Course2Fragment.create())
        mFragments.add(Study2Fragment.create())
        mFragments.add(Mine2Fragment.create())
        // The position of each fragment in mFragments must line up with the tab order from
        // TabUtils.queryHome2Tab, because the same index selects both.
        tablayout.setTabData(TabUtils.queryHome2Tab(), childFragmentManager, R.id.fl_content, mFragments)
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 2) {
                    if (UserHelper.getInstance().doIfLogin(mContext)) {
                        lastPos = position
                    } else {
                        // Reverts the switch without touching lastPos; for example, tapping tab 2
                        // from tab 1 while logged out leaves tab 1 selected.
                        tablayout.currentTab = lastPos
                    }
                } else {
                    lastPos = position
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        // The starting tab is Home2Fragment, which agrees with lastPos's initial value of 0.
        tablayout.currentTab = 0
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_main
    }

    override fun updateViews(isRefresh: Boolean) {}

    companion object {
        fun create(): MainFragment {
            return MainFragment()
        }
    }
}
