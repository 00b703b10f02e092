/*
 * Holds the token and request number returned for one real-person verification.
 */
package com.xh.repository.entity;

/**
 * 实人认证的令牌
 */
public class RealAuth {

    private String token;
    private String requestNo;

    public String getToken() {
        return token;
    }

    public String getRequestNo() {
        return requestNo;
    }
}
