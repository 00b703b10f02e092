/*
 * Null-tolerant visibility shortcuts for views; on a null receiver, each call does nothing.
 */
package com.xh.basic_utils.ext

import android.view.View

fun View?.visible(){
    if(this!=null)
        visibility = View.VISIBLE
}

fun View?.gone(){
    if(this!=null)
        visibility = View.GONE
}

fun View?.invisible(){
    if(this!=null)
        visibility = View.INVISIBLE
}
