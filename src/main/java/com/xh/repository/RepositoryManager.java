/*
 * Integer codes grouped by feature. There is one cache code and three outcome codes. The rest are
 * request codes for upload, user account, home and course lists, messages, orders, live, study,
 * identity checks, points and organisation binding. The request codes fall into blocks starting at
 * 4369, 8738 and 13107, and within a block they mostly rise by one. Being compile-time constants,
 * they are copied into any code that uses them, so a changed value takes effect only where that
 * code is recompiled.
 */
package com.xh.repository;

public class RepositoryManager {

    /**
     * No other constant here equals 4488, so this value never coincides with a request or outcome
     * code.
     */
    public static final int APP_CACHE = 4488;

    /**
     * Outcome codes 0, 1 and 2 form their own small set; every request code below is above 4000,
     * so the two sets never overlap.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_ERROR = 2;

    //通用
    public static final int NET_UPLOAD_IMG = 4369;
    /**
     * The general block runs 4369 to 4372 with no gaps.
     */
    public static final int NET_CONTACT = 4370;

    /**
     * Sits between contact and the action record at 4372, keeping the general block consecutive.
     */
    public static final int NET_SYS_FEEDBACK = 4371;
    //操作记录上报
    public static final int NET_USER_ACTION_RECORD = 4372;

    //用户信息
    public static final int NET_USER_MSG_SIGN = 4385;
    /**
     * The user block runs 4385 to 4404 in steps of one, each value used once.
     */
    public static final int NET_USER_GET_CODE = 4386;
    public static final int NET_USER_LOGIN = 4387;
    public static final int NET_USER_REGISTER = 4388;
    public static final int NET_USER_CHANGE_PWD = 4389;
    public static final int NET_USER_RESET_PWD = 4390;
    public static final int NET_USER_PROFILE = 4391;
    public static final int NET_USER_INFO = 4392;
    public static final int NET_USER_LOGIN_PWD = 4393;
    public static final int NET_USER_THIRD_LOGIN = 4394;
    public static final int NET_USER_THIRD_BINDING = 4395;
    public static final int NET_USER_SET_PWD = 4396;
    public static final int NET_USER_QUERY_THIRD_BINDING = 4397;
    public static final int NET_USER_ADD_BINGDING = 4398;
    public static final int NET_USER_REMOVE_BINGDING = 4399;
    public static final int NET_USER_REMOVE_BINGDING_PHONE = 4400;
    public static final int NET_USER_UPDATE_BINGDING_PHONE = 4401;
    public static final int NET_USER_UPDATE_IMG = 4402;
    public static final int NET_USER_UPDATE_INFO = 4403;
    /**
     * Last user code; the values after 4404 up to the home block at 8738 are unused here.
     */
    public static final int NET_USER_UPDATE_AVATAR = 4404;

    //首页
    public static final int NET_HOME_BANNER = 8738;
    /**
     * Has the same value as NET_HOME_BANNER (8738). A switch cannot list both as separate cases,
     * and code keyed on the number treats them as one.
     */
    public static final int NET_HOME_RECOMMEND_ZERO_LIST = 8738;
    public static final int NET_HOME_RECOMMEND_FIRST_LIST = 8739;
    public static final int NET_HOME_RECOMMEND_SECOND_LIST = 8740;
    public static final int NET_HOME_LIVE_LIST = 8741;
    public static final int NET_HOME_MULTIPLE_LIST = 8742;
    public static final int NET_HOME_TAB = 8743;
    /**
     * The home block continues without gaps into the classification codes starting at 8745.
     */
    public static final int NET_HOME_TAB_MODULE_CHANGE_LIST = 8744;

    //分类列表
    public static final int NET_HOME_CLASSIFY_H_LIST = 8745;
    /**
     * Classification and list codes keep counting upward in one run from 8745 through
     * NET_LIVE_INFO at 8772.
     */
    public static final int NET_SUBJECT_COURSE_LIST = 8746;
    //二级分类
    public static final int NET_SON_SUBJECT_LIST = 8747;
    //一级分类
    public static final int NET_COURSE_CLASSIFT = 8748;

    /**
     * Follows 8748 directly; the numbering does not follow the comment groupings around it.
     */
    public static final int NET_RECORD_LIST = 8749;
    //我的收藏- 课程删除
    public static final int NET_COLLECTION_DELETE = 8750;
    //搜索结果
    public static final int NET_HOME_SEARCH_RESULT = 8751;
    //所有搜索列表，关键词
    public static final int NET_HOME_HOT_LIST = 8752;
    // 搜索列表
    public static final int NET_SEARCH_LIST = 8753;

    //系统消息
    public static final int NET_SYS_MESSEGE = 8754;
    //回复消息
    public static final int NET_REPLY_MESSEGE = 8755;

    //回复消息详情
    public static final int NET_REPLY_MESSEGE_DETAILS = 8756;

    //课程评论点赞
    public static final int NET_COURSE_COMMENT_PRIASE = 8757;

    //发表或回复文章评论
    public static final int NET_ARTICLE_ADD_COMMENT = 8758;
    //创建课程评论
    public static final int NET_COURSE_CREAT_COMMENT = 8759;
    //订单列表
    public static final int NET_ORDER_LIST = 8760;
    //订单信息
    public static final int NET_ORDER_INFO = 8761;
    //订单取消
    public static final int NET_ORDER_CANCEL = 8762;
    //微信下单
    public static final int NET_PAY_UNIFIED_ORDER = 8763;
    //课程详情章节
    public static final int NET_COURSE_INFO_CHAPTERS = 8764;
    //课程详情
    public static final int NET_COURSE_INFO = 8765;
    //添加课程收藏
    public static final int NET_COURSE_ADD_FAV = 8766;
    //取消课程收藏
    public static final int NET_COURSE_CANCEL_FAV = 8767;
    //课程机构信息
    public static final int NET_COLLEGE_INFO = 8768;
    //课程免费的试听章节
    public static final int NET_COURSE_FREE_CHAPTERS = 8769;
    //免费的创建订单
    public static final int NET_ORDER_CCREATE_FREE = 8770;
    //创建订单
    public static final int NET_ORDER_CCREATE_PAY = 8771;

    //直播间
    public static final int NET_LIVE_INFO = 8772;
    /**
     * The third block starts here, while NET_LIVE_INFO above stays at 8772. Later values rise to
     * 13152 but skip 13114–13119 and 13130–13135, and NET_COURSE_NOTES_LIST (13127) is declared
     * after 13128. The next free value is therefore not simply the last one plus one.
     */
    public static final int NET_LIVE_BANNER = 13107;
    /**
     * Directly follows the banner code, so the two live list codes are adjacent.
     */
    public static final int NET_LIVE_LIST=13108;

    //我的
    //我的学习
    public static final int NET_My_COURSE_LIST = 13109;

    //课程评论列表、课程讨论课程话题列表
    public static final int NET_COURSE_COMMENT_LIST = 13110;
    //发表或回复课程评论
    public static final int NET_COURSE_ADD_COMMENT = 13111;
    //评论回复列表
    public static final int NET_COURSE_COMMENT_CHILD_LIST = 13112;
    //评论详情
    public static final int NET_COURSE_COMMENT_DETAIL = 13113;

    //回放播放
    public static final int NET_VIDEO_COURSE_ADD_WATCH = 13120;
    //直播回放播放凭证
    public static final int NET_LIVE_PLAY_AUTH = 13121;

    //问题列表
    public static final int NET_COURSE_QUESTION_LIST = 13122;
    //问题回复列表
    public static final int NET_COURSE_QUESTION_CHILD_LIST = 13123;
    //问题回复详情
    public static final int NET_COURSE_QUESTION_DETAIL = 13124;

    //更新课程相关图片地址
    public static final int NET_UPDATE_COURSE_IMG = 13125;
    //创建问题
    public static final int NET_COURSE_QUESTION_CREATE = 13126;
    //笔记创建
    public static final int NET_COURSE_NOTES_CREATE = 13128;
    //笔记列表
    public static final int NET_COURSE_NOTES_LIST = 13127;
    //作业/试卷创建
    public static final int NET_COURSE_WORK_CREATE = 13129;

    //继续播放
    public static final int NET_LIVE_RECENTLY = 13136;
    //我的作业，分页
    public static final int NET_MY_HOMEWORK = 13137;
    //我的笔记，分页
    public static final int NET_MY_NOTES = 13138;
    //我的提问，分页
    public static final int NET_MY_QUESTION = 13139;
    //删除笔记
    public static final int NET_COURSE_NOTE_DEL = 13140;
    //删除问题
    public static final int NET_COURSE_QUESTION_DEL = 13141;

    //course
    //获取作业详情
    public static final int NET_COURSE_HOMEWORK_DETAIL = 13142;
    //查看作业是否提交
    public static final int NET_COURSE_HOMEWORK_IS_SUBMIT = 13143;

    //个人认证
    public static final int NET_AUTH_REAL_TOKEN = 13144;
    /**
     * The four identity check codes run 13144 to 13147 in a row.
     */
    public static final int NET_AUTH_FACE_TOKEN = 13145;
    /**
     * Two result codes follow the two token codes, one for each check.
     */
    public static final int NET_AUTH_REAL_RESULT = 13146;
    /**
     * Ends the identity block; the outside play address code takes 13148 next.
     */
    public static final int NET_AUTH_FACE_RESULT = 13147;
    //课程外链播放地址
    public static final int NET_COURSE_OUT_PLAY_URL = 13148;

    //积分
    //用户积分详情
    public static final int NET_USER_INTEGRAL_INFO = 13149;
    //获取更多行为
    public static final int NET_USER_INTEGRAL_ACTION = 13150;
    //积分记录
    public static final int NET_USER_INTEGRAL_RECORD = 13151;

    //机构号绑定
    public static final int NET_COLLEGE_INFO_BIND = 13152;

}
