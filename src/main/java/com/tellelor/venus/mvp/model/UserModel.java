/*
 * Wraps two Retrofit-backed services, taken from RetrofitService when the model is built, so
 * presenters can start app requests and receive the results through callbacks. Each public method
 * forwards its arguments to one service call, composes the chain with getCommonTransformer using
 * the caller's lifecycle transformer, and subscribes an observer made by getObserver from the
 * caller's onResult, so the method returns at once and the result arrives later. Several methods
 * add a map step on the io scheduler that reshapes the response first. These steps turn an upload
 * body into a Result, split a tab list into fixed slots plus tabs, prepend "全部" entries to subject
 * lists, group favorites and history into dated sections, and number, sort and flatten course
 * chapters. The two service fields are the only state, and they are set once in the constructor.
 */
package com.tellelor.venus.mvp.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.xh.basic_core.base.BaseModel;
import com.xh.basic_core.base.BasePresenter;
import com.xh.repository.entity.CollegeEntity;
import com.xh.repository.entity.CourseClassifyEntity;
import com.xh.repository.entity.Integral;
import com.xh.repository.entity.LiveEntity;
import com.xh.repository.entity.MWBinding;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWCourseVideo;
import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.MWTab;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.xh.repository.entity.RealAuth;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataCourseChaptersPageEntity;
import com.xh.repository.entity.data.DataHomeFormatEntity;
import com.xh.repository.entity.data.DataIntegralRecordEntity;
import com.xh.repository.entity.data.DataMWBannerEntity;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.entity.data.DataMWHomeWorkPageEntity;
import com.xh.repository.entity.data.DataMWNotesPageEntity;
import com.xh.repository.entity.data.DataMWOrderPageEntity;
import com.xh.repository.entity.data.DataMWQuestionPageEntity;
import com.xh.repository.entity.data.DataMWSysMessegePageEntity;
import com.xh.repository.entity.data.DataReplyMessegeDetails;
import com.xh.repository.entity.data.DataSearchResultEntity;
import com.xh.repository.net.IIMGApi;
import com.xh.repository.net.IXHApi;
import com.xh.repository.net.Result;
import com.tellelor.venus.mvp.adapter.entity.DataFavoriteSectionEntity;
import com.tellelor.venus.net.RetrofitService;
import com.tellelor.venus.utils.AppDateUtils;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each request method returns void and keeps no reference to the chain it starts. The caller's
 * LifecycleTransformer is handed to the inherited getCommonTransformer, and the caller's OnResult
 * to the inherited getObserver. What those two apply to the chain, such as thread switching or
 * unsubscription, is decided there and not in this class.
 */
public class UserModel extends BaseModel {
    /**
     * Service used by every request here except the two image uploads. It is protected, so a
     * subclass can reach it or swap it after construction.
     */
    protected IXHApi mMWService;
    /**
     * Service used only by upHeadImag and upCourseImg, which both call its upImg endpoint with the
     * same three multipart parts.
     */
    protected IIMGApi mIMGService;

    /**
     * Only looks up the two services. No request is sent until one of the methods below is called.
     */
    public UserModel() {
        mMWService = RetrofitService.getAppService();
        mIMGService = RetrofitService.getIMGService();
    }

    /**
     * The nine strings are forwarded in the same order they are received, with no null or empty
     * checks. A null argument reaches the service call unchanged.
     */
    public void addUserActionRecord(
            String userId,
            String opType,
            String opRelativeId,
            String opDevice,
            String opChannel,
            String opSource,
            String opSourceInfo,
            String opDeviceInfo,
            String opChannelInfo,
            BasePresenter.OnResult<String> onResult,
            LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addUserActionRecord(userId, opType, opRelativeId, opDevice, opChannel, opSource, opSourceInfo, opDeviceInfo, opChannelInfo)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    //上传头像
    @SuppressLint("CheckResult")
    public void upHeadImag(String filePatch, final BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> lifecycleEvent) {
        // Builds three parts for upImg. A fixed text/plain description, a fixed text/plain file
        // name of "appavatar", and the image file itself. Only the image part depends on the
        // caller.
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), "mavendemo");
        RequestBody fileName = RequestBody.create(MediaType.parse("text/plain"), "appavatar");
        // The path is not checked here. RequestBody.create with a File reads the file when the
        // request body is written, so a missing or unreadable file shows up as an error in the
        // request stream and not as an exception in this method.
        File file = new File(filePatch);//filePath 图片地址
        // The media type is always image/jpg, whatever the real format of the file is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form field is "fileupload", and the file name sent is the last path segment. For
        // example, a path ending in "/photos/head.png" is sent as "head.png" under the image/jpg
        // type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileupload", file.getName(), requestFile);
        // 执行请求
        KLog.e(file.toString());
        // observeOn(Schedulers.io()) comes before map so that the blocking responseBody.string()
        // call runs on an io thread. Which thread later delivers to onResult depends on
        // getCommonTransformer.
        mIMGService.upImg(description, fileName, body)
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Result<String>>() {
                    @Override
                    public Result<String> apply(ResponseBody responseBodyResult) throws Exception {
                        // The whole response body is read as text and used as the result data,
                        // without any parsing. string() consumes the body, so it can be read only
                        // once. An empty body becomes a failed Result with a fixed message instead
                        // of an error.
                        String pic = responseBodyResult.string();
                        if (!TextUtils.isEmpty(pic)) {
                            return new Result<>(true, "上传成功", pic);
                        } else {
                            return new Result<>(false, "上传头像失败");
                        }
                    }
                })
                .compose(getCommonTransformer(lifecycleEvent))
                .subscribe(getObserver(onResult));
    }

    //上传课程封面
    @SuppressLint("CheckResult")
    public void upCourseImg(String filePatch, String type, final BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> lifecycleEvent) {
        // Same upload flow as upHeadImag. There are two differences: the file-name part takes its
        // text from type instead of a fixed value, and the failure message on an empty response
        // differs.
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), "mavendemo");
        RequestBody fileName = RequestBody.create(MediaType.parse("text/plain"), type);
        File file = new File(filePatch);//filePath 图片地址
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileupload", file.getName(), requestFile);
        // 执行请求
        KLog.e(file.toString());
        mIMGService.upImg(description, fileName, body)
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Result<String>>() {
                    @Override
                    public Result<String> apply(ResponseBody responseBodyResult) throws Exception {
                        // As in the avatar upload, the raw response text is passed on as the data,
                        // and only emptiness decides success.
                        String pic = responseBodyResult.string();
                        if (!TextUtils.isEmpty(pic)) {
                            return new Result<>(true, "上传成功", pic);
                        } else {
                            return new Result<>(false, "上传图片失败");
                        }
                    }
                })
                .compose(getCommonTransformer(lifecycleEvent))
                .subscribe(getObserver(onResult));
    }


    /**
     * Forwards both passwords exactly as given. Nothing here compares oldPwd with newPwd or checks
     * their length, so any such rule belongs to the caller or the server.
     */
    public void resetPwd(int userId, String oldPwd, String newPwd,
                         BasePresenter.OnResult<String> onResult,
                         LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.resetPwd(userId, oldPwd, newPwd)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }


    /**
     * Returns the banner entity exactly as the service delivers it, with no reshaping.
     */
    public void getHomeBanner(int collegeId,
                              BasePresenter.OnResult<DataMWBannerEntity> onResult,
                              LifecycleTransformer<Result<DataMWBannerEntity>> resultLifecycleTransformer) {
        mMWService.queryHomeBanner(collegeId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * The platform is fixed to android here. currentPage and pageSize are boxed, so callers can
     * pass null for them.
     */
    public void queryHomeRecommendList(int collegeId, int websiteCourseId, Integer currentPage,
                                       Integer pageSize, BasePresenter.OnResult<DataMWCoursePageEntity> onResult,
                                       LifecycleTransformer<Result<DataMWCoursePageEntity>> resultLifecycleTransformer) {
        mMWService.queryHomeRecommendList(collegeId, websiteCourseId, currentPage, pageSize,"android")
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns the raw tab list for the college. The two queryHomeRecommendClassify methods below
     * call the same endpoint and reshape its list.
     */
    public void queryVideoClassifyWithCollege(int collegeId, final BasePresenter.OnResult<List<MWTab>> onResult,
                                              LifecycleTransformer<Result<List<MWTab>>> resultLifecycleTransformer) {
        mMWService.queryVideoClassifyWithCollege(collegeId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Splits the college's tab list into up to three fixed slots (first, second, third) plus a tab
     * list. The tab list is filled only when there are more than three entries.
     */
    public void queryHomeRecommendClassifyWithCollegeZero(int collegeId, final BasePresenter.OnResult<DataHomeFormatEntity> onResult,
                                                          LifecycleTransformer<Result<DataHomeFormatEntity>> resultLifecycleTransformer) {
        mMWService.queryVideoClassifyWithCollege(collegeId)
                .observeOn(Schedulers.io())
                .map(new Function<Result<List<MWTab>>, Result<DataHomeFormatEntity>>() {
                    // Runs on the io scheduler. A failed response, or a successful one with a null
                    // or empty list, becomes a failed Result carrying the server message.
                    @Override
                    public Result<DataHomeFormatEntity> apply(Result<List<MWTab>> result) throws Exception {
                        if (result.isSuccessful()) {
                            DataHomeFormatEntity dataHomeFormatEntity = new DataHomeFormatEntity();
                            List<MWTab> mwTabs = new ArrayList<>();
                            List<MWTab> list = result.getData();
                            if (list != null && list.size() > 0) {
                                // With more than three tabs, the first three go into the slots and
                                // the rest become tabs. For example, A,B,C,D,E gives first=A,
                                // second=B, third=C and tabs [精选, D, E].
                                if (list.size() > 3) {
                                    dataHomeFormatEntity.setFirst(list.get(0));
                                    dataHomeFormatEntity.setSecond(list.get(1));
                                    dataHomeFormatEntity.setThird(list.get(2));
                                    for (int i = 3; i < list.size(); i++) {
                                        MWTab mwTab = list.get(i);
                                        // Positions restart at 1 after the three slotted entries.
                                        // Index 3 gets 1 and index 4 gets 2. The MWTab objects
                                        // from the response are changed in place.
                                        mwTab.setPosition(i - 3 + 1);
                                        mwTabs.add(mwTab);
                                    }
                                    // The "精选" tab is built with zeros and inserted at index 0
                                    // after the loop. The loop has already assigned positions, so
                                    // this insert does not shift them.
                                    mwTabs.add(0, new MWTab(0, "精选", 0));
                                    dataHomeFormatEntity.setTabs(mwTabs);
                                } else {
                                    // With one to three entries, only the slots are filled, from
                                    // the front, and setTabs is never called. The tabs keep
                                    // whatever default a new DataHomeFormatEntity has.
                                    if (list.size() == 3) {
                                        dataHomeFormatEntity.setFirst(list.get(0));
                                        dataHomeFormatEntity.setSecond(list.get(1));
                                        dataHomeFormatEntity.setThird(list.get(2));
                                    } else if (list.size() == 2) {
                                        dataHomeFormatEntity.setFirst(list.get(0));
                                        dataHomeFormatEntity.setSecond(list.get(1));
                                    } else {
                                        dataHomeFormatEntity.setFirst(list.get(0));
                                    }
                                }
                                // The success flag copied here is always true, because this branch
                                // is only reached inside the isSuccessful check.
                                return new Result<>(result.isSuccessful(), result.getMsg(), dataHomeFormatEntity);
                            } else {
                                return new Result<>(false, result.getMsg());
                            }
                        } else {
                            return new Result<>(false, result.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Two-slot version of the method above, built on the same endpoint. The first two entries fill
     * the slots, and tabs are produced only when there are more than two entries.
     */
    public void queryHomeRecommendClassifyWithCollege(int collegeId, final BasePresenter.OnResult<DataHomeFormatEntity> onResult,
                                                      LifecycleTransformer<Result<DataHomeFormatEntity>> resultLifecycleTransformer) {
        mMWService.queryVideoClassifyWithCollege(collegeId)
                .observeOn(Schedulers.io())
                .map(new Function<Result<List<MWTab>>, Result<DataHomeFormatEntity>>() {
                    @Override
                    public Result<DataHomeFormatEntity> apply(Result<List<MWTab>> result) throws Exception {
                        if (result.isSuccessful()) {
                            DataHomeFormatEntity dataHomeFormatEntity = new DataHomeFormatEntity();
                            List<MWTab> mwTabs = new ArrayList<>();
                            List<MWTab> list = result.getData();
                            if (list != null && list.size() > 0) {
                                // For example, A,B,C,D gives first=A, second=B and tabs [精选, C,
                                // D], with C at position 1 and D at position 2.
                                if (list.size() > 2) {
                                    dataHomeFormatEntity.setFirst(list.get(0));
                                    dataHomeFormatEntity.setSecond(list.get(1));
                                    for (int i = 2; i < list.size(); i++) {
                                        MWTab mwTab = list.get(i);
                                        mwTab.setPosition(i - 2 + 1);
                                        mwTabs.add(mwTab);
                                    }
                                    mwTabs.add(0, new MWTab(0, "精选", 0));
                                    dataHomeFormatEntity.setTabs(mwTabs);
                                } else {
                                    // With one or two entries, only the slots are set and the tab
                                    // list is left untouched.
                                    if (list.size() == 2) {
                                        dataHomeFormatEntity.setFirst(list.get(0));
                                        dataHomeFormatEntity.setSecond(list.get(1));
                                    } else {
                                        dataHomeFormatEntity.setFirst(list.get(0));
                                    }
                                }
                                return new Result<>(result.isSuccessful(), result.getMsg(), dataHomeFormatEntity);
                            } else {
                                return new Result<>(false, result.getMsg());
                            }
                        } else {
                            return new Result<>(false, result.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * subjectId is boxed, so it may be null and is forwarded as null. The paging values are
     * primitives and must always be given.
     */
    public void querySubjectCourse(int collegeId, String collegeProType, Integer subjectId,
                                   int currentPage, int pageSize,
                                   BasePresenter.OnResult<DataMWCoursePageEntity> onResult,
                                   LifecycleTransformer<Result<DataMWCoursePageEntity>> resultLifecycleTransformer) {
        mMWService.querySubjectCourse(collegeId, collegeProType, subjectId, currentPage, pageSize)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }


    /**
     * Prepends a "全部" entry with id 0 at two levels: to each subject's non-empty child list and to
     * the top-level list.
     */
    public void querySonSubject(String collegeProType,
                                BasePresenter.OnResult<List<CourseClassifyEntity>> onResult,
                                LifecycleTransformer<Result<List<CourseClassifyEntity>>> resultLifecycleTransformer) {
        mMWService.querySonSubject(collegeProType)
                .observeOn(Schedulers.io())
                .map(new Function<Result<List<CourseClassifyEntity>>, Result<List<CourseClassifyEntity>>>() {
                    @Override
                    public Result<List<CourseClassifyEntity>> apply(Result<List<CourseClassifyEntity>> listResult) throws Exception {
                        // For example, a response of [Math with children [Algebra]] becomes [全部,
                        // Math with children [全部, Algebra]].
                        if (listResult.isSuccessful()) {
                            List<CourseClassifyEntity> data = listResult.getData();
                            if (data != null && data.size() > 0) {
                                for (CourseClassifyEntity entity : data) {
                                    List<CourseClassifyEntity> childSubjectList = entity.getChildSubjectList();
                                    if (childSubjectList != null && childSubjectList.size() > 0) {
                                        // The insert changes the child list held by the response
                                        // entity in place, so the entity delivered to onResult
                                        // already contains it.
                                        childSubjectList.add(0, new CourseClassifyEntity(0, "全部"));
                                    } else {
                                        childSubjectList = new ArrayList<>();
                                        childSubjectList.add(new CourseClassifyEntity(0, "全部"));
                                    }
                                }
                                // The top-level "全部" is added only after the loop, so the loop
                                // never visits this synthetic entry or its children.
                                data.add(0, new CourseClassifyEntity(0, "全部"));
                                return new Result<>(listResult.isSuccessful(), listResult.getMsg(), data);
                            } else {
                                // A successful response with no subjects is turned into a failure
                                // with a fixed message, so callers see empty data as an error.
                                return new Result<>(false, "暂无数据");
                            }
                        } else {
                            return new Result<>(false, listResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }


    /**
     * Turns one page of favorites into section entities for a sectioned list. Each course is
     * placed by the day part of its addTime.
     */
    public void queryCollectVideosWithUid(int id, int currentPage,
                                          BasePresenter.OnResult<List<DataFavoriteSectionEntity>> onResult,
                                          LifecycleTransformer<Result<List<DataFavoriteSectionEntity>>> resultLifecycleTransformer) {
        mMWService.queryCollectVideosWithUid(id, currentPage)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataMWCoursePageEntity>, Result<List<DataFavoriteSectionEntity>>>() {
                    @Override
                    public Result<List<DataFavoriteSectionEntity>> apply(Result<DataMWCoursePageEntity> dataMWCoursePageEntityResult) throws Exception {
                        if (dataMWCoursePageEntityResult.isSuccessful()) {
                            List<DataFavoriteSectionEntity> list = new ArrayList<>();
                            DataMWCoursePageEntity dataMWCoursePageEntity = dataMWCoursePageEntityResult.getData();
                            // A missing or empty course list still produces a successful Result,
                            // with an empty section list.
                            List<MWCourse> courseList = dataMWCoursePageEntity.getCourseList();
                            if (courseList != null && courseList.size() > 0) {
                                for (MWCourse course : courseList) {
                                    String addtime = course.getAddTime();
                                    // Only the text before the first space is passed to
                                    // AppDateUtils. For an addTime of the form "<day> <time>",
                                    // that is "<day>".
                                    String[] split = addtime.split(" ");
                                    DataFavoriteSectionEntity sectionEntity;
                                    // Section 1 when isToday is true. Otherwise section 2 when
                                    // getDayDiffFromToday returns true, and section 3 in all other
                                    // cases.
                                    if (AppDateUtils.isToday(split[0])) {
                                        // Every favorite entry gets the same constant 4369 as its
                                        // second argument. The history mapping below passes 8738
                                        // in the same place.
                                        sectionEntity = new DataFavoriteSectionEntity(1, 4369, course);
                                    } else {
                                        if (AppDateUtils.getDayDiffFromToday(split[0])) {
                                            sectionEntity = new DataFavoriteSectionEntity(2, 4369, course);
                                        } else {
                                            sectionEntity = new DataFavoriteSectionEntity(3, 4369, course);
                                        }
                                    }
                                    list.add(sectionEntity);
                                }
                            }
                            return new Result<>(dataMWCoursePageEntityResult.isSuccessful(), dataMWCoursePageEntityResult.getMsg(), list);
                        } else {
                            return new Result<>(false, dataMWCoursePageEntityResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Calls the same history endpoint as queryHistoryPlayWithUid, but returns the page entity
     * unchanged instead of grouping it into sections.
     */
    public void queryStudyWithUid(int id, int currentPage,
                                  BasePresenter.OnResult<DataMWCoursePageEntity> onResult,
                                  LifecycleTransformer<Result<DataMWCoursePageEntity>> resultLifecycleTransformer) {
        mMWService.queryHistoryPlayWithUid(id, currentPage)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Groups one page of play history into dated sections, in the same way as
     * queryCollectVideosWithUid. The differences are listed on the lines below.
     */
    public void queryHistoryPlayWithUid(int id, int currentPage,
                                        BasePresenter.OnResult<List<DataFavoriteSectionEntity>> onResult,
                                        LifecycleTransformer<Result<List<DataFavoriteSectionEntity>>> resultLifecycleTransformer) {
        mMWService.queryHistoryPlayWithUid(id, currentPage)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataMWCoursePageEntity>, Result<List<DataFavoriteSectionEntity>>>() {
                    @Override
                    public Result<List<DataFavoriteSectionEntity>> apply(Result<DataMWCoursePageEntity> dataMWCoursePageEntityResult) throws Exception {
                        if (dataMWCoursePageEntityResult.isSuccessful()) {
                            List<DataFavoriteSectionEntity> list = new ArrayList<>();
                            DataMWCoursePageEntity data = dataMWCoursePageEntityResult.getData();
                            // History entries come from getStudylist, not getCourseList, and they
                            // are dated by updateTime instead of addTime.
                            List<MWCourse> historylist = data.getStudylist();
                            if (historylist != null && historylist.size() > 0) {
                                for (MWCourse course : historylist) {
                                    String addtime = course.getUpdateTime();
                                    DataFavoriteSectionEntity sectionEntity;
                                    // An entry with a null or empty updateTime cannot be dated, so
                                    // it goes straight to section 3.
                                    if (!TextUtils.isEmpty(addtime)) {
                                        String[] split = addtime.split(" ");
                                        if (AppDateUtils.isToday(split[0])) {
                                            // 8738 is passed for every history entry, and 4369 for
                                            // favorites.
                                            sectionEntity = new DataFavoriteSectionEntity(1, 8738, course);
                                        } else {
                                            if (AppDateUtils.getDayDiffFromToday(split[0])) {
                                                sectionEntity = new DataFavoriteSectionEntity(2, 8738, course);
                                            } else {
                                                sectionEntity = new DataFavoriteSectionEntity(3, 8738, course);
                                            }
                                        }
                                    } else {
                                        sectionEntity = new DataFavoriteSectionEntity(3, 8738, course);
                                    }
                                    list.add(sectionEntity);
                                }
                            }
                            return new Result<>(dataMWCoursePageEntityResult.isSuccessful(), dataMWCoursePageEntityResult.getMsg(), list);
                        } else {
                            return new Result<>(false, dataMWCoursePageEntityResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * The ids travel as a single string and are forwarded unchanged. This method does not build or
     * check that string.
     */
    public void deletFavPlayWithIds(String courseIds, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.deletFavPlayWithIds(courseIds)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Same pattern as deletFavPlayWithIds, but against the history endpoint.
     */
    public void deletHistoryPlayWithIds(String classIds, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.deletHistoryPlayWithIds(classIds)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns the User exactly as the service delivers it.
     */
    public void queryUserInfo(int uid, BasePresenter.OnResult<User> onResult, LifecycleTransformer<Result<User>> resultLifecycleTransformer) {
        mMWService.queryUserInfo(uid)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    public void queryUserBinding(int uid, BasePresenter.OnResult<List<MWBinding>> onResult, LifecycleTransformer<Result<List<MWBinding>>> resultLifecycleTransformer) {
        mMWService.queryUserBinding(uid)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * All six binding values are forwarded in the order given, with no checks.
     */
    public void addBinding(int uid, String cusName, String appId, String unionId, String appType, String photo, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addBinding(uid, cusName, appId, unionId, appType, photo)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * The account password is sent together with the binding id, unchanged.
     */
    public void unBundling(int uid, int id, String userPassword, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.unBundling(uid, id, userPassword)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * No user id is sent. The request carries only the mobile number and its verification code.
     */
    public void delMobile(String mobile, String mobileCode, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.delMobile(mobile, mobileCode)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * The arguments are reordered. Callers pass code before mobile, but the service call receives
     * mobile before code.
     */
    public void updateMobile(int uid, String code, String mobile, BasePresenter.OnResult<User> onResult, LifecycleTransformer<Result<User>> resultLifecycleTransformer) {
        mMWService.updateMobile(uid, mobile, code)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * gender is boxed, so it may be null. The other strings are also forwarded without checks.
     */
    public void uploadUserInfo(int uid, String nickname, String realname, String idNumber, Integer gender, String birthday, String userInfo, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.uploadUserInfo(uid, nickname, realname, idNumber, gender, birthday, userInfo)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Sends an avatar string for the user. This is a separate request from upHeadImag, which only
     * uploads the file and delivers the response text.
     */
    public void uploadUserAvatar(int uid, String avatar, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.uploadUserAvatar(uid, avatar)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * content is forwarded without trimming or an empty check, together with the college id.
     */
    public void querySearchWithContent(String content,int collegeId, BasePresenter.OnResult<DataSearchResultEntity> onResult,LifecycleTransformer<Result<DataSearchResultEntity>> resultLifecycleTransformer) {
        mMWService.querySearchWithContent(content,collegeId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Takes no arguments and returns the hot course list as delivered.
     */
    public void queryHomeHotList(BasePresenter.OnResult<List<MWCourse>> onResult,LifecycleTransformer<Result<List<MWCourse>>> resultLifecycleTransformer) {
        mMWService.queryHomeHotList()
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Paged by currentPage only. No page size is sent from here.
     */
    public void querySysMesseges(int uid,int currentPage, BasePresenter.OnResult<DataMWSysMessegePageEntity> onResult,LifecycleTransformer<Result<DataMWSysMessegePageEntity>> resultLifecycleTransformer) {
        mMWService.querySysMesseges(uid,currentPage)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Uses the same page entity type as querySysMesseges, but a different endpoint.
     */
    public void queryReplyMesseges(int uid,int currentPage, BasePresenter.OnResult<DataMWSysMessegePageEntity> onResult,LifecycleTransformer<Result<DataMWSysMessegePageEntity>> resultLifecycleTransformer) {
        mMWService.queryReplyMesseges(uid,currentPage)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns the details for one message id.
     */
    public void queryReadMessage(int messageId, BasePresenter.OnResult<DataReplyMessegeDetails> onResult,LifecycleTransformer<Result<DataReplyMessegeDetails>> resultLifecycleTransformer) {
        mMWService.queryReadMessage(messageId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Sends the user id and comment id, in that order.
     */
    public void commentPrise(int uid,int commentId, BasePresenter.OnResult<String> onResult,LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.commentPrise(uid,commentId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * parentId is forwarded as given, along with the content.
     */
    public void addArticleWebComment(int uid, int id, int parentId, String content, BasePresenter.OnResult<String> onResult,LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addArticleWebComment(uid, id, parentId, content)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * stars and images are passed as strings, and their format is left to the caller.
     */
    public void createComments(int courseId, int userId, int parentId, String content, String stars, String images, BasePresenter.OnResult<String> onResult,LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.createComments(courseId,userId,parentId,content,stars,images)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * contact and content are forwarded unchanged.
     */
    public void addFeedback(int uid, String contact, String content, BasePresenter.OnResult<String> onResult,LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addFeedback(uid,contact,content)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * status is a string filter forwarded as given.
     */
    public void queryOrderList(int uid, String status, int currentPage, BasePresenter.OnResult<DataMWOrderPageEntity> onResult, LifecycleTransformer<Result<DataMWOrderPageEntity>> resultLifecycleTransformer) {
        mMWService.queryOrderList(uid, status, currentPage)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns a page entity even though it takes a single order id.
     */
    public void queryOrderInfo(int orderId,BasePresenter.OnResult<DataMWOrderPageEntity> onResult, LifecycleTransformer<Result<DataMWOrderPageEntity>> resultLifecycleTransformer) {
        mMWService.queryOrderInfo(orderId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Needs both the user id and the order id.
     */
    public void cancelOrderWithId(int uid, int orderId, BasePresenter.OnResult<String> onResult,LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.cancelOrderWithId(uid,orderId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Creates an order through the free-order endpoint. channel is a single string passed
     * through unchanged.
     */
    public void createFreeOrder(int uid,int courseId,int collegeId,String channel, BasePresenter.OnResult<MWOrder> onResult, LifecycleTransformer<Result<MWOrder>> resultLifecycleTransformer) {
        mMWService.createFreeOrder(uid,courseId,collegeId,channel)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * collegeId is an int and is passed through unchanged.
     */
    public void createPayOrder(int uid,int courseId,String buyInfo,int collegeId, String channel, BasePresenter.OnResult<MWOrder> onResult,LifecycleTransformer<Result<MWOrder>> resultLifecycleTransformer) {
        mMWService.createPayOrder(uid,courseId,buyInfo,collegeId,channel)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Calls the queryCourseInfo endpoint with the platform fixed to "android". The course is
     * returned without the reshaping that queryCourseChapters applies.
     */
    public void queryVideoCourseInfo(int userId,int courseId,int collegeId, final BasePresenter.OnResult<MWCourse> onResult, LifecycleTransformer<Result<MWCourse>> resultLifecycleTransformer) {
        mMWService.queryCourseInfo(userId,courseId,collegeId,"android")
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * kpointId comes first, before userId.
     */
    public void queryCourseOutUrl(int kpointId,int userId,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.queryCourseOutUrl(kpointId,userId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Numbers, sorts and flattens the course's chapter tree before delivery. The returned entity
     * holds both the sorted tree and a flat list built from its first two chapters.
     */
    public void queryCourseChapters(int userId,int courseId, final BasePresenter.OnResult<DataCourseChaptersPageEntity> onResult, LifecycleTransformer<Result<DataCourseChaptersPageEntity>> resultLifecycleTransformer) {
        mMWService.queryCourseChapters(userId,courseId)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataCourseChaptersPageEntity>, Result<DataCourseChaptersPageEntity>>() {
                    @Override
                    public Result<DataCourseChaptersPageEntity> apply(Result<DataCourseChaptersPageEntity> dataCourseChaptersPageEntityResult) throws Exception {
                        // The map runs whatever the success flag says. The flag and message are
                        // copied into the new Result at the end.
                        DataCourseChaptersPageEntity data = dataCourseChaptersPageEntityResult.getData();
                        List<MWVideoCourseKpoint> courseKpoints = data.getCourseChapterList();
                        if (courseKpoints!=null&&courseKpoints.size()>0){
                            for (MWVideoCourseKpoint kpoint : courseKpoints) {//将二级目录数据装入一级目录的childNode
                                List<MWVideoCourseChildKpoint> childKpoints = kpoint.getChildKpoints();
                                List<MWVideoCourseChildKpoint> childNode = new ArrayList<>();
                                if (childKpoints!=null&&childKpoints.size()>0) {
                                    // Numbering is per chapter. Each chapter's children are
                                    // numbered 1, 2, 3 and so on, and numbering restarts for the
                                    // next chapter.
                                    for (int i = 0; i < childKpoints.size(); i++) {
                                        MWVideoCourseChildKpoint childKpoint = childKpoints.get(i);
                                        childKpoint.setNumber((i+1));
                                    }
                                }
                                // childNode is a new list that holds the same child objects. A
                                // chapter with null children gets an empty childNode.
                                if (childKpoints != null) {
                                    childNode.addAll(childKpoints);
                                }
                                kpoint.setChildNode(childNode);
                            }

                            // Sorts the chapters in place, in ascending order of getSort. For
                            // example, sort values 3, 1, 2 end up in the order 1, 2, 3. Sorting
                            // before format1and2chapters means the flat list uses the
                            // lowest-sorted chapters.
                            Collections.sort(courseKpoints, new Comparator<MWVideoCourseKpoint>() {
                                @Override
                                public int compare(MWVideoCourseKpoint o1, MWVideoCourseKpoint o2) {
                                    return o1.getSort() - o2.getSort();
                                }
                            });

                            data.setCourseChapterList(courseKpoints);
                        }
                        // This is called even when the chapter list is null or empty, and in that
                        // case it gets an empty list.
                        data.setChapters(format1and2chapters(courseKpoints));
                        return new Result<>(dataCourseChaptersPageEntityResult.isSuccessful(),dataCourseChaptersPageEntityResult.getMsg(),data);
                    }
                }).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Forwards the user id and course id. addFav and cancelFav differ only in the endpoint they
     * call.
     */
    public void addFav(int userId,int courseId,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addFav(userId,courseId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    public void cancelFav(int userId,int courseId,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.cancelFav(userId,courseId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Flattens the children of the first two chapters, or of the only chapter, into one list. Each
     * child is stamped with its parent chapter's name.
     */
    private List<MWVideoCourseChildKpoint> format1and2chapters(List<MWVideoCourseKpoint> courseKpoints){
        List<MWVideoCourseChildKpoint> chapters=new ArrayList<>();
        if (courseKpoints!=null&&courseKpoints.size()>0) {
            // For example, chapters A(a1, a2), B(b1), C(c1) give [a1, a2, b1], with parent names
            // A, A, B. C is never read.
            if (courseKpoints.size()>=2) {
                for (int i = 0; i < 2; i++) {
                    MWVideoCourseKpoint kpoint = courseKpoints.get(i);
                    List<MWVideoCourseChildKpoint> childKpoints = kpoint.getChildKpoints();
                    if (childKpoints!=null&&childKpoints.size()>0){
                        for (MWVideoCourseChildKpoint childKpoint : childKpoints) {
                            // The children are the same objects held in each chapter's childNode,
                            // so the parent name also shows up there.
                            childKpoint.setParentName(kpoint.getName());
                            chapters.add(childKpoint);
                        }
                    }
                }
            }else {
                MWVideoCourseKpoint kpoint = courseKpoints.get(0);
                List<MWVideoCourseChildKpoint> childKpoints = kpoint.getChildKpoints();
                if (childKpoints!=null&&childKpoints.size()>0){
                    for (MWVideoCourseChildKpoint childKpoint : childKpoints) {
                        childKpoint.setParentName(kpoint.getName());
                        chapters.add(childKpoint);
                    }
                }
            }
        }
        // Returns an empty list, never null, when there are no chapters or children.
        return chapters;
    }

    /**
     * currentPage is boxed and may be null. It is passed through unchanged.
     */
    public void queryMyCourse(int userId,Integer currentPage,BasePresenter.OnResult<DataMWCoursePageEntity> onResult, LifecycleTransformer<Result<DataMWCoursePageEntity>> resultLifecycleTransformer) {
        mMWService.queryMyCourse(userId,currentPage)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns the free chapter list unchanged, with no numbering, sorting or flattening.
     */
    public void queryFreeCourse(int courseId, final BasePresenter.OnResult<List<MWVideoCourseKpoint>> onResult, LifecycleTransformer<Result<List<MWVideoCourseKpoint>>> resultLifecycleTransformer) {
        mMWService.queryFreeCourse(courseId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * The argument order differs from createComments. Here userId comes first, and there are no
     * stars or images.
     */
    public void createCourseComment(int userId,int courseId,int parentId,String content,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.createCourseComment(userId,courseId,parentId,content)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns the college entity as delivered.
     */
    public void queryCollegeInfo(int collegeId,BasePresenter.OnResult<CollegeEntity> onResult, LifecycleTransformer<Result<CollegeEntity>> resultLifecycleTransformer) {
        mMWService.queryCollegeInfo(collegeId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Links the user to the given college id.
     */
    public void bindCollegeInfo(int userId,int collegeId,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.bindCollegeInfo(userId,collegeId)
                .compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * requestNo and duration (a long) come from the caller. The platform is fixed to "android".
     */
    public void addVideoWatch(String requestNo,int userId,int courseId,int chapterId,long duration,int collegeId,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addVideoWatch(requestNo,userId,courseId,chapterId,duration,collegeId,"android").compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns the play-auth entity for one kpoint as delivered.
     */
    public void queryWebcastPlayAuth(int userId, int kpointId, BasePresenter.OnResult<MWCourseVideo> onResult, LifecycleTransformer<Result<MWCourseVideo>> resultLifecycleTransformer) {
        mMWService.queryWebcastPlayAuth(userId,kpointId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * The platform is fixed to "android". liveId comes first, then userId and collegeId.
     */
    public void querLiveInfo(int liveId, int userId, int collegeId, BasePresenter.OnResult<LiveEntity> onResult, LifecycleTransformer<Result<LiveEntity>> resultLifecycleTransformer) {
        mMWService.querLiveInfo(liveId,userId,collegeId,"android").compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * questionParentId and images are forwarded as given.
     */
    public void addCourseQuestion(int userId, int courseKpointId,int questionParentId,String content,String images,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addCourseQuestion(userId,courseKpointId,questionParentId,content,images).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * status is forwarded unchanged, after content and images.
     */
    public void addCourseNotes(int userId, int courseKpointId,String content,String images,int status,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addCourseNotes(userId,courseKpointId,content,images,status).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * homeWork and attachment are forwarded as strings.
     */
    public void addCourseWork(int userId, int courseKpointId,String homeWork,String attachment,BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addCourseWork(userId,courseKpointId,homeWork,attachment).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns the same entity type as getHomeBanner.
     */
    public void queryLiveRecently(int uid, BasePresenter.OnResult<DataMWBannerEntity> onResult, LifecycleTransformer<Result<DataMWBannerEntity>> resultLifecycleTransformer) {
        mMWService.queryLiveRecently(uid).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    public void queryMyHomeWorkList(int uid, Integer isCorrect,int currentPage,int pageSize, BasePresenter.OnResult<DataMWHomeWorkPageEntity> onResult, LifecycleTransformer<Result<DataMWHomeWorkPageEntity>> resultLifecycleTransformer) {
        // isCorrect is boxed and may be null. The paging values are primitives and must be given.
        mMWService.queryMyHomeWorkList(uid,isCorrect,currentPage,pageSize).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    public void queryMyNotesList(int uid,int currentPage,int pageSize, BasePresenter.OnResult<DataMWNotesPageEntity> onResult, LifecycleTransformer<Result<DataMWNotesPageEntity>> resultLifecycleTransformer) {
        // A fixed 0 is sent as the second argument, so callers cannot change it from here.
        mMWService.queryMyNotesList(uid,0,currentPage,pageSize).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    public void queryMyQuestionList(int uid,int type,int currentPage ,int pageSize, BasePresenter.OnResult<DataMWQuestionPageEntity> onResult,LifecycleTransformer<Result<DataMWQuestionPageEntity>> resultLifecycleTransformer) {
        // A fixed 0 sits between type and currentPage.
        mMWService.queryMyQuestionList(uid,type,0,currentPage,pageSize).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Deletes by notes id only. No user id is sent.
     */
    public void delCourseNotes(int notesId,  BasePresenter.OnResult<String> onResult,LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.delCourseNotes(notesId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Deletes by question id only. No user id is sent.
     */
    public void delCourseQuestion(int questionId, BasePresenter.OnResult<String> onResult,LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.delCourseQuestion(questionId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns a page entity for one user and kpoint.
     */
    public void queryCourseHomeWorkIsSubmit(int uid, int courseKpointId, BasePresenter.OnResult<DataMWHomeWorkPageEntity> onResult,LifecycleTransformer<Result<DataMWHomeWorkPageEntity>> resultLifecycleTransformer) {
        mMWService.queryCourseHomeWorkIsSubmit(uid,courseKpointId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * realName and idNo are forwarded unchanged, and the auth data comes back as RealAuth.
     */
    public void queryRealAuthToken(int uid,String realName,String idNo, BasePresenter.OnResult<RealAuth> onResult,LifecycleTransformer<Result<RealAuth>> resultLifecycleTransformer) {
        mMWService.queryRealAuthToken(uid,realName,idNo).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * relativeId is an int here, while queryRealAuthToken takes idNo as a string.
     */
    public void queryFaceAuthToken(int uid, String authType, int relativeId, BasePresenter.OnResult<RealAuth> onResult,LifecycleTransformer<Result<RealAuth>> resultLifecycleTransformer) {
        mMWService.queryFaceAuthToken(uid,authType,relativeId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * The caller supplies requestNo, and a Boolean is delivered.
     */
    public void queryRealAuthResult(int uid, String requestNo, BasePresenter.OnResult<Boolean> onResult, LifecycleTransformer<Result<Boolean>> resultLifecycleTransformer) {
        mMWService.queryRealAuthResult(uid,requestNo).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Same shape as queryRealAuthResult, but against the face-auth endpoint.
     */
    public void queryFaceAuthResult(int uid, String requestNo, BasePresenter.OnResult<Boolean> onResult, LifecycleTransformer<Result<Boolean>> resultLifecycleTransformer) {
        mMWService.queryFaceAuthResult(uid,requestNo).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * Returns the user's integral for one college.
     */
    public void queryIntegralWithUser(int userId,int collegeId, BasePresenter.OnResult<Integral> onResult, LifecycleTransformer<Result<Integral>> resultLifecycleTransformer) {
        mMWService.queryIntegralWithUser(userId,collegeId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    /**
     * sceneType is forwarded as a string together with the college id.
     */
    public void addUserIntegralAction(int userId,String sceneType, int collegeId, BasePresenter.OnResult<String> onResult, LifecycleTransformer<Result<String>> resultLifecycleTransformer) {
        mMWService.addUserIntegralAction(userId,sceneType,collegeId).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }

    public void queryIntegralRecordUser(int userId, String daySearch, int collegeId, int currentPage, BasePresenter.OnResult<DataIntegralRecordEntity> onResult, LifecycleTransformer<Result<DataIntegralRecordEntity>> resultLifecycleTransformer) {
        // The caller's currentPage is passed, followed by a fixed 10 as the last argument.
        mMWService.queryIntegralRecordUser(userId,daySearch,collegeId,currentPage,10).compose(getCommonTransformer(resultLifecycleTransformer)).subscribe(getObserver(onResult));
    }
}
