package com.xh.basic_core.base;

import com.xh.repository.net.Result;

public interface OnHandleResult<T> {

    boolean onSuccess(Result<T> result);

    /**
     * Return true to mark the failure handled and skip the default toast. The default false keeps
     * the toast.
     */
    default boolean onFail(int code, String msg) {
        return false;
    }

    default boolean onError(Throwable t) {
        return false;
    }
}
