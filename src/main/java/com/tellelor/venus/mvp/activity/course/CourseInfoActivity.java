/*
 * Shows a course detail screen and runs its purchase flow. It loads the course, its free chapters
 * and the owning college through UserPresenter, then renders the prices, the buy-button state, the
 * favourite state and sharing. All replies arrive in the two onRequestResult methods, keyed by
 * request code. Handlers write the shared fields mCurrentCourse, mCurrentCollege, mFreeChapters
 * and mCurrentPayOrderId, and the click handler reads them, so most clicks do nothing until the
 * course reply has arrived. A paid purchase runs in a chain: create an order, request a unified
 * order, pay through EasyOwnPay, then in mPayCallback query the order status, which on SUCCESS
 * marks the course bought and opens the study page.
 */
package com.tellelor.venus.mvp.activity.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xh.basic_core.adapter.FixedFragmentPagerAdapter;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_utils.IntentUtils;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.CollegeEntity;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.xh.repository.entity.data.DataMWOrderPageEntity;
import com.xh.repository.net.Result;
import com.xh.ushare.UShare;
import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.event.UserExamRegistrationEvent;
import com.tellelor.venus.helper.BigDecimalHelper;
import com.tellelor.venus.helper.MagicIndicatorHelper;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.organization.OrganizationActivity;
import com.tellelor.venus.mvp.activity.study.CourseStudyActivity;
import com.tellelor.venus.mvp.fragment.course.CourseInfoChaptersFragment;
import com.tellelor.venus.mvp.fragment.course.CourseInfoCommentFragment;
import com.tellelor.venus.mvp.fragment.course.CourseInfoIntroduceFragment;
import com.tellelor.venus.mvp.model.PayModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.PayPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.DialogUtils;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.MultiStateUtils;
import com.tellelor.venus.utils.PermissionUtils;
import com.tellelor.venus.widget.dialog.PayAgreementDialog;
import com.tellelor.venus.widget.dialog.PayDialog;
import com.xinhua.easypay.EasyOwnPay;
import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.base.OrderSign;
import com.xinhua.easypay.base.WXSign;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;
import com.zrq.spanbuilder.Spans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：课程介绍页
 */
public class CourseInfoActivity extends XHBaseActivity {

    /**
     * Butter Knife injects these views from the layout returned by attachLayoutRes, so they are
     * only usable once binding has run.
     */
    @BindView(R.id.toolbar)
    Toolbar mCourseToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;

    /**
     * Title in the collapsed toolbar. The course handler sets it to the course name, and the
     * scroll listener shows it only when the app bar is fully collapsed.
     */
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    /**
     * The scroll listener tints this back icon white over the transparent toolbar and black once
     * the toolbar is mostly opaque.
     */
    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_college)
    TextView mTvCollege;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    /**
     * Stays hidden unless the free-chapter reply holds at least one chapter; tapping it opens free
     * play at chapter index 0.
     */
    @BindView(R.id.tv_free_play)
    TextView mTvFreePlay;
    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;
    /**
     * Original price, drawn with a strike-through line, shown only when the sale price is positive
     * and getSourceprice is non-null.
     */
    @BindView(R.id.tv_cost_price)
    TextView mTvCostPrice;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    /**
     * One button with three looks, each a label plus colour: study, buy, or exam-eligibility
     * check. Which one shows depends on isCheckBeforeBuy, the price and getIsBuy.
     */
    @BindView(R.id.btn_course_buy)
    SuperButton mBtnBuy;
    @BindView(R.id.v_fav)
    LinearLayout mViewFav;
    /**
     * Visible only when the course has a non-empty outer_url, the same condition the click handler
     * checks before opening the web page.
     */
    @BindView(R.id.v_consultation)
    LinearLayout mViewConsultation;


    /**
     * White and black are the two back-icon tints; the three colours below paint the exam-check,
     * study and buy button states.
     */
    @BindColor(R.color.colorWhite)
    int mColorWhite;
    @BindColor(R.color.colorAppTextContentBlack)
    int mColorBlack;
    @BindColor(R.color.colorTextRed_fd2764)
    int mColorBtnExam;
    @BindColor(R.color.colorAppButtonTheme)
    int mColorBtnStudy;
    @BindColor(R.color.color_fd5a02)
    int mColorBtnBuy;


    /**
     * Switches between loading, content and error states; the course-info handler alone moves it
     * out of loading.
     */
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    /**
     * Placeholder for the status bar area; initViews sets its height to the real status bar height
     * because its parent is a RelativeLayout.
     */
    @BindView(R.id.fake_status_bar)
    View mFakeStatusView;
    /**
     * Tab titles. Their order must match the fragment order passed to setFragmentList, and the
     * array length also sets the ViewPager offscreen limit.
     */
    private String[] mTitles = {"介绍", "章节", "评论"};
    private FixedFragmentPagerAdapter mAdapter;
    /**
     * Kept as a field so the course handler can push the course's app_context text into the
     * introduction tab after loading.
     */
    private CourseInfoIntroduceFragment mCourseInfoIntroduceFragment;

    /**
     * Both presenters are built with this activity as the view, so their replies come back through
     * onRequestResult.
     */
    private UserPresenter mUserPresenter;
    private PayPresenter mPayPresenter;
    /**
     * Share model: set up for the course once it loads, fed activity results in onActivityResult,
     * and released in onDestroy.
     */
    private UShareModel mUShareModel;

    /**
     * Read in initViews and re-read on login and exam-registration events; a value of 0 or less
     * makes the buy button show an error instead of buying.
     */
    private int mUid;//用户id
    /**
     * Taken from the courseId intent extra, defaulting to 0 when the screen is opened without it.
     */
    private int mCourseId;//课程id
    /**
     * Taken from the user's college in UserHelper, not from the intent, and sent with every
     * course-info query.
     */
    private int mCollegeId;//院校id
    /**
     * Null until a course-info reply succeeds, which is why the free-play, favourite, consultation
     * and buy branches check it first.
     */
    private MWCourse mCurrentCourse;
    /**
     * Set by the college reply. Order requests send its college_id, or 0 while it is still null.
     */
    private CollegeEntity mCurrentCollege;
    /**
     * Free chapters from queryFreeCourse; null or empty keeps the free-play label hidden and the
     * click ignored.
     */
    private List<MWVideoCourseKpoint> mFreeChapters;
    /**
     * Order id that mPayCallback uses to query the payment status. The order reply sets it, and
     * the WEIXIN branch overwrites it when the sign carries a trxorderId.
     */
    private int mCurrentPayOrderId;


    /**
     * Opens the screen for a course; initViews reads the courseId extra back.
     */
    public static void start(Context context, int courseId, int collegeId) {
        Intent starter = new Intent(context, CourseInfoActivity.class);
        starter.putExtra("courseId", courseId);
        starter.putExtra("collegeId", collegeId);
        context.startActivity(starter);
    }

    /**
     * Returns false because the layout supplies its own fake status-bar view, sized in initViews.
     */
    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // User id, course id and college id must be read before the first queries at the end of
        // this method, which send all three.
        mUid = UserHelper.getInstance().getUserId();
        mCourseId = getIntent().getIntExtra("courseId", 0);
        mCollegeId = UserHelper.getInstance().getUserCollegeId();
        // Final so the offset listener below can capture it; it sizes the fake status bar and is
        // subtracted from the fade distance.
        final int statusHight = QMUIStatusBarHelper.getStatusbarHeight(this);

        // The cast requires the fake status view's parent to be a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFakeStatusView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = statusHight;
        mFakeStatusView.setLayoutParams(params);

        // Fades the toolbar background from transparent to opaque as the app bar collapses, and
        // swaps the back-icon tint at about half opacity.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("TAG", "=====verticalOffset===" + verticalOffset);
                int top = statusHight;
                // Fade distance: the app bar height minus toolbar, tab indicator and status bar
                // heights, which is how far the header scrolls before the toolbar should be fully
                // opaque.
                int bottom = appBarLayout.getHeight() - mToolbar.getHeight() - mMagicIndicator.getHeight() - top;
                Log.e("TAG", "=====height===" + bottom);
                // verticalOffset is 0 when fully expanded and grows more negative as the bar
                // collapses, so its absolute value is the distance scrolled.
                int num = Math.abs(verticalOffset);
                // Fully expanded: toolbar fully transparent and the title hidden, so the course
                // header shows through.
                if (num <= 0) {
                    // mutate gives this drawable its own state, so changing alpha does not also
                    // change other views sharing the same background resource.
                    mCourseToolbar.getBackground().mutate().setAlpha(0);
                    mTvTopTitle.setVisibility(View.GONE);
                    Log.e("TAG", "=====setAlpha===" + 0);
                } else if (num > 0 && num < bottom) {
                    // Maps the scroll distance linearly to alpha 0..255. Example: bottom 510 and
                    // num 100 give round(100/510*255) = 50, so white icon; num 255 gives
                    // round(127.5) = 128, so black icon.
                    int precent = Math.round(((float) (num - 0)) / bottom * 255);
                    mCourseToolbar.getBackground().mutate().setAlpha(precent);
                    mTvTopTitle.setVisibility(View.GONE);
                    // 126 is just under half of 255, so the icon turns black once the background
                    // is more than half opaque and the white icon would be hard to see.
                    if (precent <= 126) {
                        mIvBack.setColorFilter(mColorWhite);
                    } else {
                        mIvBack.setColorFilter(mColorBlack);
                    }
                    Log.e("TAG", "=====setAlpha===" + "precent" + precent);
                } else if (num >= bottom) {
                    mCourseToolbar.getBackground().mutate().setAlpha(255);
                    mTvTopTitle.setVisibility(View.VISIBLE);
                    mIvBack.setColorFilter(mColorBlack);
                    Log.e("TAG", "=====setAlpha===" + 255);
                }
            }
        });

        mUserPresenter = new UserPresenter(this, new UserModel());
        mPayPresenter = new PayPresenter(this, new PayModel());
        mUShareModel = new UShareModel(this);

        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(mTitles);
        mCourseInfoIntroduceFragment = CourseInfoIntroduceFragment.create();
        // The introduction fragment gets its content later through onCourseInfoEvent, while the
        // chapter and comment fragments receive the course id at creation.
        mAdapter.setFragmentList(mCourseInfoIntroduceFragment
                , CourseInfoChaptersFragment.create(mCourseId)
                , CourseInfoCommentFragment.create(mCourseId));
        // Keeps all three pages alive, so switching tabs never recreates a fragment and the
        // introduction fragment exists when course data arrives.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);

        // Binds the tab indicator to the ViewPager using the same titles; the tab-selection
        // callback does nothing.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, new ArrayList<>(Arrays.asList(mTitles)), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer result) {

            }
        });

        //空和错误点击监听
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                // Retrying from the empty or error state refetches only the course info; the
                // free-chapter list is not requested again.
                mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
            }
        });
        // Shows the loading state; the course-info handler later switches to content, or to error
        // on a null course, a failure or an exception.
        MultiStateUtils.toLoading(msv);
        // Course info and free chapters are requested independently, and their replies may arrive
        // in either order because each handler touches separate views.
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
        mUserPresenter.queryFreeCourse(mCourseId);
    }

    /**
     * All clickable views of the screen are routed through this one handler and dispatched by view
     * id.
     */
    @OnClick({R.id.tv_free_play
            , R.id.btn_course_buy
            , R.id.v_fav
            , R.id.v_consultation
            , R.id.tv_source
            , R.id.toolbar_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_free_play:
                // Free play needs both the course and at least one free chapter; it always starts
                // at chapter index 0.
                if (mCurrentCourse != null && mFreeChapters != null && mFreeChapters.size() > 0) {
                    CourseFreePlayActivity.start(this, mCurrentCourse, mFreeChapters, 0);
                }
                break;
            case R.id.toolbar_back:
                exitActivity();
                break;
            case R.id.v_fav:
                // The isIsfav flag picks add or cancel. Only the matching success handlers flip
                // the flag and the icon, so a failed request leaves both unchanged.
                if (mCurrentCourse != null && UserHelper.getInstance().doIfLogin(this)) {
                    if (mCurrentCourse.isIsfav()) {
                        showLoadingDialog("取消收藏中~");
                        mUserPresenter.cancelFav(mUid, mCourseId);
                    } else {
                        showLoadingDialog("收藏中~");
                        mUserPresenter.addFav(mUid, mCourseId);
                    }
                }
                break;
            case R.id.tv_source:
                // The source label opens the college page, but only after the college reply has
                // filled mCurrentCollege.
                if (mCurrentCollege != null) {
                    OrganizationActivity.start(this, mCurrentCollege);
                }
                break;
            case R.id.v_consultation:
                // Same condition as the consultation row's visibility; the page opens inside the
                // app's web activity.
                if (mCurrentCourse != null && !TextUtils.isEmpty(mCurrentCourse.getOuter_url())) {
                    IntentInsideUtils.intentToWebActivity(this, mCurrentCourse.getOuter_url(), "咨询");
                }
                break;
            case R.id.btn_course_buy:
                // Buy flow. The course must be loaded and the user logged in, and mUid must be
                // positive, or an error asks the user to log in again.
                if (mCurrentCourse != null && UserHelper.getInstance().doIfLogin(this)) {
                    if (mUid > 0) {
                        //是否需要核验考证报名资格
                        if (mCurrentCourse.isCheckBeforeBuy()) {
                            // A bought course (getIsBuy == 1) goes straight to the study page with
                            // no order.
                            if (mCurrentCourse.getIsBuy() == 1) {
                                //跳转进入课程学习页
                                skipCourseStudyPage();
                            } else {
                                BigDecimal costPrice = mCurrentCourse.getCurrentprice();
                                // A positive current price starts a paid order through a pay
                                // dialog; zero or null creates a free order instead.
                                if (costPrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(costPrice)) {
                                    // Courses with an outer_course_id choose the dialog by
                                    // outer_course_type: "video" gets PayDialog, any other type
                                    // gets PayAgreementDialog. Courses without one always get
                                    // PayDialog.
                                    if (!TextUtils.isEmpty(mCurrentCourse.getOuter_course_id())) {
                                        String outer_course_type = mCurrentCourse.getOuter_course_type();
                                        switch (outer_course_type) {
                                            case "video":
                                                PayDialog.with(CourseInfoActivity.this)
                                                        .cancelable(false)
                                                        .setPayMoney(costPrice)
                                                        .listener(new PayDialog.OnItemSelectedListener() {
                                                            @Override
                                                            public void onSelect(String payType, int position) {
                                                                showLoadingDialog("下单中,请稍后~");
                                                                //下单
                                                                mUserPresenter.createPayOrder(mUid, mCourseId, mCurrentCollege != null ? mCurrentCollege.getCollege_id() : 0, payType);
                                                            }
                                                        }).show();
                                                break;
                                            default:
                                                PayAgreementDialog.with(CourseInfoActivity.this)
                                                        .cancelable(false)
                                                        .setPayMoney(costPrice)
                                                        .listener(new PayAgreementDialog.OnItemSelectedListener() {
                                                            @Override
                                                            public void onSelect(String payType, int position) {
                                                                showLoadingDialog("下单中,请稍后~");
                                                                //下单
                                                                mUserPresenter.createPayOrder(mUid, mCourseId, mCurrentCollege != null ? mCurrentCollege.getCollege_id() : 0, payType);
                                                            }
                                                        }).show();
                                                break;
                                        }
                                    } else {
                                        PayDialog.with(CourseInfoActivity.this)
                                                .cancelable(false)
                                                .setPayMoney(costPrice)
                                                .listener(new PayDialog.OnItemSelectedListener() {
                                                    @Override
                                                    public void onSelect(String payType, int position) {
                                                        showLoadingDialog("下单中,请稍后~");
                                                        //下单
                                                        mUserPresenter.createPayOrder(mUid, mCourseId, mCurrentCollege != null ? mCurrentCollege.getCollege_id() : 0, payType);
                                                    }
                                                }).show();
                                    }
                                } else {
                                    //调用生成免费订单的接口
                                    showLoadingDialog();
                                    // Free order: the handler that receives an MWOrder with a
                                    // nested order marks the course bought and opens the study
                                    // page.
                                    mUserPresenter.createFreeOrder(mUid
                                            , mCourseId
                                            , mCurrentCollege != null ? mCurrentCollege.getCollege_id() : 0);
                                }
                            }
                        } else {
                            //需要传对应的信息过去，进入H5界面
                            IntentInsideUtils.intentToUserExamRegistrationH5Activity(this
                                    , mCourseId
                                    , mUid
                                    , UserHelper.getInstance().getUserKey()
                                    , mCurrentCollege != null ? mCurrentCollege.getCollege_id() : 0);
                        }
                    } else {
                        // Reached when logged in but the stored user id is not positive.
                        showProgressError("用户登录状态异常，请退出后重新登录!");
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Refreshes the user id after login and refetches the course, so isBuy and isfav reflect
        // the new user; free chapters are not refetched.
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }

    @Subscribe
    public void onUserExamRegistrationEvent(UserExamRegistrationEvent event) {
        // After exam registration the course is refetched, so the button and prices show the
        // user's updated eligibility and purchase state.
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Dispatches presenter replies that carry no extras by request code; codes not listed here
        // are ignored.
        switch (requestCode) {
            case 8761:
                dismissLoadingDialog();
                // Reads the order-status reply through the trxorder of a DataMWOrderPageEntity;
                // every failure path shows the same unpaid message plus the contact dialog.
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        DataMWOrderPageEntity pageEntity = result.getData();
                        MWOrder order = pageEntity != null ? pageEntity.getTrxorder() : null;
                        if (order != null) {
                            String status = order.getTrxStatus();
                            if (!TextUtils.isEmpty(status)) {
                                // Only the listed statuses produce feedback; a non-empty status
                                // matching none of them shows nothing.
                                switch (status) {
                                    case "SUCCESS":
                                        //成功
                                        mCurrentCourse.setIsBuy(1);
                                        mBtnBuy.setText("立即学习");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        mUserPresenter.addUserActionRecord("buy", "" + order.getId());
                                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");
                                        skipCourseStudyPage();
                                        showProgressSuccess("订单支付成功!");
                                        break;
                                    // These five statuses all count as unpaid, and the user is
                                    // offered the contact dialog in case the payment did go
                                    // through.
                                    case "REFUND":
                                    case "LOSED":
                                    case "CANCEL":
                                    case "INIT":
                                    case "APPROVE":
                                        //失败
                                        showProgressError("订单未完成支付!");
                                        showPayContactDialog();
                                        break;
                                }
                            }
                        } else {
                            // A missing order in the status reply is treated the same as an unpaid
                            // status.
                            showProgressError("订单未完成支付!");
                            showPayContactDialog();
                        }
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMsg) {
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }
                });
                break;
            case 8770:
                dismissLoadingDialog();
                // Order reply whose data wraps the real order in getOrder. A non-null inner order
                // is treated as a completed purchase; there is no toast, and the button text is
                // left as it was.
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder pageEntity = result.getData();
                        if (pageEntity != null) {
                            MWOrder order = pageEntity.getOrder();
                            if (order != null) {
                                // Same local bought-state update as the SUCCESS status branch:
                                // button colour, action record, points, then the study page.
                                mCurrentCourse.setIsBuy(1);
                                mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                        .setShapeSelectorNormalColor(mColorBtnStudy)
                                        .setShapeSelectorPressedColor(mColorBtnStudy)
                                        .setShapeUseSelector(true)
                                        .setUseShape();
                                mUserPresenter.addUserActionRecord("buy", "" + order.getId());
                                mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");
                                skipCourseStudyPage();
                            }
                        }
                        return true;
                    }

                });
                break;
            case 8765:
                dismissLoadingDialog();
                // Course-info reply: it fills every course-dependent view and decides the button
                // state, and a null course shows the error state.
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourse>() {
                    @Override
                    public boolean onSuccess(Result<MWCourse> result) {
                        mCurrentCourse = result.getData();
                        if (mCurrentCourse != null) {
                            //初始化分享
                            UShare uShare = new UShare(1
                                    , mCurrentCourse.getId()
                                    , mCurrentCourse.getInfoLogo()
                                    , mCurrentCourse.getName());
                            uShare.setCoursedes(mCurrentCourse.getTitle());
                            mUShareModel.initShare(uShare);
                            mTvCourseName.setText(mCurrentCourse.getName());
                            mTvTopTitle.setText(mCurrentCourse.getName());
                            // The introduction text is pushed only when non-empty, so an empty
                            // app_context leaves the introduction tab as it was.
                            String context = mCurrentCourse.getApp_context();
                            if (!TextUtils.isEmpty(context)) {
                                mCourseInfoIntroduceFragment.onCourseInfoEvent(context);
                            }

                            //收藏处理
                            changeFavState(mCurrentCourse.isIsfav());
                            //根据outer_url是否为空决定是否显示咨询
                            mViewConsultation.setVisibility(TextUtils.isEmpty(mCurrentCourse.getOuter_url()) ? View.GONE : View.VISIBLE);
                            //价格与按钮的处理
                            if (mCurrentCourse.isCheckBeforeBuy()) {
                                BigDecimal salePrice = mCurrentCourse.getCurrentprice();
                                BigDecimal costPrice = mCurrentCourse.getSourceprice();
                                // A positive current price prints with a yuan sign, for example a
                                // BigDecimal of 99.00 shows "¥99.00". Zero or null shows the free
                                // label instead.
                                if (salePrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(salePrice)) {
                                    mTvSalePrice.setText(Spans.builder().text("¥" + salePrice).build());
                                    if (mCurrentCourse.getIsBuy() == 1) {
                                        //立即学习
                                        mBtnBuy.setText("立即学习");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        // The original price is struck through whenever it is
                                        // non-null, even when it is lower than or equal to the
                                        // sale price.
                                        if (costPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder().text("¥" + costPrice).deleteLine().build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        //立即购买
                                        mBtnBuy.setText("立即购买");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnBuy)
                                                .setShapeSelectorNormalColor(mColorBtnBuy)
                                                .setShapeSelectorPressedColor(mColorBtnBuy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        if (costPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder().text("¥" + costPrice).deleteLine().build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    //免费
                                    mTvSalePrice.setText("免费");
                                    //立即学习
                                    mBtnBuy.setText("立即学习");
                                    mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                            .setShapeSelectorNormalColor(mColorBtnStudy)
                                            .setShapeSelectorPressedColor(mColorBtnStudy)
                                            .setShapeUseSelector(true)
                                            .setUseShape();
                                    mTvCostPrice.setVisibility(View.GONE);
                                }
                            } else {
                                BigDecimal salePrice = mCurrentCourse.getCurrentprice();
                                BigDecimal costPrice = mCurrentCourse.getSourceprice();
                                if (salePrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(salePrice)) {
                                    mTvSalePrice.setText(Spans.builder().text("¥" + salePrice).build());
                                    if (mCurrentCourse.getIsBuy() == 1) {
                                        if (costPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder().text("¥" + costPrice).deleteLine().build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (costPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder().text("¥" + costPrice).deleteLine().build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    //免费
                                    mTvSalePrice.setText("免费");
                                    mTvCostPrice.setVisibility(View.GONE);
                                }
                                //去核验考证报名资格
                                mBtnBuy.setText("核验考证报名资格");
                                mBtnBuy.setShapeSelectorDisableColor(mColorBtnExam)
                                        .setShapeSelectorNormalColor(mColorBtnExam)
                                        .setShapeSelectorPressedColor(mColorBtnExam)
                                        .setShapeUseSelector(true)
                                        .setUseShape();
                            }
                            //是大平台课程还是他台课
                            if (mCurrentCourse.getThisCollegeId() == 0) {
                                if (mCurrentCourse.getCollegeId() != 0) {
                                    //他台课
                                    mUserPresenter.queryCollegeInfo(mCurrentCourse.getCollegeId());
                                } else {
                                    //大平台课
                                    mTvCollege.setVisibility(View.VISIBLE);
                                    mTvCollege.setText("大平台");
                                    mTvSource.setVisibility(View.GONE);
                                }
                            } else {
                                mUserPresenter.queryCollegeInfo(mCurrentCourse.getThisCollegeId());
                            }

                            // Content is shown before the college reply arrives; the college
                            // handler fills the source label later.
                            MultiStateUtils.toContent(msv);
                        } else {
                            MultiStateUtils.toError(msv);
                        }
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        // Both failure paths show the error state, whose retry refetches the
                        // course, then defer to the base handling.
                        MultiStateUtils.toError(msv);
                        return super.onError(throwable);
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMsg) {
                        MultiStateUtils.toError(msv);
                        return super.onFail(errorCode, errorMsg);
                    }
                });

                break;
            case 8766:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // After a successful add, the local flag, the points action and the icon
                        // change together, so the next tap cancels.
                        mCurrentCourse.setIsfav(true);
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "fav");
                        changeFavState(true);
                        return true;
                    }
                });
                break;
            case 8767:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Clears the flag so the next tap adds the favourite again; no points
                        // action is recorded for cancelling.
                        mCurrentCourse.setIsfav(false);
                        changeFavState(false);
                        return true;
                    }
                });
                break;
            case 8768:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<CollegeEntity>() {
                    @Override
                    public boolean onSuccess(Result<CollegeEntity> result) {
                        // A loaded college replaces the platform label with a clickable source
                        // link showing the college name.
                        mCurrentCollege = result.getData();
                        if (mCurrentCollege != null) {
                            mTvCollege.setVisibility(View.GONE);
                            mTvSource.setVisibility(View.VISIBLE);
                            mTvSource.setText(mCurrentCollege.getCollege_name());
                        }
                        return true;
                    }
                });
                break;
            case 8769:
                // No loading dialog is shown for this request, so this case does not dismiss one.
                handleRequestResult(resultCode, result, new OnHandleResult<List<MWVideoCourseKpoint>>() {
                    @Override
                    public boolean onSuccess(Result<List<MWVideoCourseKpoint>> result) {
                        // Stored even when empty; the click handler checks size again before
                        // opening free play.
                        mFreeChapters = result.getData();
                        if (mFreeChapters != null && mFreeChapters.size() > 0) {
                            mTvFreePlay.setVisibility(View.VISIBLE);
                        } else {
                            mTvFreePlay.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * 跳转课程学习页面
     */
    private void skipCourseStudyPage() {
        // Without a loaded course, a tip asks the user to contact support.
        if (mCurrentCourse != null) {
            // Courses with an outer_course_id open the study page only for type "video"; other
            // types get a notice that learning is PC-only.
            if (!TextUtils.isEmpty(mCurrentCourse.getOuter_course_id())) {
                String outer_course_type = mCurrentCourse.getOuter_course_type();
                switch (outer_course_type) {
                    case "video":
                        CourseStudyActivity.start(this, mCourseId);
                        break;
                    default:
                        // Single-button notice; its callback does nothing, so the tap only closes
                        // the dialog.
                        TipDialog.with(this)
                                .message("该课程内容涉及到互动操作，移动端和PAD端无法获得完整体验，目前仅提供PC端学习功能，请使用网页浏览器登录PC端进行学习。")
                                .onYes(new SimpleCallback<Void>() {
                                    @Override
                                    public void onResult(Void result) {

                                    }
                                }).singleYesBtn().show();
                        break;
                }
            } else {
                CourseStudyActivity.start(this, mCourseId);
            }
        } else {
            TipDialog.with(this)
                    .message("课程信息有误，如已购买课程，请联系客服处理!")
                    .onYes(new SimpleCallback<Void>() {
                        @Override
                        public void onResult(Void result) {

                        }
                    }).singleYesBtn().show();
        }
    }

    /**
     * Offers to call support after an unpaid or failed status check. The red button requests
     * CALL_PHONE through a hint dialog and dials only if permission is granted; refusal does
     * nothing.
     */
    private void showPayContactDialog() {
        DialogUtils.showMyDialog(this, "温馨提示", "如订单支付结果有误，请点击下方联系客服0123-45678900", "取消", "联系客服", new DialogUtils.OnDialogClickListener() {
            @Override
            public void onNormal() {

            }

            @Override
            public void onRed() {
                PermissionUtils.requestPermissionWithHintDialog(CourseInfoActivity.this
                        , ResUtils.getString(R.string.permission_phone)
                        , new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void onSuccess() {
                                IntentUtils.dialPhone(CourseInfoActivity.this, "012345678900");
                            }

                            @Override
                            public void onFailed() {

                            }
                        }
                        , Manifest.permission.CALL_PHONE);

            }
        });
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
        // Dispatches replies that carry extras. In both cases extras[0] must be the pay type
        // string sent with the request, or the cast or index access throws.
        switch (requestCode) {
            case 8763:
                final String orderPayType = (String) extras[0];
                dismissLoadingDialog();
                // Unified-order reply holding an OrderSign; the pay type picks the payment SDK,
                // and any other type string does nothing after the loading dialog closes.
                handleRequestResult(resultCode, result, new OnHandleResult<OrderSign>() {
                    @Override
                    public boolean onSuccess(Result<OrderSign> result) {
                        OrderSign orderSign = result.getData();
                        if (orderSign != null) {
                            //去支付
                            switch (orderPayType) {
                                // WEIXIN: a non-empty trxorderId in the sign replaces the stored
                                // order id, parsed as an int, before payment starts, so the later
                                // status query uses it.
                                case "WEIXIN": {
                                    WXSign wxSign = orderSign.getWxParamInfo();
                                    if (wxSign != null) {
                                        //按照微信参数进行支付
                                        if (!TextUtils.isEmpty(wxSign.getTrxorderId())) {
                                            mCurrentPayOrderId = Integer.parseInt(wxSign.getTrxorderId());
                                        }
                                        // The WeChat pay instance is built from the app id carried
                                        // in the server sign, not from a local constant.
                                        WXPay mInstance = WXPay.getInstance(CourseInfoActivity.this, wxSign.getAppid());
                                        WXPayInfoImpli mImplement = new WXPayInfoImpli();
                                        mImplement.setWXSign(wxSign);
                                        // EasyOwnPay runs the payment and reports to mPayCallback,
                                        // which drives the status query.
                                        EasyOwnPay.pay(mInstance, CourseInfoActivity.this, mImplement, mPayCallback);
                                    }
                                    break;
                                }
                                case "ALIPAY": {
                                    // ALIPAY: the sign string is passed as is, and an empty sign
                                    // skips payment.
                                    String sign = orderSign.getAlipayParamInfo();
                                    if (!TextUtils.isEmpty(sign)) {
                                        AliPayNewOwn mInstance = new AliPayNewOwn();
                                        AlipayOwnInfoImpli mImplement = new AlipayOwnInfoImpli();
                                        mImplement.setSign(sign);
                                        EasyOwnPay.pay(mInstance, CourseInfoActivity.this, mImplement, mPayCallback);
                                    }
                                    break;
                                }
                            }
                        }
                        return true;
                    }
                });
                break;
            case 8771:
                final String payWay = (String) extras[0];
                // Order-creation reply: a nested order's id is stored and the unified order is
                // requested. On success the loading dialog stays open because the chain continues;
                // every stop path dismisses it.
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder pageEntity = result.getData();
                        if (pageEntity != null) {
                            MWOrder order = pageEntity.getOrder();
                            if (order != null) {
                                mCurrentPayOrderId = order.getId();
                                mPayPresenter.requestUnifiedOrder(mUid, mCurrentPayOrderId, payWay);
                            } else {
                                dismissLoadingDialog();
                                // A reply without a nested order shows the server's message from
                                // result.getMsg().
                                showProgressError(result.getMsg());
                            }
                        } else {
                            dismissLoadingDialog();
                            showProgressError(result.getMsg());
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMsg) {
                        dismissLoadingDialog();
                        showProgressError(errorMsg);
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        dismissLoadingDialog();
                        return super.onError(throwable);
                    }
                });
                break;
        }
    }

    /**
     * Payment SDK callback. success queries the order status by mCurrentPayOrderId rather than the
     * orderId argument; failed and cancel only show a message, with no status query.
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String orderId) {
            showLoadingDialog("查询订单状态,请稍后!");
            mUserPresenter.queryOrderInfo(mCurrentPayOrderId);
        }

        @Override
        public void failed() {
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }
    };

    /**
     * Updates only the favourite label and icon; callers must keep mCurrentCourse's isfav flag in
     * step.
     */
    private void changeFavState(boolean isFav) {
        mTvFav.setText(isFav ? "已收藏" : "收藏");
        mIvFav.setImageResource(isFav ? R.drawable.ic_course_fav_select : R.drawable.ic_course_fav_normal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share model so share SDK callbacks can complete.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share model after the base class teardown; it was created in initViews.
        mUShareModel.release();
    }
}
