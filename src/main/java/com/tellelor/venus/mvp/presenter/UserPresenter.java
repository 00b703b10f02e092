package com.tellelor.venus.mvp.presenter;

import com.xh.basic_core.base.BasePresenter;
import com.xh.basic_core.base.IBaseView;
import com.xh.basic_utils.PhoneInfoUtils;
import com.xh.repository.entity.MWTab;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;

/**
 * Presenter that forwards each request to UserModel, passing onResult(code, ...) and bindToLife().
 * The code, plus any extra arguments, is how the view tells responses apart. Several codes are
 * shared between methods, so changing one moves the response to a different handler.
 */
public class UserPresenter extends BasePresenter<UserModel> {

    public UserPresenter(IBaseView mView, UserModel mModel) {
        super(mView, mModel);
    }

    /**
     * 添加用户行为记录
     */
    public void addUserActionRecord(String type, String opRelativeId) {
        // Only logged-in users are recorded; when nobody is logged in the request is never sent
        // and no 4372 result arrives.
        if (UserHelper.getInstance().isLogin()) {
            // A college id of 0 is sent as scope "plat", anything else as "college". For example,
            // 0 gives "plat" and "0", while 12 gives "college" and "12".
            int collegeId = UserHelper.getInstance().getUserCollegeId();
            // The user id and college id travel as strings, built by concatenating with "".
            mModel.addUserActionRecord(UserHelper.getInstance().getUserId() + "", type, opRelativeId,
                    "phone", "android", collegeId == 0 ? "plat" : "college",
                    collegeId + "", PhoneInfoUtils.getPhoneModel(),
                    PhoneInfoUtils.getPhoneAndroidVersion(), onResult(4372), bindToLife());
        }
    }

    /**
     * 重置密码
     *
     * @param userId
     * @param oldPwd
     * @param newPwd
     */
    public void resetPwd(int userId, String oldPwd, String newPwd) {
        mModel.resetPwd(userId, oldPwd, newPwd, onResult(4390), bindToLife());
    }

    /**
     * 获取banner列表
     */
    public void getHomeBanner() {
        // The college id is read from UserHelper at call time, so a banner request made before the
        // user's college changes still uses the old id.
        int collegeId = UserHelper.getInstance().getUserCollegeId();
        // 8738 is also the code of queryHomeRecommendList0. The recommend response carries a tab
        // and this one does not, which is the only difference between them.
        mModel.getHomeBanner(collegeId, onResult(8738), bindToLife());
    }

    /**
     * 获取推荐列表  studyTab
     *
     * @param websiteCourseId
     * @param currentPage
     * @param tab
     */
    public void queryHomeRecommendList0(int collegeId, int websiteCourseId, int currentPage, MWTab tab) {
        // Same call as queryHomeRecommendList1 except for the code, 8738 here and 8739 there. Both
        // pass 5 in the fourth argument.
        mModel.queryHomeRecommendList(collegeId, websiteCourseId, currentPage, 5, onResult(8738, tab), bindToLife());
    }

    /**
     * 获取推荐列表  jobTab
     *
     * @param websiteCourseId
     * @param currentPage
     * @param tab
     */
    public void queryHomeRecommendList1(int collegeId, int websiteCourseId, int currentPage, MWTab tab) {
        mModel.queryHomeRecommendList(collegeId, websiteCourseId, currentPage, 5, onResult(8739, tab), bindToLife());
    }

    /**
     * 获取推荐列表
     *
     * @param websiteCourseId
     * @param currentPage
     * @param tab
     */
    public void queryHomeRecommendList2(int collegeId, int websiteCourseId, int currentPage, MWTab tab) {
        // Passes null where the study and job lists pass 5.
        mModel.queryHomeRecommendList(collegeId, websiteCourseId, currentPage, null, onResult(8740, tab), bindToLife());
    }

    /**
     * 获取推荐列表
     *
     * @param websiteCourseId
     * @param currentPage
     */
    public void queryHomeRecommendList(int collegeId, int websiteCourseId, int currentPage) {
        // Shares 8742 with queryHomeCoursesWithVideoClassify, but this response carries no tab.
        mModel.queryHomeRecommendList(collegeId, websiteCourseId, currentPage, null, onResult(8742), bindToLife());
    }

    /**
     * 首页获取频道标签
     */
    public void queryVideoClassifyWithCollege(int collegeId) {
        // Shares 8743 with queryHomeRecommendClassifyWithCollege, whose responses also carry the
        // college id.
        mModel.queryVideoClassifyWithCollege(collegeId, onResult(8743), bindToLife());
    }

    /**
     * 首页获取频道标签
     */
    public void queryHomeRecommendClassifyWithCollege(int collegeId) {
        // College id 0 goes to a separate model call. Both branches answer under 8743 and carry
        // the college id so the handler can match it.
        if (collegeId == 0) {
            mModel.queryHomeRecommendClassifyWithCollegeZero(collegeId, onResult(8743, collegeId), bindToLife());
        } else {
            mModel.queryHomeRecommendClassifyWithCollege(collegeId, onResult(8743, collegeId), bindToLife());
        }
    }

    /**
     * 首页获取频道显示
     */
    public void queryHomeCoursesWithVideoClassify(int collegeId, int tagId, int pageNo, MWTab tab) {
        // tagId and pageNo fill the second and third arguments, the same slots that take
        // websiteCourseId and currentPage in the recommend lists. The fourth argument is fixed at 6.
        mModel.queryHomeRecommendList(collegeId, tagId, pageNo, 6, onResult(8742, tab), bindToLife());
    }

    /**
     * @param collegeId
     * @param tagId
     * @param pageNo
     * @param playStatus
     * @param tab
     */
    public void queryHomeTabModuleChange(int collegeId, int tagId, int pageNo, int playStatus, MWTab tab) {
        // Same request as queryHomeCoursesWithVideoClassify, but answered under 8744 with
        // playStatus and the tab attached.
        mModel.queryHomeRecommendList(collegeId, tagId, pageNo, 6, onResult(8744, playStatus, tab), bindToLife());
    }

    /**
     * 查询科目下的相关科目
     *
     * @param collegeId
     * @param collegeProType
     * @param subjectId
     * @param page
     * @param pageSize
     */
    public void querySubjectCourseListBy(int collegeId, String collegeProType, Integer subjectId, int page, int pageSize) {
        // A null subjectId is forwarded unchanged.
        mModel.querySubjectCourse(collegeId, collegeProType, subjectId, page, pageSize
                , onResult(8746), bindToLife());
    }

    public void querySonSubject(String collegeProType) {
        mModel.querySonSubject(collegeProType, onResult(8747), bindToLife());
    }

    /**
     * 查询我的学习列表
     *
     * @param uid
     * @param pageNo
     */
    public void queryStudyWithUid(int uid, int pageNo) {
        mModel.queryStudyWithUid(uid, pageNo, onResult(8749), bindToLife());
    }

    /**
     * 收藏或者历史
     *
     * @param type
     * @param uid
     */
    public void queryFavoriteWithUidAndType(int type, int uid, int page) {
        // Only 4369 (favourites) and 8738 (history) send a request; any other type does nothing
        // and no result arrives. Both answer under 8749, the same code as queryStudyWithUid.
        switch (type) {
            // 收藏
            case 4369:
                mModel.queryCollectVideosWithUid(uid, page, onResult(8749), bindToLife());
                break;
            // 历史
            case 8738:
                mModel.queryHistoryPlayWithUid(uid, page, onResult(8749), bindToLife());
                break;
        }
    }

    /**
     * 删除收藏
     *
     * @param ids
     */
    public void deletFavPlayWithIds(String ids) {
        // Favourite and history deletion both answer under 8750, so the handler cannot tell which
        // list was changed.
        mModel.deletFavPlayWithIds(ids, onResult(8750), bindToLife());
    }

    /**
     * 删除历史
     *
     * @param ids
     */
    public void deletHistoryPlayWithIds(String ids) {
        mModel.deletHistoryPlayWithIds(ids, onResult(8750), bindToLife());
    }


    /**
     * 查询用户信息
     *
     * @param userId
     */
    public void queryUserInfo(int userId) {
        mModel.queryUserInfo(userId, onResult(4392), bindToLife());
    }

    /**
     * 备案查询
     *
     * @param userId
     */
    public void queryUserBinding(int userId) {
        mModel.queryUserBinding(userId, onResult(4397), bindToLife());
    }

    /**
     * 备案
     *
     * @param cusName
     * @param appId
     * @param unionId
     * @param appType
     * @param photo
     */
    public void addBinding(int userId, String cusName, String appId, String unionId, String appType, String photo) {
        mModel.addBinding(userId, cusName, appId, unionId, appType, photo,
                onResult(4398), bindToLife());
    }

    /**
     * 更新，删除备案
     *
     * @param userId
     * @param id
     * @param userPassword
     */
    public void unBundling(int userId, int id, String userPassword) {
        mModel.unBundling(userId, id, userPassword, onResult(4399), bindToLife());
    }

    /**
     * 删除手机号
     *
     * @param mobile
     * @param code
     */
    public void delMobile(String mobile, String code) {
        mModel.delMobile(mobile, code, onResult(4400), bindToLife());
    }

    /**
     * 更新手机号
     *
     * @param code
     * @param uid
     * @param mobile
     */
    public void updateMobile(int uid, String code, String mobile) {
        mModel.updateMobile(uid, code, mobile, onResult(4401), bindToLife());
    }

    /**
     * 上传头像
     *
     * @param userId
     * @param avatar
     */
    public void uploadUserAvatar(int userId, String avatar) {
        mModel.uploadUserAvatar(userId, avatar, onResult(4404), bindToLife());
    }

    /**
     * 上传用户信息
     *
     * @param userId
     * @param nickname
     * @param realname
     * @param idNumber
     * @param gender
     * @param birthday
     * @param userInfo
     */
    public void uploadUserInfo(int userId, String nickname, String realname, String idNumber,
                               Integer gender, String birthday, String userInfo) {
        mModel.uploadUserInfo(userId, nickname, realname, idNumber, gender, birthday, userInfo,
                onResult(4403), bindToLife());
    }

    public void upHeadImag(String filePath) {
        mModel.upHeadImag(filePath, onResult(4402), bindToLife());
    }

    /**
     * 上传视频封面
     *
     * @param filePath
     * @param type
     */
    public void upCourseImg(String filePath, String type) {
        mModel.upCourseImg(filePath, type, onResult(13125), bindToLife());
    }

    /**
     * 搜索
     *
     * @param content
     */
    public void querySearchWithContent(String content) {
        // The search is scoped to the logged-in user's current college id.
        mModel.querySearchWithContent(content, UserHelper.getInstance().getUserCollegeId(),
                onResult(8751), bindToLife());
    }

    /**
     * 热门搜索
     */
    public void queryHomeHotList() {
        mModel.queryHomeHotList(onResult(8752), bindToLife());
    }


    /**
     * 查询系统消息
     *
     * @param uid
     * @param page
     */
    public void querySysMesseges(int uid, int page) {
        mModel.querySysMesseges(uid, page, onResult(8754), bindToLife());
    }

    /**
     * 查询评论消息
     *
     * @param uid
     * @param page
     */
    public void queryReplyMesseges(int uid, int page) {
        mModel.queryReplyMesseges(uid, page, onResult(8755), bindToLife());
    }

    public void queryReadMessage(int msgId) {
        mModel.queryReadMessage(msgId, onResult(8756), bindToLife());
    }

    /**
     * 点赞
     *
     * @param commentId
     * @param uid
     */
    public void commentPrise(int uid, int commentId, int position) {
        // The list position is attached to the 8757 result so the handler knows which row was
        // liked. The overload below uses the same code without a position.
        mModel.commentPrise(uid, commentId, onResult(8757, position), bindToLife());
    }

    /**
     * 点赞
     *
     * @param commentId
     * @param uid
     */
    public void commentPrise(int uid, int commentId) {
        mModel.commentPrise(uid, commentId, onResult(8757), bindToLife());
    }


    /**
     * 添加微社区的回复
     */
    public void addArticleWebComment(int uid, int articleId, int parentId, String content) {
        mModel.addArticleWebComment(uid, articleId, parentId, content, onResult(8758), bindToLife());
    }

    /**
     * 创建子回复
     *
     * @param courseId
     * @param userId
     * @param parentId
     * @param content
     */
    public void createChildComments(int courseId, int userId, int parentId, String content) {
        // The last two content arguments are always null for child replies.
        mModel.createComments(courseId, userId, parentId, content, null, null, onResult(8759), bindToLife());
    }

    /**
     * 添加意见反馈
     */
    public void addFeedback(int uid, String contact, String content) {
        mModel.addFeedback(uid, contact, content, onResult(4371), bindToLife());
    }

    /**
     * 获取我的订单列表
     *
     * @param uid
     * @param orderStatus
     * @param page
     */
    public void queryOrderList(int uid, String orderStatus, int page) {
        mModel.queryOrderList(uid, orderStatus, page, onResult(8760), bindToLife());
    }

    /**
     * 查询订单详情
     */
    public void queryOrderInfo(int orderId) {
        mModel.queryOrderInfo(orderId, onResult(8761), bindToLife());
    }

    /**
     * 取消支付
     */
    public void cancelOrderWithId(int uid, int orderId) {
        mModel.cancelOrderWithId(uid, orderId, onResult(8762), bindToLife());
    }

    /**
     * 创建免费订单
     *
     * @param uid
     * @param productId
     * @param collegeId
     */
    public void createFreeOrder(int uid, int productId, int collegeId) {
        // The platform is always sent as "android".
        mModel.createFreeOrder(uid, productId, collegeId, "android",
                onResult(8770), bindToLife());
    }

    /**
     * 创建支付订单
     */
    public void createPayOrder(int uid, int productId, int collegeId, String way) {
        // The product id is sent a second time followed by a colon, so 42 becomes "42:". The
        // payment way is not sent to the server; it is only attached to the 8771 result.
        mModel.createPayOrder(uid, productId, productId + ":", collegeId, "android",
                onResult(8771, way), bindToLife());
    }

    /**
     * 视频详情
     */
    public void queryVideoCourseInfo(int uid, int productId, int collegeId) {
        mModel.queryVideoCourseInfo(uid, productId, collegeId, onResult(8765), bindToLife());
    }

    /**
     * 获取视频外链
     */
    public void queryCourseOutUrl(int kpointId, int userId) {
        mModel.queryCourseOutUrl(kpointId, userId, onResult(13148), bindToLife());
    }

    /**
     * 视频目录
     */
    public void queryCourseChapters(int uid, int productId) {
        mModel.queryCourseChapters(uid, productId, onResult(8764), bindToLife());
    }

    /**
     * 视频收藏
     */
    public void addFav(int uid, int productId) {
        mModel.addFav(uid, productId, onResult(8766), bindToLife());
    }

    /**
     * 取消收藏
     */
    public void cancelFav(int uid, int productId) {
        mModel.cancelFav(uid, productId, onResult(8767), bindToLife());
    }

    /**
     * 我的课程
     *
     * @param uid
     * @param currentPage
     */
    public void queryMyCourse(int uid, Integer currentPage) {
        // A null currentPage is forwarded unchanged.
        mModel.queryMyCourse(uid, currentPage, onResult(13109), bindToLife());
    }

    /**
     * 获取免费视频
     *
     * @param courseId
     */
    public void queryFreeCourse(int courseId) {
        mModel.queryFreeCourse(courseId, onResult(8769), bindToLife());
    }

    /**
     * 添加评论
     *
     * @param uid
     * @param productionId
     * @param parentId
     * @param content
     */
    public void createCourseComment(int uid, int productionId, int parentId, String content) {
        mModel.createCourseComment(uid, productionId, parentId, content, onResult(13111), bindToLife());
    }

    /**
     * 查询学院详情
     *
     * @param collegeId
     */
    public void queryCollegeInfo(int collegeId) {
        mModel.queryCollegeInfo(collegeId, onResult(8768), bindToLife());
    }

    /**
     * 执行独立学院绑定
     *
     * @param uid
     * @param collegeId
     */
    public void bindCollegeInfo(int uid, int collegeId) {
        mModel.bindCollegeInfo(uid, collegeId, onResult(13152), bindToLife());
    }

    /**
     * 视频观看记录
     *
     * @param requestNo 期数id
     * @param userId  课程id
     * @param courseId       用户ID
     * @param chapterId      视频观看时间
     */
    public void addVideoWatch(String requestNo, int userId, int courseId, int chapterId, long duration) {
        int collegeId = UserHelper.getInstance().getUserCollegeId();
        // The college id is read from UserHelper at the moment of the call, not passed in by the
        // caller.
        mModel.addVideoWatch(requestNo, userId, courseId, chapterId, duration, collegeId, onResult(13120), bindToLife());
    }

    /**
     * 查询直播的播放凭证
     *
     * @param uid
     * @param kpointId
     */
    public void queryWebcastPlayAuth(int uid, int kpointId) {
        mModel.queryWebcastPlayAuth(uid, kpointId, onResult(13121), bindToLife());
    }

    /**
     * 查询直播课相关信息
     *
     * @param userId
     * @param liveId
     * @param collegeId
     */
    public void querLiveInfo(int userId, int liveId, int collegeId) {
        // The model receives liveId before userId, the reverse of this method's parameter order.
        mModel.querLiveInfo(liveId, userId, collegeId, onResult(8772), bindToLife());
    }

    /**
     * 创建提问
     *
     * @param uid
     * @param courseKpointId
     * @param questionParentId
     * @param content
     * @param images
     */
    public void addCourseQuestion(int uid, int courseKpointId, int questionParentId, String content, String images) {
        mModel.addCourseQuestion(uid, courseKpointId, questionParentId, content, images, onResult(13126), bindToLife());
    }

    /**
     * 创建笔记
     *
     * @param uid
     * @param courseKpointId
     * @param content
     * @param images
     * @param status
     */
    public void addCourseNotes(int uid, int courseKpointId, String content, String images, int status) {
        mModel.addCourseNotes(uid, courseKpointId, content, images, status, onResult(13128), bindToLife());
    }

    /**
     * 添加作业
     *
     * @param uid
     * @param courseKpointId
     * @param homeWork
     * @param attachment
     */
    public void addCourseWork(int uid, int courseKpointId, String homeWork, String attachment) {
        mModel.addCourseWork(uid, courseKpointId, homeWork, attachment, onResult(13129), bindToLife());
    }

    /**
     * 最近观看列表
     *
     * @param uid
     */
    public void queryLiveRecently(int uid) {
        mModel.queryLiveRecently(uid, onResult(13136), bindToLife());
    }

    public void queryMyHomeWorkList(int uid, Integer isCorrect, int page, int pageSize) {
        // A null isCorrect is forwarded unchanged.
        mModel.queryMyHomeWorkList(uid, isCorrect, page, pageSize, onResult(13137), bindToLife());
    }

    public void queryMyQuestionList(int uid, int type, int page, int pageSize) {
        mModel.queryMyQuestionList(uid, type, page, pageSize, onResult(13139), bindToLife());
    }

    public void queryMyNotesList(int uid, int page, int pageSize) {
        mModel.queryMyNotesList(uid, page, pageSize, onResult(13138), bindToLife());
    }

    public void delCourseNotes(int notesId) {
        mModel.delCourseNotes(notesId, onResult(13140), bindToLife());
    }

    public void delCourseQuestion(int questionId) {
        mModel.delCourseQuestion(questionId, onResult(13141), bindToLife());
    }

    public void queryCourseHomeWorkIsSubmit(int uid, int courseKpointId) {
        mModel.queryCourseHomeWorkIsSubmit(uid, courseKpointId, onResult(13143), bindToLife());
    }

    public void queryRealAuthToken(int uid, String realName, String idCard) {
        // Real-name calls attach 1 to their results (13144, 13146), and face calls attach 2
        // (13145, 13147).
        mModel.queryRealAuthToken(uid, realName, idCard, onResult(13144, 1), bindToLife());
    }

    public void queryFaceAuthToken(int uid, String authType, int relativeId) {
        mModel.queryFaceAuthToken(uid, authType, relativeId, onResult(13145, 2), bindToLife());
    }

    public void queryRealAuthResult(int uid, String requestNo) {
        mModel.queryRealAuthResult(uid, requestNo, onResult(13146, 1), bindToLife());
    }

    public void queryFaceAuthResult(int uid, String requestNo) {
        mModel.queryFaceAuthResult(uid, requestNo, onResult(13147, 2), bindToLife());
    }

    public void queryIntegralWithUser(int uid, int collegeId) {
        mModel.queryIntegralWithUser(uid, collegeId, onResult(13149), bindToLife());
    }

    /**
     * 记录用户的行为，获取积分
     *
     * @param uid
     * @param type
     */
    public void addUserIntegralAction(int uid, String type) {
        int collegeId = UserHelper.getInstance().getUserCollegeId();
        // The college id is taken from UserHelper at call time, like addVideoWatch.
        mModel.addUserIntegralAction(uid, type, collegeId, onResult(13150), bindToLife());
    }

    public void queryIntegralRecordUser(int uid, String daySearch, int collegeId, int currentPage) {
        mModel.queryIntegralRecordUser(uid, daySearch, collegeId, currentPage, onResult(13151), bindToLife());
    }


}
