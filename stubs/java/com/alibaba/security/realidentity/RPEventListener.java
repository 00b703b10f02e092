/* Stand-in for com.alibaba.security.realidentity.RPEventListener: told when the check ends. */
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String message);
}
