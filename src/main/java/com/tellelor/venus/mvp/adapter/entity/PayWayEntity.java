/*
 * Describes a payment option as an icon id, a display name, a method code string and a checked
 * flag, and builds the option list. getWay and getHint build their labels by appending fixed
 * suffixes to name, so renaming an option changes both labels.
 */
package com.tellelor.venus.mvp.adapter.entity;

import com.tellelor.venus.R;

import java.util.ArrayList;
import java.util.List;

public class PayWayEntity {

    private int resId;
    private String name;
    private String payWay;
    private boolean isCheck = false;

    public PayWayEntity(int resId, String name, String payWay, boolean isCheck) {
        this.resId = resId;
        this.name = name;
        this.payWay = payWay;
        this.isCheck = isCheck;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getWay() {
        return name + "支付";
    }

    public String getHint() {
        return name + "安全支付";
    }

    /**
     * Returns a new list with a single option, WEIXIN, already checked, so a picker starts with a
     * selection without user input.
     */
    public static List<PayWayEntity> getPayWays() {
        List<PayWayEntity> list = new ArrayList<>();
        list.add(new PayWayEntity(R.drawable.ic_pay_wechat_logo, "微信", "WEIXIN", true));
        return list;
    }
}
