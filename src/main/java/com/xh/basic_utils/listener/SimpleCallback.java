/*
 * Single-method callback that hands over one result of type E.
 */
package com.xh.basic_utils.listener;

public interface SimpleCallback <E>{
    void onResult(E data);
}
