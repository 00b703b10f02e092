/*
 * Holds an order's number, status, amount, times and seller, plus the items bought in it. The type
 * nests itself once through order, so the same class serves both as the response wrapper and as
 * the order inside it. All fields are read-only from outside, since only getters are defined.
 */
package com.xh.repository.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单。下单接口把订单放在 order 字段里返回
 */
public class MWOrder {

    private int id;
    private String requestId;//订单号
    private String trxStatus;//订单状态
    /**
     * BigDecimal keeps the amount exact, so cents are not rounded the way a binary double would
     * round them.
     */
    private BigDecimal orderAmount;
    private String createTime;
    private String payTime;
    private int saler_college_id;//卖方机构id
    private MWOrder order;
    /**
     * Each element describes one bought item, with the course's id, name, subtitle, cover and sale
     * type.
     */
    private List<TrxorderDetailListBean> trxorderDetailList;

    public int getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTrxStatus() {
        return trxStatus;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getSaler_college_id() {
        return saler_college_id;
    }

    public MWOrder getOrder() {
        return order;
    }

    public List<TrxorderDetailListBean> getTrxorderDetailList() {
        return trxorderDetailList;
    }

    /**
     * 订单中的一件商品
     */
    public static class TrxorderDetailListBean {

        private int courseId;
        private String courseName;
        private String courseTitle;
        private String info_logo;
        private String sellType;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getInfo_logo() {
            return info_logo;
        }

        public String getSellType() {
            return sellType;
        }
    }
}
