package com.tellelor.venus.mvp.presenter;

import com.xh.basic_core.base.BasePresenter;
import com.xh.basic_core.base.IBaseView;
import com.tellelor.venus.mvp.model.AppModel;

/**
 * Every call tags its request with a fixed number given to onResult. It also binds the request to
 * the view lifecycle through bindToLife.
 */
public class AppPresenter extends BasePresenter<AppModel> {
    public AppPresenter(IBaseView baseView, AppModel model) {
        super(baseView, model);
    }

    public void queryOnlineService() {
        mModel.queryOnlineService(onResult(4370), this.bindToLife());
    }

    public void loginWithThird(String platform, String openId, String accessToken, String unionId) {
        mModel.loginWithThird(platform, openId, accessToken, unionId, onResult(4394), this.bindToLife());
    }

    /**
     * Code login and auth-token login use the same request number, so both results arrive under
     * one tag.
     */
    public void loginWithCode(String telphone, String code) {
        mModel.login(telphone, code, onResult(4387), this.bindToLife());
    }

    public void authLogin(String authToken) {
        mModel.authLogin(authToken, onResult(4387), this.bindToLife());
    }

    public void loginWithPwd(String userAccount, String password) {
        mModel.loginWithPwd(userAccount, password, onResult(4393), this.bindToLife());
    }

    /**
     * onResult receives the key along with the request number, and the key is also sent with the
     * request.
     */
    public void getSign(String key) {
        mModel.querySign(key, onResult(4385, key), this.bindToLife());
    }

    public void getPhoneCode(final String mobile, final String areaNum, String signKey) {
        mModel.queryPhoneCode(mobile, areaNum, signKey, onResult(4386), this.bindToLife());
    }

    /**
     * The new password is sent as both the password and its repeat, so the two always agree here.
     */
    public void resetPwd(String account, String mobileCode, String resetNewPwd) {
        mModel.resetPwd(account, mobileCode, resetNewPwd, resetNewPwd, onResult(4390), this.bindToLife());
    }

    public void loginBinding(String mobile, String mobileCode, String cusName, String appId, String unionId, String appType, String photo) {
        mModel.loginBinding(mobile, mobileCode, cusName, appId, unionId, appType, photo, onResult(4395), this.bindToLife());
    }

    public void queryCourseClassify() {
        mModel.queryCourseClassify(onResult(8748), this.bindToLife());
    }

    public void queryLiveBanner() {
        mModel.queryLiveBanner(onResult(13107), this.bindToLife());
    }

    /**
     * This method takes pageSize before page and swaps them when calling the model. Callers must
     * keep this order.
     */
    public void queryLiveList(int pageSize, int page) {
        mModel.queryLiveList(page, pageSize, onResult(13108), this.bindToLife());
    }

    public void queryCourseCommentList(int sourceCourseId, int page, int pageSize, int sort) {
        mModel.queryCourseCommentList(sourceCourseId, page, pageSize, sort, onResult(13110), this.bindToLife());
    }

    public void queryCourseCommentChlidList(int id, int page, int pageSize, int sort) {
        mModel.queryCourseCommentChildList(id, page, pageSize, sort, onResult(13112), this.bindToLife());
    }

    public void queryCourseCommentDetail(int id) {
        mModel.queryCourseCommentDetail(id, onResult(13113), this.bindToLife());
    }

    public void queryCourseQuestionList(int sourceCourseId, int page, int pageSize) {
        mModel.queryCourseQuestionList(sourceCourseId, page, pageSize, onResult(13122), this.bindToLife());
    }

    public void queryCourseQuestionChildList(int id, int page, int pageSize, int sortType) {
        mModel.queryCourseQuestionChildList(id, page, pageSize, sortType, onResult(13123), this.bindToLife());
    }

    public void queryCourseQuestionDetail(int id) {
        mModel.queryCourseQuestionDetail(id, onResult(13124), this.bindToLife());
    }

    public void queryCourseNotesList(int sourceCourseId, int page, int pageSize) {
        mModel.queryCourseNotesList(sourceCourseId, page, pageSize, onResult(13127), this.bindToLife());
    }

    public void queryCourseHomeWorkDetail(int courseId) {
        mModel.queryCourseHomeWorkDetail(courseId, onResult(13142), this.bindToLife());
    }
}
