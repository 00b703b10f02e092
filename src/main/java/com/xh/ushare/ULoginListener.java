/*
 * Callbacks reporting a third-party login's start, success with a ULogin, error or cancellation.
 */
package com.xh.ushare;

/**
 * 第三方登录回调
 */
public interface ULoginListener {
    void onULStart();

    void onULComplete(ULogin login);

    void onULError(Throwable t);

    void onULCancel();
}
