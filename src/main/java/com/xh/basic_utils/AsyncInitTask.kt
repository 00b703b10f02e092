/*
 * Base for background init tasks: level 0, main process only, named by toString().
 */
package com.xh.basic_utils

abstract class AsyncInitTask :InitTask {

    override fun asyncTaskName(): String = this.toString()

    override fun onlyMainProcess(): Boolean = true

    override fun level(): Int = 0

    override fun sync(): Boolean = false
}
