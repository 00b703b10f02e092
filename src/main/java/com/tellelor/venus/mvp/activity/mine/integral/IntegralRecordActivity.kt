/*
 * Builds a four-page pager of IntegralRecordListFragment instances, one per time range key, and
 * binds it to the stl_integral tab strip. The tab titles are matched to the pages by index.
 * Because the off-screen limit equals the page count, once a page is created it stays alive while
 * the user switches tabs.
 */
package com.tellelor.venus.mvp.activity.mine.integral

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.tellelor.venus.R
import com.tellelor.venus.base.XHBaseActivity
import com.tellelor.venus.helper.CommonViewPagerAdapter
import com.tellelor.venus.mvp.fragment.mine.integral.IntegralRecordListFragment

import kotlinx.android.synthetic.main.activity_integral_record.*

class IntegralRecordActivity : XHBaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {
        setToolbarAndTitle("积分记录")
        val list = ArrayList<Fragment>()
        // Page order must match the title array passed to setViewPager, so adding or reordering a
        // range means changing both lists together.
        list.add(IntegralRecordListFragment.start("today"))
        list.add(IntegralRecordListFragment.start("7days"))
        list.add(IntegralRecordListFragment.start("30days"))
        list.add(IntegralRecordListFragment.start("all"))
        // With 4 pages and a limit of 4, every other page is within the off-screen limit, so
        // swiping between tabs never destroys a page.
        vp.offscreenPageLimit = list.size
        vp.adapter = CommonViewPagerAdapter(supportFragmentManager, list)
        stl_integral.setViewPager(vp, arrayOf("今天", "一周内", "一月内", "更早"))
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_integral_record
    }

    override fun getStatusBarColorResId(): Int {
        return R.drawable.bg_status_bar_white
    }

    override fun needChangeStatusBarColor(): Boolean {
        return true
    }
}
