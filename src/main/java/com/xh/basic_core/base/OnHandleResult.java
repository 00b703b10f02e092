/*
 * Per-request handlers for handleRequestResult; onFail and onError return true to suppress the
 * default toast, and both return false unless overridden.
 */
package com.xh.basic_core.base;

import com.xh.repository.net.Result;

public abstract class OnHandleResult<T> {

    abstract public boolean onSuccess(Result<T> result);

    public boolean onFail(int code, String msg) {
        return false;
    }

    public boolean onError(Throwable t) {
        return false;
    }
}
