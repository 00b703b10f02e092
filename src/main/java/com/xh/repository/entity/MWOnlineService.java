/*
 * Holds the customer-service contact channels. Only the phone number can be changed after loading,
 * through setShouji.
 */
package com.xh.repository.entity;

/**
 * 在线客服联系方式
 */
public class MWOnlineService {

    private String qq;
    private String weixin;//公众号
    private String weibo;
    private String shouji;//电话

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getShouji() {
        return shouji;
    }

    public void setShouji(String shouji) {
        this.shouji = shouji;
    }
}
