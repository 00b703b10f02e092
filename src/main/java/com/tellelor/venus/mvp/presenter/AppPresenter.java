/*
 * Turns view actions into AppModel requests. Each request gets a callback from onResult tagged
 * with a number, plus the lifecycle binding from bindToLife. The presenter adds no logic of its
 * own beyond choosing that number and, in a few methods, reordering or duplicating arguments.
 * Changing a number changes how a result is tagged, so any code that reacts to these numbers must
 * change with it.
 */
package com.tellelor.venus.mvp.presenter;

import com.xh.basic_core.base.BasePresenter;
import com.xh.basic_core.base.IBaseView;
import com.tellelor.venus.mvp.model.AppModel;

public class AppPresenter extends BasePresenter<AppModel> {
    public AppPresenter(IBaseView baseView, AppModel model) {
        super(baseView, model);
    }

    public void queryOnlineService() {
        mModel.queryOnlineService(onResult(4370), this.bindToLife());
    }

    public void loginWithThird(String appId, String unionId, String appType, String cusName) {
        mModel.loginWithThird(appId, unionId, appType, cusName, onResult(4394), this.bindToLife());
    }

    public void loginWithCode(String telphone, String code) {
        // Calls the model's login method. It shares the number 4387 with authLogin, so results
        // from both arrive under the same tag.
        mModel.login(telphone, code, onResult(4387), this.bindToLife());
    }

    public void authLogin(String authToken) {
        // Uses the same number as loginWithCode, so a handler for 4387 cannot tell which login
        // produced a result from the number alone.
        mModel.authLogin(authToken, onResult(4387), this.bindToLife());
    }

    public void loginWithPwd(String userAccount, String password) {
        mModel.loginWithPwd(userAccount, password, onResult(4393), this.bindToLife());
    }

    /**
     * onResult receives the mobile along with the request number, and the mobile is also sent with
     * the request.
     */
    public void getSign(String mobile) {
        mModel.querySign(mobile, onResult(4385, mobile), this.bindToLife());
    }

    public void getPhoneCode(final String sendType, final String mobile, String signKey) {
        // signKey passes through unchanged; unlike getSign, only the number 4386 is given to
        // onResult.
        mModel.queryPhoneCode(sendType, mobile, signKey, onResult(4386), this.bindToLife());
    }

    public void resetPwd(String account, String mobileCode, String resetNewPwd) {
        // Takes one new password and sends it as both password and repassword, so the two fields
        // always match when sent.
        mModel.resetPwd(account, mobileCode, resetNewPwd, resetNewPwd, onResult(4390), this.bindToLife());
    }

    public void loginBinding(String mobile, String mobileCode, String cusName, String appId, String unionId, String appType, String photo) {
        mModel.loginBinding(mobile, mobileCode, cusName, appId, unionId, appType, photo, onResult(4395), this.bindToLife());
    }

    public void queryCourseClassify() {
        // The numbers from here on differ from those the login and code methods above use.
        mModel.queryCourseClassify(onResult(8748), this.bindToLife());
    }

    public void queryLiveBanner() {
        mModel.queryLiveBanner(onResult(13107), this.bindToLife());
    }

    /**
     * This method takes status before page and swaps them when calling the model. Callers must
     * keep this order.
     */
    public void queryLiveList(int status, int page) {
        mModel.queryLiveList(page, status, onResult(13108), this.bindToLife());
    }

    public void queryCourseCommentList(int userId, int courseId, int currentPage, int pageSize) {
        mModel.queryCourseCommentList(userId, courseId, currentPage, pageSize, onResult(13110), this.bindToLife());
    }

    public void queryCourseCommentChlidList(int id, int fatherId, int currentPage, int pageSize) {
        // Forwards to the model's queryCourseCommentChildList with 13112, a number separate from
        // both the comment list and the comment detail.
        mModel.queryCourseCommentChildList(id, fatherId, currentPage, pageSize, onResult(13112), this.bindToLife());
    }

    public void queryCourseCommentDetail(int id) {
        mModel.queryCourseCommentDetail(id, onResult(13113), this.bindToLife());
    }

    public void queryCourseQuestionList(int courseKpointId, int page, int pageSize) {
        mModel.queryCourseQuestionList(courseKpointId, page, pageSize, onResult(13122), this.bindToLife());
    }

    public void queryCourseQuestionChildList(int id, int fatherId, int currentPage, int pageSize) {
        mModel.queryCourseQuestionChildList(id, fatherId, currentPage, pageSize, onResult(13123), this.bindToLife());
    }

    public void queryCourseQuestionDetail(int id) {
        // Uses 13124, while the question list calls use 13122 and 13123, so each of the three
        // question requests reports under its own number.
        mModel.queryCourseQuestionDetail(id, onResult(13124), this.bindToLife());
    }

    public void queryCourseNotesList(int courseKpointId, int page, int pageSize) {
        mModel.queryCourseNotesList(courseKpointId, page, pageSize, onResult(13127), this.bindToLife());
    }

    public void queryCourseHomeWorkDetail(int homeworkId) {
        // Forwards only the homework id, tagged with 13142.
        mModel.queryCourseHomeWorkDetail(homeworkId, onResult(13142), this.bindToLife());
    }
}
