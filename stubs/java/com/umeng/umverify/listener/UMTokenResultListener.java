/* Stand-in for com.umeng.umverify.listener.UMTokenResultListener: results as JSON that
 * UMTokenRet.fromJson reads. */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
