/*
 * Forwards a payment request to PayModel, tagging the callback with a number and the pay type.
 */
package com.tellelor.venus.mvp.presenter;

import com.xh.basic_core.base.BasePresenter;
import com.xh.basic_core.base.IBaseView;
import com.tellelor.venus.mvp.model.PayModel;

public class PayPresenter extends BasePresenter<PayModel> {
    public PayPresenter(IBaseView baseView, PayModel model) {
        super(baseView, model);
    }

    public void requestUnifiedOrder(int userId, int orderId, String payType) {
        // payType is both sent to the server and handed to onResult alongside 8763.
        mModel.payOrderWithSign(userId, orderId, payType, onResult(8763, payType), this.bindToLife());
    }
}
