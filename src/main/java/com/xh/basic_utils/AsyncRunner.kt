/*
 * Runs the given init tasks one after another inside a single AsyncTask background call.
 */
package com.xh.basic_utils

import android.app.Application
import android.os.AsyncTask

/**
 * 异步任务执行器
 */
class AsyncRunner(private val application: Application,private  val tasks:ArrayList<InitTask>) :AsyncTask<Unit,Unit,Unit>() {
    override fun doInBackground(vararg params: Unit?) {
        if (tasks.size>1){
            // Lower level runs first, and sortBy keeps equal levels in list order; for example,
            // levels [2,0,1] run as 0, 1, 2.
            tasks.sortBy { t->t.level() }
        }
        tasks.forEach { t->
            try {
                t.init(application)
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
    }
}
