/*
 * Holds a user's profile, account state and the institutions the user registered with and is bound
 * to. It implements Serializable, so the whole object can be stored or passed at once. Only
 * customerkey and the four institution fields have setters, so those are the only values that can
 * be changed locally after loading.
 */
package com.xh.repository.entity;

import java.io.Serializable;

/**
 * 用户。登录和用户信息接口把真正的用户资料放在 userExpandDto 里
 */
public class User implements Serializable {

    /**
     * The UID is fixed, so a stored User still deserializes when the field set differs. Fields
     * missing from the stream stay at their defaults.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String showname;
    private String nickname;
    private String realname;
    private String avatar;
    private String mobile;
    private int gender;//1 男
    private String birthday;
    private int height;
    private String idNumber;
    private String userInfo;//个性签名
    private String customerkey;
    private int isavalible;//0 账号可用
    private int college_id;//注册机构id
    private String college_name;
    private int bind_college_id;//绑定机构id
    private String bindCollegeName;
    /**
     * The nested User is serialized along with the outer one, since both are Serializable.
     */
    private User userExpandDto;

    public int getId() {
        return id;
    }

    public String getShowname() {
        return showname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getCustomerkey() {
        return customerkey;
    }

    public void setCustomerkey(String customerkey) {
        this.customerkey = customerkey;
    }

    public int getIsavalible() {
        return isavalible;
    }

    public int getCollege_id() {
        return college_id;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public int getBind_college_id() {
        return bind_college_id;
    }

    public void setBind_college_id(int bind_college_id) {
        this.bind_college_id = bind_college_id;
    }

    public String getBindCollegeName() {
        return bindCollegeName;
    }

    public void setBindCollegeName(String bindCollegeName) {
        this.bindCollegeName = bindCollegeName;
    }

    public User getUserExpandDto() {
        return userExpandDto;
    }
}
