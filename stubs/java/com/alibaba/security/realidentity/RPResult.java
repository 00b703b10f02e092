/* Stand-in for com.alibaba.security.realidentity.RPResult: the outcome of a real-person check. */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL
}
