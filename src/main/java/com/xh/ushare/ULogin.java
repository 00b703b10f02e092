/*
 * Immutable holder for the id, union id, display name and avatar address returned by a third-party
 * login. All four values are set once in the constructor and have getters only.
 */
package com.xh.ushare;

/**
 * 第三方登录返回的用户信息
 */
public class ULogin {
    private String uid;
    private String unionid;
    private String name;
    private String iconurl;

    public ULogin(String uid, String unionid, String name, String iconurl) {
        this.uid = uid;
        this.unionid = unionid;
        this.name = name;
        this.iconurl = iconurl;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getName() {
        return name;
    }

    public String getIconurl() {
        return iconurl;
    }
}
