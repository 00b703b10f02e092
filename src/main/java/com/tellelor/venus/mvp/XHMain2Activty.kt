/*
 * Builds a main screen with a four-tab bar. The tab entries come from TabUtils.queryHome2Tab, and
 * the tab layout swaps the fragments into fl_content. The tab listener opens the third tab only
 * when UserHelper reports a login; otherwise it moves the bar back to the last allowed tab, which
 * is kept in lastPos. The activity registers on the event bus, but its LoginEvent handler does
 * nothing.
 */
package com.tellelor.venus.mvp

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tellelor.venus.R
import com.tellelor.venus.base.XHBaseActivity
import com.tellelor.venus.event.LoginEvent
import com.tellelor.venus.helper.UserHelper
import com.tellelor.venus.mvp.fragment.Course2Fragment
import com.tellelor.venus.mvp.fragment.Home2Fragment
import com.tellelor.venus.mvp.fragment.Mine2Fragment
import com.tellelor.venus.mvp.fragment.Study2Fragment
import com.tellelor.venus.utils.tab.TabUtils
import org.greenrobot.eventbus.Subscribe

class XHMain2Activty:XHBaseActivity() {

    private val mFragments = ArrayList<Fragment>()
    /**
     * Index of the last tab the user was allowed onto. It starts at 0 and is the target when a
     * selection of the gated tab is refused.
     */
    private  var lastPos:Int = 0
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun needChangeStatusBarColor(): Boolean {
        return false
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The order here has to line up with the tab entries, because the tab layout pairs them by
        // index. Index 2 is the tab the listener gates.
        mFragments.add(Home2Fragment.create())
        mFragments.add(Course2Fragment.create())
        mFragments.add(Study2Fragment.create())
        mFragments.add(Mine2Fragment.create())
        findViewById<CommonTabLayout>(R.id.tablayout).setTabData(TabUtils.queryHome2Tab() as java.util.ArrayList<CustomTabEntity>?, this, R.id.fl_content, mFragments)
        findViewById<CommonTabLayout>(R.id.tablayout).setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Only index 2 needs a login. For example, from tab 1 a refused tap on tab 2
                // resets currentTab to 1, and lastPos stays 1.
                if (position==2){
                    if (UserHelper.getInstance().doIfLogin(this@XHMain2Activty)){
                        lastPos = position
                    }else{
                        findViewById<CommonTabLayout>(R.id.tablayout).currentTab = lastPos
                    }
                }else{
                    lastPos = position
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        findViewById<CommonTabLayout>(R.id.tablayout).currentTab = 0
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_main2
    }

    /**
     * Receives LoginEvent posts but takes no action, so a login change does not rebuild the tabs.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent){
    }
}
