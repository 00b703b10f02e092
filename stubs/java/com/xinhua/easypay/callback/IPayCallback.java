/* Stand-in for com.xinhua.easypay.callback.IPayCallback: the outcome of a payment. */
package com.xinhua.easypay.callback;

public interface IPayCallback {
    void success(String extInfo);

    void failed();

    void cancel();
}
