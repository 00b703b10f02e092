package com.xh.repository.net;

import com.google.gson.JsonObject;
import com.xh.repository.entity.CollegeEntity;
import com.xh.repository.entity.CourseClassifyEntity;
import com.xh.repository.entity.Integral;
import com.xh.repository.entity.LiveEntity;
import com.xh.repository.entity.MWBinding;
import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWCourseVideo;
import com.xh.repository.entity.MWOnlineService;
import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.MWTab;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.xh.repository.entity.RealAuth;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataCourseChaptersPageEntity;
import com.xh.repository.entity.data.DataIntegralRecordEntity;
import com.xh.repository.entity.data.DataMWBannerEntity;
import com.xh.repository.entity.data.DataMWCommentPageEntity;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.entity.data.DataMWHomeWorkPageEntity;
import com.xh.repository.entity.data.DataMWNotesPageEntity;
import com.xh.repository.entity.data.DataMWOrderPageEntity;
import com.xh.repository.entity.data.DataMWQuestionPageEntity;
import com.xh.repository.entity.data.DataMWSysMessegePageEntity;
import com.xh.repository.entity.data.DataReplyMessegeDetails;
import com.xh.repository.entity.data.DataSearchResultEntity;
import com.xh.repository.entity.data.DataUserEntity;
import com.xinhua.easypay.base.OrderSign;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IXHApi {

    /**
     * 登录
     *
     * @param account   账号
     * @param password  密码
     */
    @FormUrlEncoded
    @POST("/app/login")
    Flowable<Result<DataUserEntity>> loginWithPwd(@Field("account") String account,
                                                  @Field("userPassword") String password,
                                                  @Field("channel") String channel);

    /**
     * 第三方登录获取accessToken
     */
    @GET("/app/appLoginReturn")
    Flowable<Result<JsonObject>> thirdLogin(@Query("appId") String appId,
                                            @Query("unionid") String unionId,
                                            @Query("appType") String appType,
                                            @Query("cusName") String cusName,
                                            @Query("channel") String channel);

    /**
     * 三方绑定登录
     *
     * @param mobile       手机号码
     * @param mobileCode   手机验证码
     * @param appId        授权appId
     * @param unionId      授权unionId
     * @param appType      第三方授权类型 1:wx;2:qq;3:wb
     * @param photo        微信模式下传用户地址
     * @param nickname     微信模式下传用户昵称
     */
    @GET("/app/loginBinding3")
    Flowable<Result<DataUserEntity>> loginBinding(@Query("mobile") String mobile,
                                                  @Query("mobileCode") String mobileCode,
                                                  @Query("cusName") String nickname,
                                                  @Query("appId") String appId,
                                                  @Query("unionid") String unionId,
                                                  @Query("appType") String appType,
                                                  @Query("photo") String photo,
                                                  @Query("channel") String channel);

    /**
     * 查询手机号验签
     *
     * @param type 验签类型:1登录，2绑定手机号
     * @param mobile 手机号
     */
    @GET("/app/getMobileKey")
    Flowable<Result<String>> querySign(@Query("mobileType") String type,
                                       @Query("mobile") String mobile);

    /**
     * 获取手机验证码
     *
     * @param sendType   1 注册登录 2 忘记密码  3 绑定手机
     * @param mobile     手机号码
     * @param mobileType 验签类型:1登录，2绑定手机号
     * @param sign       手机验签
     */
    @GET("/app/sendMobileMessage")
    Flowable<Result<String>> queryPhoneCode(@Query("sendType") String sendType,
                                            @Query("mobile") String mobile,
                                            @Query("mobileType") String mobileType,
                                            @Query("sgin") String sign);

    /**
     * 根据手机号登录或注册
     *
     * @param collegeId 学院Id
     * @param mobile    手机号码
     * @param vercode   手机验证码
     * @param regType   注册方式  01 注册 02 绑定手机号码 03 第三方登录绑定手机
     */
    @GET("/app/registerorlogin")
    Flowable<Result<DataUserEntity>> login(@Query("college_id") int collegeId,
                                           @Query("mobile") String mobile,
                                           @Query("code") String vercode,
                                           @Query("regType") String regType,
                                           @Query("channel") String channel);

    /**
     * 认证登录
     *
     * @param collegeId 所属学院
     * @param token     令牌
     */
    @GET("/app/uVerifylogin")
    Flowable<Result<DataUserEntity>> authLogin(@Query("college_id") int collegeId,
                                               @Query("token") String token,
                                               @Query("channel") String channel);
    /**
     * 我的课程列表
     *
     * @param uid         用户ID
     * @param currentPage 页码
     */
    @GET("/app/uc/course")
    Flowable<Result<DataMWCoursePageEntity>> queryMyCourse(@Query("user_id") int uid,
                                                           @Query("currentPage") Integer currentPage);

    /**
     * 直播列表
     *
     * @param collegeId   所属学院
     * @param currentPage 页码
     * @param status      课程状态 -1：未开始 1：直播中 2：已结束
     * @return 列表
     */
    @GET("/app/live/list")
    Flowable<Result<DataMWCoursePageEntity>> queryLiveList(@Query("college_id") int collegeId,
                                                           @Query("page.currentPage") int currentPage,
                                                           @Query("queryCourse.status") int status);

    /**
     * 直播Banner
     *
     * @param collegeId 所属学院
     * @return 列表
     */
    @GET("/app/live/banner2")
    Flowable<Result<DataMWBannerEntity>> queryLiveBanner(@Query("college_id") int collegeId);

    /**
     * 学院课程列表
     *
     * @param collegeId        学院ID
     * @param currentPage      页码
     * @param collegeProTypeId 课程标签ID
     * @param subject          子课程标签ID
     * @return 列表
     */
    @GET("/app/college/courseList")
    Flowable<Result<DataMWCoursePageEntity>> querySubjectCourse(@Query("collegeId") int collegeId,
                                                                @Query("college_pro_type") String collegeProTypeId,
                                                                @Query("subjectId") Integer subject,
                                                                @Query("page.currentPage") int currentPage,
                                                                @Query("page.pageSize") int pageSize);

    /**
     * 课程标签
     *
     * @return 列表
     */
    @GET("/app/collegeProTypeList")
    Flowable<Result<List<CourseClassifyEntity>>> queryCourseClassify();

    /**
     * 获取子标签
     *
     * @param collegeProTypeId 所属父标签ID
     * @return 列表
     */
    @GET("/app/querySubjectByCollegeProType")
    Flowable<Result<List<CourseClassifyEntity>>> querySonSubject(@Query("collegeProType") String collegeProTypeId);

    /**
     * 首页Banner
     *
     * @return 列表
     */
    @GET("/app/index/banner")
    Flowable<Result<DataMWBannerEntity>> queryHomeBanner(@Query("college_id") int collegeId);

    /**
     * 学院课程大项对应列表
     *
     * @return 列表
     */
    @GET("/app/college/websiteCourseList")
    Flowable<Result<List<MWTab>>> queryVideoClassifyWithCollege(@Query("collegeId") int id);

    /**
     * 首页精品推荐
     *
     * @param collegeId        学院ID
     * @param websiteCourseId  子课程标签ID
     * @param currentPage      页码
     * @param pageSize         页面大小
     * @param reqChanle        IOS还是Android
     * @return 列表
     */
    @GET("/app/college/courseList")
    Flowable<Result<DataMWCoursePageEntity>> queryHomeRecommendList(@Query("collegeId") int collegeId,
                                                                    @Query("websiteCourseId") int websiteCourseId,
                                                                    @Query("page.currentPage") Integer currentPage,
                                                                    @Query("page.pageSize") Integer pageSize,
                                                                    @Query("reqChanle") String reqChanle);

    /**
     * 首页最热列表
     *
     * @return 列表
     */
    @GET("/app/index/course/1")
    Flowable<Result<List<MWCourse>>> queryHomeHotList();

    /**
     * 最近直播
     *
     * @param uid 用户Id
     * @return 列表
     */
    @GET("/app/uc/nearLive")
    Flowable<Result<DataMWBannerEntity>> queryLiveRecently(@Query("user_id") int uid);

    /**
     * 历史播放
     *
     * @param uid         用户Id
     * @param currentPage 页码
     * @return 列表
     */
    @GET("/app/uc/study")
    Flowable<Result<DataMWCoursePageEntity>> queryHistoryPlayWithUid(@Query("user_id") int uid,
                                                                     @Query("page.currentPage") int currentPage);

    /**
     * 收藏课程
     *
     * @param uid         用户Id
     * @param currentPage 页码
     * @return 列表
     */
    @GET("/app/uc/fav")
    Flowable<Result<DataMWCoursePageEntity>> queryCollectVideosWithUid(@Query("user_id") int uid,
                                                                       @Query("page.currentPage") int currentPage);

    /**
     * 删除收藏
     *
     * @param id 逗号分隔的id
     */
    @GET("/app/collection/del")
    Flowable<Result<String>> deletFavPlayWithIds(@Query("ids") String id);

    /**
     * 收藏课程
     *
     * @param uid      用户id
     * @param courseId 课程id
     */
    @GET("/app/collection/add")
    Flowable<Result<String>> addFav(@Query("userId") int uid,
                                    @Query("courseId") int courseId);

    /**
     * 取消收藏课程
     *
     * @param uid      用户id
     * @param courseId 课程id
     */
    @GET("/app/collection/cleanFavorites")
    Flowable<Result<String>> cancelFav(@Query("userId") int uid,
                                       @Query("courseId") int courseId);

    /**
     * 删除历史播放
     *
     * @param id 逗号分隔的id
     */
    @GET("/app/studyHistory/del")
    Flowable<Result<String>> deletHistoryPlayWithIds(@Query("ids") String id);

    /**
     * 搜索
     *
     * @param content   搜索内容
     * @param collegeId 所属学校
     */
    @GET("/app/search/result")
    Flowable<Result<DataSearchResultEntity>> querySearchWithContent(@Query("content") String content,
                                                                    @Query("college_id") int collegeId);

    /**
     * 查询单个课程信息
     *
     * @param uid      用户id
     * @param courseid 课程id
     * @param collegeId 学院ID
     * @param reqChanle IOS还是Android
     */
    @GET("/app/valueadded/courseinfo")
    Flowable<Result<MWCourse>> queryCourseInfo(@Query("userid") int uid,
                                               @Query("courseid") int courseid,
                                               @Query("collegeId") int collegeId,
                                               @Query("reqChanle") String reqChanle);

    /**
     * 免费课程信息
     *
     * @param courseid 课程id
     */
    @GET("/app/valueadded/freeKpointList")
    Flowable<Result<List<MWVideoCourseKpoint>>> queryFreeCourse(@Query("courseId") int courseid);

    /**
     * 查询评论列表
     *
     * @param uid        用户id
     * @param courseid   课程id
     * @param currResult 起始数量
     * @param pageSize   返回数量
     */
    @GET("/app/course/comment/list")
    Flowable<Result<DataMWCommentPageEntity>> queryCourseCommentList(@Query("userid") int uid,
                                                                     @Query("courseId") int courseid,
                                                                     @Query("page.currentPage") int currResult,
                                                                     @Query("page.pageSize") int pageSize);

    /**
     * 获取子评论列表
     *
     * @param fatherId   父评论ID
     * @param courseId   课程Id
     * @param currentPage 页码
     * @param pageSize   起始数量
     */
    @GET("/app/course/comment/list")
    Flowable<Result<DataMWCommentPageEntity>> queryCourseCommentChildList(@Query("courseId") int courseId,
                                                                          @Query("fatherId") int fatherId,
                                                                          @Query("page.currentPage") int currentPage,
                                                                          @Query("page.pageSize") int pageSize);

    /**
     * 获取评论详情
     *
     * @param commentId 评论ID
     */
    @GET("/app/course/commentinfo")
    Flowable<Result<MWComment>> queryCourseCommentDetail(@Query("commentid") int commentId);

    /**
     * 创建课程评论
     *
     * @param userId   用户ID
     * @param courseId 课程ID
     * @param parentId 父评论ID
     * @param content  评论内容
     */
    @GET("/app/course/comment")
    Flowable<Result<String>> createCourseComment(@Query("userId") int userId,
                                                 @Query("courseId") int courseId,
                                                 @Query("parentId") int parentId,
                                                 @Query("content") String content);

    /**
     * 创建文章评论
     *
     * @param userId    用户ID
     * @param articleId 文章ID
     * @param parentId  父评论ID
     * @param content   评论内容
     */
    @GET("/app/article/comment")
    Flowable<Result<String>> addArticleWebComment(@Query("user_id") int userId,
                                                  @Query("article_id") int articleId,
                                                  @Query("parent_id") int parentId,
                                                  @Query("content") String content);

    /**
     * 创建评论
     *
     * @param courseid  课程ID
     * @param fatherId  父评论ID
     * @param userid    用户ID
     * @param content   评论内容
     * @param starCount 评论分数
     * @param imgs      评论图片
     */
    @GET("/app/valueadded/coursecomment")
    Flowable<Result<String>> createComments(@Query("course_id") int courseid,
                                            @Query("user_id") int userid,
                                            @Query("parent_id") int fatherId,
                                            @Query("content") String content,
                                            @Query("stars") String starCount,
                                            @Query("images") String imgs);

    /**
     * 点赞课程的评论
     *
     * @param userid    用户ID
     * @param commentid 评论ID
     */
    @GET("/app/valueadded/coursecommentpraise")
    Flowable<Result<String>> commentPrise(@Query("userid") int userid,
                                          @Query("commentid") int commentid);


    /**
     * 获取课程章节信息
     *
     * @param uid      用户id
     * @param courseId 课程id
     */
    @GET("/app/valueadded/coursechapter")
    Flowable<Result<DataCourseChaptersPageEntity>> queryCourseChapters(@Query("userid") int uid,
                                                                       @Query("courseid") int courseId);

    /**
     * 获取直播回放的播放凭证
     *
     * @param uid      用户id
     * @param kpointId 课点id
     * @return 播放凭证
     */
    @GET("/app/check/kpoint")
    Flowable<Result<MWCourseVideo>> queryWebcastPlayAuth(@Query("userId") int uid,
                                                         @Query("kpointId") int kpointId);


    /**
     * 获取用户的笔记列表
     *
     * @param userId   用户ID
     * @param kpointId 课时ID
     * @param currPage 起始数量
     * @param pageSize 返回数量
     */
    @GET("/app/course/note/list")
    Flowable<Result<DataMWNotesPageEntity>> queryMyNotesList(@Query("userId") int userId,
                                                             @Query("courseKpointId") int kpointId,
                                                             @Query("page.currentPage") int currPage,
                                                             @Query("page.pageSize") int pageSize);

    /**
     * 获取课程的笔记列表
     *
     * @param kpointId 课时Id
     * @param currPage 起始数量
     * @param pageSize 返回数量
     */
    @GET("/app/course/note/list")
    Flowable<Result<DataMWNotesPageEntity>> queryCourseNotesList(@Query("courseKpointId") int kpointId,
                                                                 @Query("page.currentPage") int currPage,
                                                                 @Query("page.pageSize") int pageSize);

    /**
     * 添加笔记
     *
     * @param uid      用户Id
     * @param kpointId 课时Id
     * @param content  评论的内容
     * @param imgs     照片
     * @param access   权限
     */
    @GET("/app/course/note/add")
    Flowable<Result<String>> addCourseNotes(@Query("userId") int uid,
                                            @Query("courseKpointId") int kpointId,
                                            @Query("content") String content,
                                            @Query("images") String imgs,
                                            @Query("status") int access);

    /**
     * 删除笔记
     *
     * @param nodeId 笔记Id
     */
    @GET("/app/course/note/del")
    Flowable<Result<String>> delCourseNotes(@Query("nodeId") int nodeId);

    /**
     * 获取用户的习题列表
     *
     * @param userId   用户Id
     * @param courseKpointId 课时Id
     * @param currpage 起始数量
     * @param size     返回数量
     * @param type     1：未解决  2：已解决  -1：全部
     */
    @GET("/app/course/question/list")
    Flowable<Result<DataMWQuestionPageEntity>> queryMyQuestionList(@Query("userId") int userId,
                                                                   @Query("type") int type,
                                                                   @Query("courseKpointId") int courseKpointId,
                                                                   @Query("page.currentPage") int currpage,
                                                                   @Query("page.pageSize") int size);

    /**
     * 获取课程的习题列表
     *
     * @param kpointId 课时ID
     * @param currPage 页码
     * @param pageSize 返回数量
     */
    @GET("/app/course/question/list")
    Flowable<Result<DataMWQuestionPageEntity>> queryCourseQuestionList(@Query("courseKpointId") int kpointId,
                                                                       @Query("page.currentPage") int currPage,
                                                                       @Query("page.pageSize") int pageSize);

    /**
     * 课程习题详情
     *
     * @param questionId 习题Id
     */
    @GET("/app/course/question/info")
    Flowable<Result<DataMWQuestionPageEntity>> queryCourseQuestionDetail(@Query("questionId") int questionId);

    /**
     * 删除习题
     *
     * @param questionId 问题Id
     */
    @GET("/app/course/question/del")
    Flowable<Result<String>> delCourseQuestion(@Query("questionId") int questionId);

    /**
     * 添加习题
     *
     * @param uid       用户Id
     * @param kpointId  课时Id
     * @param questionpId 父问题ID
     * @param content   评论的内容
     * @param imgs      照片
     */
    @GET("/app/course/question")
    Flowable<Result<String>> addCourseQuestion(@Query("userId") int uid,
                                               @Query("courseKpointId") int kpointId,
                                               @Query("questionParentId") int questionpId,
                                               @Query("content") String content,
                                               @Query("images") String imgs);

    /**
     * 获取习题对应的外链
     *
     * @param kId 课时Id
     * @param uid 用户
     */
    @GET("/app/kpoint/outerUrl")
    Flowable<Result<String>> queryCourseOutUrl(@Query("kpointId") int kId,
                                               @Query("userId") int uid);


    /**
     * 获取习题的子习题列表
     *
     * @param kpointId 课时Id
     * @param fatherId 父习题Id
     * @param currPage 页码
     * @param pageSize 起始数量
     */
    @GET("/app/course/question/list")
    Flowable<Result<DataMWQuestionPageEntity>> queryCourseQuestionChildList(@Query("courseKpointId") int kpointId,
                                                                            @Query("father_id") int fatherId,
                                                                            @Query("page.currentPage") int currPage,
                                                                            @Query("page.pageSize") int pageSize);

    /**
     * 获取学院信息
     *
     * @param collegeId 学院ID
     */
    @GET("/app/collegeInfo")
    Flowable<Result<CollegeEntity>> queryCollegeInfo(@Query("collegeId") int collegeId);

    /**
     * 绑定用户所属学院
     *
     * @param userId    用户ID
     * @param collegeId 学院ID
     */
    @GET("/app/user/updateUserBindCollegeId")
    Flowable<Result<String>> bindCollegeInfo(@Query("userId") int userId,
                                             @Query("collegeId") int collegeId);

    /**
     * 获客服信息
     */
    @GET("/app/service/onlinecustomerservice")
    Flowable<Result<MWOnlineService>> queryOnlineService();

    /**
     * 查询直播详情
     *
     * @param lid       直播ID
     * @param collegeId 学院ID
     * @param reqChanle IOS还是Android
     */
    @GET("/app/showliveinfo/{lid}")
    Flowable<Result<LiveEntity>> querLiveInfo(@Path("lid") int lid,
                                              @Query("userId") int userId,
                                              @Query("collegeId") int collegeId,
                                              @Query("reqChanle") String reqChanle);

    /**
     * 创建免费订单
     *
     * @param userId    用户Id
     * @param courseId  商品Id
     * @param collegeId 学院ID
     * @param reqChanle IOS还是Android
     */
    @GET("app/order/buyFreeCourse")
    Flowable<Result<MWOrder>> createFreeOrder(@Query("userId") int userId,
                                              @Query("courseId") int courseId,
                                              @Query("collegeId") int collegeId,
                                              @Query("reqChanle") String reqChanle);

    /**
     * 创建付费订单
     *
     * @param userId    用户ID
     * @param courseId  商品Id
     * @param buyInfo   购买信息
     * @param collegeId 学院ID
     * @param reqChanle IOS还是Android
     */
    @GET("app/order/buyPayCourse")
    Flowable<Result<MWOrder>> createPayOrder(@Query("userId") int userId,
                                             @Query("courseId") int courseId,
                                             @Query("buyInfo") String buyInfo,
                                             @Query("collegeId") int collegeId,
                                             @Query("reqChanle") String reqChanle);

    /**
     * 获取订单列表
     *
     * @param userId     用户Id
     * @param orderState 订单状态，0:待支付，1:待上架，2:已支付，3:驳回，9:不显示，-1:全部
     * @param currPage   起始值
     */
    @GET("/app/order/list")
    Flowable<Result<DataMWOrderPageEntity>> queryOrderList(@Query("userId") int userId,
                                                           @Query("trxStatus") String orderState,
                                                           @Query("page.currentPage") int currPage);

    /**
     * 获取订单详情
     *
     * @param orderId 订单Id
     */
    @GET("/app/order/detail")
    Flowable<Result<DataMWOrderPageEntity>> queryOrderInfo(@Query("orderId") int orderId);

    /**
     * 取消订单
     *
     * @param userId  用户ID
     * @param orderId 订单Id
     */
    @GET("/app/order/cancel")
    Flowable<Result<String>> cancelOrderWithId(@Query("userId") int userId,
                                               @Query("orderId") int orderId);

    /**
     * 支付订单获取sign
     *
     * @param userId  用户ID
     * @param orderId 订单ID
     * @param payType 支付方式
     */
    @GET("/app/softClient/order/payOrder")
    Flowable<Result<OrderSign>> payOrderWithSign(@Query("userId") int userId,
                                                 @Query("orderId") int orderId,
                                                 @Query("payType") String payType);

    /**
     * 查询作业
     *
     * @param uid      用户Id
     * @param courseKpointId 课时ID
     */
    @GET("/app/course/homework/iscommit")
    Flowable<Result<DataMWHomeWorkPageEntity>> queryCourseHomeWorkIsSubmit(@Query("userId") int uid,
                                                                            @Query("courseKpointId") int courseKpointId);

    /**
     * 获取作业详情
     *
     * @param workId 作业ID
     */
    @GET("/app/course/homework/info")
    Flowable<Result<DataMWHomeWorkPageEntity>> queryCourseHomeWorkDetail(@Query("homeworkId") int workId);

    /**
     * 提交作业
     *
     * @param uid            用户Id
     * @param courseKpointId 课时ID
     * @param homeWork       作业
     * @param attachments    附属图片 多个,逗号
     */
    @GET("/app/course/homework")
    Flowable<Result<String>> addCourseWork(@Query("userId") int uid,
                                           @Query("courseKpointId") int courseKpointId,
                                           @Query("homeWork") String homeWork,
                                           @Query("attachment") String attachments);

    /**
     * 获取我的作业
     *
     * @param uid         用户Id
     * @param isCorrect   0->未评阅；1->已评阅；3->全部
     * @param currentPage 页码
     */
    @GET("/app/course/homework/list")
    Flowable<Result<DataMWHomeWorkPageEntity>> queryMyHomeWorkList(@Query("userId") int uid,
                                                                   @Query("isCorrect") Integer isCorrect,
                                                                   @Query("page.currentPage") int currentPage,
                                                                   @Query("page.pageSize") int pageSize);


    /**
     * 获取消息详情
     *
     * @param id current user id
     */
    @GET("/app/user/readMessage")
    Flowable<Result<DataReplyMessegeDetails>> queryReadMessage(@Query("receiveId") int id);

    /**
     * 获取系统通知
     *
     * @param userId      用户Id
     * @param currentPage 起始页码
     */
    @GET("/app/user/letter")
    Flowable<Result<DataMWSysMessegePageEntity>> querySysMesseges(@Query("userId") int userId,
                                                                  @Query("page.currentPage") int currentPage);

    /**
     * 获取回复通知
     *
     * @param userId      用户ID
     * @param currentPage 起始页
     */
    @GET("/app/user/reply")
    Flowable<Result<DataMWSysMessegePageEntity>> queryReplyMesseges(@Query("userId") int userId,
                                                                    @Query("page.currentPage") int currentPage);

    /**
     * 获取用户信息
     *
     * @param userId 当前用户Id
     */
    @GET("/app/user/info")
    Flowable<Result<User>> queryUserInfo(@Query("userId") int userId);

    /**
     * 修改密码
     *
     * @param id     当前用户Id
     * @param oldPwd old password
     * @param newPwd new password
     */
    @FormUrlEncoded
    @POST("/app/user/update/pwd")
    Flowable<Result<String>> resetPwd(@Field("userId") int id,
                                      @Field("oldpwd") String oldPwd,
                                      @Field("newpwd") String newPwd);

    /**
     * 忘记密码修改
     *
     * @param type       忘记密码  1 手机找回 2 邮箱找回
     * @param mailOrPh   手机或则邮箱
     * @param code       验证码
     * @param newPwd     新密码
     * @param confirmPwd 重复密码
     */
    @FormUrlEncoded
    @POST("/app/retrievePwd")
    Flowable<Result<String>> resetPwd(@Field("retrieveType") String type,
                                      @Field("mobileOrEmail") String mailOrPh,
                                      @Field("code") String code,
                                      @Field("newPwd") String newPwd,
                                      @Field("confirmPwd") String confirmPwd);

    /**
     * 上传用户相关信息
     *
     * @param userId   当前用户Id
     * @param nickname 昵称
     * @param realName 真实姓名
     * @param idNumber 身份证号码
     * @param gender   性别  0:女  1:男
     * @param birthDay 生日  2018-06-14
     * @param sign     个人签名
     */
    @GET("/app/user/update/info")
    Flowable<Result<String>> uploadUserInfo(@Query("user.id") int userId,
                                            @Query("nickname") String nickname,
                                            @Query("realname") String realName,
                                            @Query("idNumber") String idNumber,
                                            @Query("gender") Integer gender,
                                            @Query("birthday") String birthDay,
                                            @Query("userInfo") String sign);

    /**
     * 上传头像---》返回头像路径
     *
     * @param uid    当前用户Id
     * @param avatar avatar
     */
    @GET("/app/user/avatar")
    Flowable<Result<String>> uploadUserAvatar(@Query("userId") int uid,
                                              @Query("avatar") String avatar);


    /**
     * @param uid         uid
     * @param realName    real name
     * @param idNo        idno
     */
    @GET("/app/user/getRealnameToken")
    Flowable<Result<RealAuth>> queryRealAuthToken(@Query("userId") int uid,
                                                  @Query("realName") String realName,
                                                  @Query("idNo") String idNo);


    @GET("/app/user/getRealnameResult")
    Flowable<Result<Boolean>> queryRealAuthResult(@Query("userId") int uid,
                                                  @Query("requestNo") String requestNo);
    /**
     * @param uid         uid
     * @param authType    授权资产类型 1:webacst
     * @param relativeId  关联业务ID
     */
    @GET("/app/user/getFaceToken")
    Flowable<Result<RealAuth>> queryFaceAuthToken(@Query("userId") int uid,
                                                  @Query("auth_type") String authType,
                                                  @Query("relative_id") int relativeId);


    @GET("/app/user/getFaceResult")
    Flowable<Result<Boolean>> queryFaceAuthResult(@Query("userId") int uid,
                                                  @Query("requestNo") String requestNo);

    /**
     * 切换手机号码
     *
     * @param userId      当前用户Id
     * @param mobile      手机号码
     * @param mobileVcode 手机验证码
     */
    @GET("/app/uc/updateMobile")
    Flowable<Result<User>> updateMobile(@Query("userId") int userId,
                                        @Query("mobile") String mobile,
                                        @Query("code") String mobileVcode);

    /**
     * 删除手机号码
     *
     * @param mobile      手机号码
     * @param mobileVcode 手机验证码
     */
    @GET("/app/uc/delMobile")
    Flowable<Result<String>> delMobile(@Query("mobile") String mobile,
                                       @Query("code") String mobileVcode);

    /**
     * 上传用户反馈
     *
     * @param userId   当前用户Id
     * @param content  信息
     * @param phone    手机号码
     */
    @GET("/app/feedback/add")
    Flowable<Result<String>> addFeedback(@Query("userFeedback.userId") int userId,
                                         @Query("contact") String phone,
                                         @Query("userFeedback.content") String content);

    /**
     * 用户绑定
     *
     * @param uid      uid
     * @param cusName  昵称
     * @param appId    第三方 uid
     * @param appType  第三方类型
     * @param photo    头像
     */
    @GET("/app/addBundling")
    Flowable<Result<String>> addBinding(@Query("userId") int uid,
                                        @Query("cusName") String cusName,
                                        @Query("appId") String appId,
                                        @Query("unionid") String unionId,
                                        @Query("appType") String appType,
                                        @Query("photo") String photo);

    /**
     * 改绑定
     *
     * @param userId  用户id
     * @param id      主键
     * @param userPassword 账号密码
     */
    @FormUrlEncoded
    @POST("/app/unBundling")
    Flowable<Result<String>> unBundling(@Field("userId") int userId,
                                        @Field("id") int id,
                                        @Field("userPassword") String userPassword);

    /**
     * 查询绑定信息
     *
     * @param userId 用户ID
     */
    @GET("/app/queryUserBundling")
    Flowable<Result<List<MWBinding>>> queryUserBinding(@Query("userId") int userId);

    /**
     * 添加用户行为记录
     */
    @GET("/app/user/addUserUsageOpRecord")
    Flowable<Result<String>> addUserActionRecord(@Query("user_id") String userId,
                                                 @Query("op_type") String opType,
                                                 @Query("op_relative_id") String opRelativeId,
                                                 @Query("op_device") String opDevic,
                                                 @Query("op_channel") String opChanle,
                                                 @Query("op_source") String opSource,
                                                 @Query("op_source_info1") String opSourceInfo,
                                                 @Query("op_device_info") String opDeviceInfo,
                                                 @Query("op_channerl_info") String opInfo);

    /**
     * 添加用户积分行为
     */
    @GET("/app/userCollegeIntegral/add")
    Flowable<Result<String>> addUserIntegralAction(@Query("user_id") int userId,
                                                   @Query("scene_type") String sceneType,
                                                   @Query("college_id") int collegeId);

    /**
     * 查询用户积分
     *
     * @param userId  用户id
     * @param collegeId college id
     */
    @GET("/app/userCollegeIntegral/info")
    Flowable<Result<Integral>> queryIntegralWithUser(@Query("user_id") int userId,
                                                     @Query("college_id") int collegeId);

    /**
     * 查询用户积分记录
     *
     * @param userId   用户id
     * @param timeSearch "ALL","WEEK","MONTH"
     */
    @GET("/app/userCollegeIntegral/detailList")
    Flowable<Result<DataIntegralRecordEntity>> queryIntegralRecordUser(@Query("user_id") int userId,
                                                                       @Query("daySearch") String timeSearch,
                                                                       @Query("college_id") int collegeId,
                                                                       @Query("currentPage") int currPage,
                                                                       @Query("pageSize") int pageSize);

    /**
     * 添加视频观看记录
     *
     * @param requestNo requestNo
     * @param userId    用户id
     * @param courseId  课程id
     * @param chapterId 章节id
     * @param duration  观看时长
     * @param collegeId 学院id
     */
    @GET("/app/valueadded/addloglearn")
    Flowable<Result<String>> addVideoWatch(@Query("requestNo") String requestNo,
                                           @Query("userid") int userId,
                                           @Query("course_id") int courseId,
                                           @Query("chapterid") int chapterId,
                                           @Query("duration") long duration,
                                           @Query("college_id") int collegeId,
                                           @Query("channel") String channel);
}
