/*
 * Holds the server base address and the H5 page addresses built from it, all computed once when
 * the class loads. Addresses with %s placeholders are filled with String.format, taking arguments
 * in the order given in each comment; for example, String.format(SHARE_APP_COURSE, id) fills the
 * single id. The private constructor prevents instances.
 */
package com.xh.basic;

/**
 * 服务器地址与 H5 页面地址，带 %s 的地址用 String.format 填参数
 */
public class Config {

    /**
     * 接口与图片的服务器地址，以 '/' 结尾，可用系统属性 venus.server 指定
     */
    public static final String BASE_URL = System.getProperty("venus.server", "http://localhost:8765/");

    /**
     * Every H5 address starts from BASE_URL and relies on its trailing '/'. A change to the system
     * property moves all pages, but only if it is set before Config is first loaded.
     */
    private static final String H5_URL = BASE_URL + "h5/";

    // 用户协议
    public static final String WEB_APP_USER_AGREEMENT = H5_URL + "agreement/user.html";
    // 隐私政策
    public static final String WEB_APP_PRIVACY_POLICY = H5_URL + "agreement/privacy.html";
    // 儿童隐私保护规则
    public static final String WEB_APP_CHILDREN_PROTECT = H5_URL + "agreement/children.html";
    // 购买协议
    public static final String WEB_APP_PAYMENT = H5_URL + "agreement/payment.html";
    // 结业证书：用户id、customerkey、课程id
    public static final String WEB_APP_GRADUATION = H5_URL + "graduation.html?userId=%s&customerkey=%s&courseId=%s";
    // 我的考试：用户id、token
    public static final String WEB_APP_EXAM_LIST = H5_URL + "exam/list.html?userId=%s&token=%s";
    // 我的证书：用户id、token
    public static final String WEB_APP_CERTIFICATE_LIST = H5_URL + "certificate/list.html?userId=%s&token=%s";
    // 考试报名：考试id、checkGradeId、token、机构id
    public static final String WEB_APP_EXAM_REGISTRATION = H5_URL + "exam/registration.html?examId=%s&checkGradeId=%s&token=%s&collegeId=%s";

    // 分享 APP
    public static final String SHARE_APP_URL = H5_URL + "share/app.html";
    // 分享课程：课程id
    public static final String SHARE_APP_COURSE = H5_URL + "share/course.html?id=%s";
    // 分享文章：文章id
    public static final String SHARE_APP_ARTICEL = H5_URL + "share/article.html?id=%s";
    // 分享话题：话题id
    public static final String SHARE_APP_TOPIC = H5_URL + "share/topic.html?id=%s";
    // 分享直播中：频道id
    public static final String SHARE_APP_LIVEING = H5_URL + "share/living.html?channelId=%s";
    // 分享直播回放：课程id
    public static final String SHARE_APP_LIVE = H5_URL + "share/live.html?id=%s";

    private Config() {
    }
}
