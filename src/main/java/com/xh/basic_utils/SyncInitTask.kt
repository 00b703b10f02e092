/*
 * Base for main-thread init tasks: level 0, main process only, empty name.
 */
package com.xh.basic_utils

abstract class SyncInitTask :InitTask {
    override fun asyncTaskName(): String = ""
    override fun onlyMainProcess(): Boolean = true
    override fun level(): Int = 0
    override fun sync(): Boolean = true
}
