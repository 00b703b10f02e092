/*
 * Wraps each server call for login, verification codes, password reset, course categories, live
 * listings, and course comments, questions, notes and homework in its own method. Every method
 * gets a request from the shared IXHApi service, composes it with getCommonTransformer built from
 * the caller's lifecycle transformer, and subscribes an observer built from the caller's OnResult.
 * Results therefore come back only through that callback. loginWithThird is the only method that
 * adds a step of its own, turning a raw JSON payload into a user entity before that shared chain.
 */
package com.tellelor.venus.mvp.model;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.xh.basic_core.base.BaseModel;
import com.xh.basic_core.base.BasePresenter;
import com.xh.repository.entity.CourseClassifyEntity;
import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.MWOnlineService;
import com.xh.repository.entity.data.DataMWBannerEntity;
import com.xh.repository.entity.data.DataMWCommentPageEntity;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.entity.data.DataMWHomeWorkPageEntity;
import com.xh.repository.entity.data.DataMWNotesPageEntity;
import com.xh.repository.entity.data.DataMWQuestionPageEntity;
import com.xh.repository.entity.data.DataUserEntity;
import com.xh.repository.net.IXHApi;
import com.xh.repository.net.Result;
import com.tellelor.venus.net.RetrofitService;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppModel extends BaseModel {
    /**
     * Taken from RetrofitService once, when the model is created, and every method below sends its
     * request through it.
     */
    protected IXHApi mMWService = RetrofitService.getAppService();

    public void queryOnlineService(BasePresenter.OnResult<MWOnlineService> onResult, LifecycleTransformer<Result<MWOnlineService>> lifecycle) {
        mMWService.queryOnlineService()
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    /**
     * Unlike the other logins, the server answers here with a raw JsonObject, so this method
     * parses it into a DataUserEntity itself before the shared transformer and observer see it.
     */
    public void loginWithThird(final String appId, final String unionId, String appType, String cusName, BasePresenter.OnResult<DataUserEntity> onResult, LifecycleTransformer<Result<DataUserEntity>> lifecycle) {
        mMWService.thirdLogin(appId, unionId, appType, cusName, "android")
                .observeOn(Schedulers.io())
                .map(new Function<Result<JsonObject>, Result<DataUserEntity>>() {
                    @Override
                    public Result<DataUserEntity> apply(Result<JsonObject> result) throws Exception {
                        // Only a successful result is parsed; a failed one keeps the server
                        // message and the false flag but carries no data.
                        if (result.isSuccessful()) {
                            JsonObject jsonObject = result.getData();
                            // mGson is not declared here, so it comes from BaseModel.
                            DataUserEntity dataUserEntity = mGson.fromJson(jsonObject, DataUserEntity.class);

                            // isSuccessful() is true on this branch, so the rebuilt Result is
                            // marked successful and keeps the server message.
                            return new Result<>(result.isSuccessful(), result.getMsg(), dataUserEntity);
                        } else {
                            return new Result<>(false, result.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void login(String telphone, String code, BasePresenter.OnResult<DataUserEntity> onResult, LifecycleTransformer<Result<DataUserEntity>> lifecycle) {
        // Only telphone and code vary per call; the leading 0, "mobileFrom" and "android" are
        // fixed.
        mMWService.login(0, telphone, code, "mobileFrom", "android")
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void authLogin(String authToken, BasePresenter.OnResult<DataUserEntity> onResult, LifecycleTransformer<Result<DataUserEntity>> lifecycle) {
        // Sends the token with the same fixed leading 0 and "android" tag as login, and yields the
        // same DataUserEntity result.
        mMWService.authLogin(0, authToken,  "android")
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void loginWithPwd(String userAccount, String pwd, BasePresenter.OnResult<DataUserEntity> onResult, LifecycleTransformer<Result<DataUserEntity>> lifecycle) {
        mMWService.loginWithPwd(userAccount, pwd, "android")
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void querySign(String mobile, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> lifecycle) {
        // Sends "Android" with a capital A, as queryPhoneCode does, whereas the login calls send
        // lowercase "android".
        mMWService.querySign("Android", mobile)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryPhoneCode(String sendType, String mobile, String signKey, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> lifecycle) {
        // The argument order differs from this method's parameters: the platform tag is inserted
        // before signKey, giving sendType, mobile, "Android", signKey.
        mMWService.queryPhoneCode(sendType, mobile, "Android", signKey)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void resetPwd(String account, String mobileCode, String password, String repassword, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> lifecycle) {
        // Always sends "mobile" first; password and repassword are not compared here, so any
        // mismatch is left to the server.
        mMWService.resetPwd("mobile", account, mobileCode, password, repassword)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void loginBinding(String mobile, String mobileCode, String cusName, String appId, String unionId, String appType, String photo, BasePresenter.OnResult<DataUserEntity> onResult, LifecycleTransformer<Result<DataUserEntity>> lifecycle) {
        mMWService.loginBinding(mobile, mobileCode, cusName, appId, unionId, appType, photo, "android")
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryCourseClassify(BasePresenter.OnResult<List<CourseClassifyEntity>> onResult, LifecycleTransformer<Result<List<CourseClassifyEntity>>> lifecycle) {
        mMWService.queryCourseClassify()
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryLiveBanner(BasePresenter.OnResult<DataMWBannerEntity> onResult, LifecycleTransformer<Result<DataMWBannerEntity>> lifecycle) {
        // The banner request always carries a fixed 0, so callers cannot choose another value.
        mMWService.queryLiveBanner(0)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    /**
     * The order here is page, then status. AppPresenter.queryLiveList takes them the other way
     * round.
     */
    public void queryLiveList(int page, int status, BasePresenter.OnResult<DataMWCoursePageEntity> onResult, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycle) {
        // As with queryLiveBanner, a fixed 0 goes ahead of page and status.
        mMWService.queryLiveList(0, page, status)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    /**
     * pageSize is passed straight to the server with no range check.
     */
    public void queryCourseCommentList(int userId, int courseId, int currentPage, int pageSize, BasePresenter.OnResult<DataMWCommentPageEntity> onResult, LifecycleTransformer<Result<DataMWCommentPageEntity>> lifecycle) {
        mMWService.queryCourseCommentList(userId, courseId, currentPage, pageSize)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryCourseCommentChildList(int id, int fatherId, int currentPage, int pageSize, BasePresenter.OnResult<DataMWCommentPageEntity> onResult, LifecycleTransformer<Result<DataMWCommentPageEntity>> lifecycle) {
        // Takes both id and fatherId and pages in the same way as queryCourseCommentList, with the
        // same DataMWCommentPageEntity result type.
        mMWService.queryCourseCommentChildList(id, fatherId, currentPage, pageSize)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryCourseCommentDetail(int id, BasePresenter.OnResult<MWComment> onResult, LifecycleTransformer<Result<MWComment>> lifecycle) {
        // Yields a single MWComment, whereas the question detail below is typed as a page entity.
        mMWService.queryCourseCommentDetail(id)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryCourseQuestionList(int courseKpointId, int page, int pageSize, BasePresenter.OnResult<DataMWQuestionPageEntity> onResult, LifecycleTransformer<Result<DataMWQuestionPageEntity>> lifecycle) {
        // page and pageSize are not checked here, so zero or negative values reach the server as
        // given.
        mMWService.queryCourseQuestionList(courseKpointId, page, pageSize)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryCourseQuestionChildList(int id, int fatherId, int currentPage, int pageSize, BasePresenter.OnResult<DataMWQuestionPageEntity> onResult, LifecycleTransformer<Result<DataMWQuestionPageEntity>> lifecycle) {
        mMWService.queryCourseQuestionChildList(id, fatherId, currentPage, pageSize)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryCourseQuestionDetail(int id, BasePresenter.OnResult<DataMWQuestionPageEntity> onResult, LifecycleTransformer<Result<DataMWQuestionPageEntity>> lifecycle) {
        // Typed as DataMWQuestionPageEntity, the same type the question list calls deliver.
        mMWService.queryCourseQuestionDetail(id)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryCourseNotesList(int courseKpointId, int page, int pageSize, BasePresenter.OnResult<DataMWNotesPageEntity> onResult, LifecycleTransformer<Result<DataMWNotesPageEntity>> lifecycle) {
        mMWService.queryCourseNotesList(courseKpointId, page, pageSize)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }

    public void queryCourseHomeWorkDetail(int homeworkId, BasePresenter.OnResult<DataMWHomeWorkPageEntity> onResult, LifecycleTransformer<Result<DataMWHomeWorkPageEntity>> lifecycle) {
        mMWService.queryCourseHomeWorkDetail(homeworkId)
                .compose(getCommonTransformer(lifecycle))
                .subscribe(getObserver(onResult));
    }
}
