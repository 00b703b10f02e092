/*
 * Single-method callback that signals completion with no value.
 */
package com.xh.basic_utils.listener;

public interface SimpleListener {

    void onResult();
}
