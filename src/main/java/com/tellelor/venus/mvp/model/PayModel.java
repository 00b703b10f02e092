/*
 * Sends one payment-signing request through the shared service. The request is composed with the
 * caller's lifecycle transformer, and the OrderSign result is delivered to the caller's callback.
 */
package com.tellelor.venus.mvp.model;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.xh.basic_core.base.BaseModel;
import com.xh.basic_core.base.BasePresenter;
import com.xh.repository.net.IXHApi;
import com.xh.repository.net.Result;
import com.tellelor.venus.net.RetrofitService;
import com.xinhua.easypay.base.OrderSign;

public class PayModel extends BaseModel {
    protected IXHApi mMWService = RetrofitService.getAppService();

    public void payOrderWithSign(int userId, int orderId, String payType, BasePresenter.OnResult<OrderSign> onResult, LifecycleTransformer<Result<OrderSign>> lifecycle) {
        // userId, orderId and payType are forwarded unchanged, with no local checks.
        mMWService.payOrderWithSign(userId, orderId, payType)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }
}
