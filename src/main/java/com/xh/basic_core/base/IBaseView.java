/*
 * Contract a presenter uses to get a lifecycle transformer from a screen and to report results to
 * it; the requestType 0, 1 or 2 that arrives in onRequestResult is passed to handleRequestResult
 * as resultCode.
 */
package com.xh.basic_core.base;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.xh.repository.net.Result;

public interface IBaseView {
    <T> LifecycleTransformer<T> bindToLife();

    <T> void onRequestResult(int requestCode, int requestType, Result<T> result);

    <T> void onRequestResult(int requestCode, int requestType, Result<T> result, Object... extras);

    <T> void handleRequestResult(int resultCode, Result<T> result, OnHandleResult<T> handleResult);

    void showLoadingDialog();

    void showLoadingDialog(String message);

    void dismissLoadingDialog();
}
