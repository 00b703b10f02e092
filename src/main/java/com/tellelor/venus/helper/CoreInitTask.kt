/*
 * Runs as a synchronous level-0 init task in the main process only, registering a go-to-login
 * callback that logs out, posts LoginEvent(false) and passes its argument to
 * doIfLoginWithNotLogin.
 */
package com.tellelor.venus.helper

import android.app.Application
import com.xh.basic_core.helper.CoreInit
import com.xh.basic_utils.SyncInitTask
import com.tellelor.venus.event.LoginEvent

class CoreInitTask : SyncInitTask() {
    override fun init(application: Application) {
        CoreInit.getInstance().setOnGoLoginCallback {
            UserHelper.getInstance().logout()
            LoginEvent(false).post()
            UserHelper.getInstance().doIfLoginWithNotLogin(it, true)
        }
    }

    override fun level(): Int = 0

    override fun onlyMainProcess(): Boolean = true
}
