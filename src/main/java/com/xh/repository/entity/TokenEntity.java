/*
 * Wraps a single login token string and offers only a getter.
 */
package com.xh.repository.entity;

/**
 * 登录令牌
 */
public class TokenEntity {

    private String token;

    public String getToken() {
        return token;
    }
}
