/*
 * Contract each startup task fills in: where it runs, its name, process scope, ordering level and
 * the init work itself.
 */
package com.xh.basic_utils

import android.app.Application

interface InitTask {
    /**
     * 是否在主线程执行
     */
    fun sync():Boolean

    /**
     * 名字
     */
    fun asyncTaskName():String
    /**
     * 是否应该在主进程中执行
     */
    fun onlyMainProcess():Boolean

    /**
     * 优先级 数字 越小优先级越高
     */
    fun level():Int

    /**
     * 初始化
     */
    fun init(application: Application)
}
