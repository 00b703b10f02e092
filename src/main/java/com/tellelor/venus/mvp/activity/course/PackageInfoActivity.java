/*
 * Shows one package course, loads its details, and drives buying, free enrolment, the
 * exam-registration hand-off, favouriting, sharing and a free-preview entry. initViews wires a
 * collapsing header whose toolbar fades in as the app bar scrolls, builds the intro and comment
 * tabs, and asks the user presenter for course details. Every server reply comes back through the
 * two onRequestResult overloads and is dispatched by request code. The course reply fills
 * mCurrentCourse, which the click handler, the order replies and the favourite replies all read
 * and update. A paid purchase moves through several handlers in turn: order creation, payment
 * signing, the pay SDK callback mPayCallback, and an order-status query that either marks the
 * course bought or offers a call to support.
 */
package com.tellelor.venus.mvp.activity.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.socks.library.KLog;
import com.xh.basic_core.adapter.FixedFragmentPagerAdapter;
import com.xh.basic_core.base.OnHandleResult;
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
 * Builds on the project's base activity, which supplies the layout hook, the loading and progress
 * dialogs, handleRequestResult and the inherited mToolbar read in the scroll listener.
 */
public class PackageInfoActivity extends XHBaseActivity {
    /**
     * Both presenters are constructed once in initViews with this activity; their outcomes are
     * handled in the onRequestResult overloads, not at the call sites.
     */
    private UserPresenter mUserPresenter;
    private PayPresenter mPayPresenter;
    /**
     * Share helper: it receives course data in the course-detail reply, is fed activity results in
     * onActivityResult, and is released in onDestroy.
     */
    private UShareModel mUShareModel;

    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusView;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.toolbar)
    Toolbar mCourseToolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;
    /**
     * Starts in the loading state; only a successful course-detail reply switches it to content,
     * and any failure of that reply shows the error view with a retry.
     */
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    /**
     * Shown only when the free-chapter reply returns at least one chapter.
     */
    @BindView(R.id.tv_free_play)
    TextView mTvFreePlay;//免费试听
    /**
     * mTvCollege shows the platform label when the course has no college; mTvSource shows the
     * college name and opens the organization page when tapped.
     */
    @BindView(R.id.tv_college)
    TextView mTvCollege;//学校大平台
    @BindView(R.id.tv_source)
    TextView mTvSource;//来源地
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;//销售价
    @BindView(R.id.tv_cost_price)
    TextView mTvCostPrice;//成本价
    /**
     * One button with three roles chosen in the course reply: buy, study or exam-eligibility
     * check. The click path in onClick repeats the same isCheckBeforeBuy and price tests, so the
     * label and the action stay in step.
     */
    @BindView(R.id.btn_course_buy)
    SuperButton mBtnBuy;//学习按钮
    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    @BindView(R.id.v_consultation)
    LinearLayout mViewConsultation;
    @BindView(R.id.v_fav)
    LinearLayout mViewFav;

    /**
     * Button fill colours: this one is for an unpaid priced course, the next for the exam-check
     * role, the third for study or free courses.
     */
    @BindColor(R.color.color_fd5a02)
    int mColorBtnBuy;
    @BindColor(R.color.colorTextRed_fd2764)
    int mColorBtnExam;
    @BindColor(R.color.colorAppButtonTheme)
    int mColorBtnStudy;
    /**
     * White and black tint the back arrow so it stays visible on both the transparent and the
     * opaque toolbar.
     */
    @BindColor(R.color.colorWhite)
    int mColorWhite;
    @BindColor(R.color.colorAppTextContentBlack)
    int mColorBlack;

    private FixedFragmentPagerAdapter mAdapter;

    /**
     * Tab labels in page order: page 0 is the introduce fragment and page 1 the comment fragment,
     * matching the order given to setFragmentList.
     */
    private String[] mTitles = new String[]{"介绍", "评论"};

    /**
     * Set from the created order in the order-creation reply and, for WeChat, replaced by the
     * signed trade-order id; mPayCallback queries status with whatever value it holds at that
     * moment. It starts at 0.
     */
    private int mCurrentPayOrderId;//交易订单编号
    /**
     * The buy path needs this to be positive and shows a login-state error otherwise. Login and
     * exam-registration events refresh it before reloading.
     */
    private int mUid;
    private int mCourseId;
    /**
     * Read from the logged-in user's college and passed to the detail query and the course list.
     * Orders send mCurrentCollege's id instead, or 0 when no college has loaded.
     */
    private int mCollegeId;

    /**
     * Filled by the free-chapter reply; the preview tap does nothing while it is null or empty.
     */
    private List<MWVideoCourseKpoint> mFreeChapters;//免费视频章节列表

    /**
     * Null until the detail reply succeeds, and the click paths test it first. The order and
     * favourite replies update its isBuy and isfav flags, so later taps follow the new state
     * without a reload.
     */
    private MWCourse mCurrentCourse;
    /**
     * Set by the college reply; supplies the college id sent with orders and the target of the
     * source tap.
     */
    private CollegeEntity mCurrentCollege;

    /**
     * Kept as a field so the detail reply can push the course's app_context text into the intro
     * tab.
     */
    private CourseInfoIntroduceFragment mCourseInfoIntroduceFragment;

    /**
     * Puts both courseId and collegeId extras, but initViews reads only courseId; the college id
     * comes from UserHelper.
     */
    public static void start(Context context, int courseId, int courseCollegeId) {
        Intent starter = new Intent(context, PackageInfoActivity.class);
        starter.putExtra("courseId", courseId);
        starter.putExtra("collegeId", courseCollegeId);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_package_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUid = UserHelper.getInstance().getUserId();
        mCourseId = getIntent().getIntExtra("courseId", 0);
        mCollegeId = UserHelper.getInstance().getUserCollegeId();

        // Captured as final so the offset listener can subtract it on every scroll without
        // measuring it again.
        final int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFakeStatusView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusBarHeight;
        mFakeStatusView.setLayoutParams(layoutParams);

        // Fades the toolbar background from transparent to opaque while the header collapses,
        // switches the back-arrow tint at about half opacity, and shows the title only once the
        // header is fully collapsed.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("TAG", "=====verticalOffset===" + verticalOffset);
                // Scroll distance over which the fade runs: the app bar minus the toolbar,
                // indicator and status-bar heights. For example, 800 − 150 − 120 − 80 gives 450
                // pixels.
                int height = appBarLayout.getHeight() - mToolbar.getHeight() - mMagicIndicator.getHeight() - statusBarHeight;
                Log.e("TAG", "=====height===" + height);

                // AppBarLayout reports 0 when fully expanded and negative values while collapsing;
                // after abs the first branch catches only the fully expanded position.
                verticalOffset = Math.abs(verticalOffset);
                if (verticalOffset <= 0) {
                    // mutate() gives this drawable its own state, so changing the alpha does not
                    // alter other drawables loaded from the same resource.
                    mCourseToolbar.getBackground().mutate().setAlpha(0);
                    mTvTopTitle.setVisibility(View.GONE);
                    Log.e("TAG", "=====setAlpha===0");
                } else if (verticalOffset > 0 && verticalOffset < height) {
                    // The opacity is linear in the distance scrolled. With height 450, an offset
                    // of 90 gives 0.2 and alpha 51 with a white arrow, and an offset of 360 gives
                    // 0.8 and alpha 204 with a black arrow.
                    float precent = (float) (verticalOffset - 0) / height;
                    int alpha = Math.round(255 * precent);
                    mCourseToolbar.getBackground().mutate().setAlpha(alpha);
                    mTvTopTitle.setVisibility(View.GONE);
                    // 126 is just under half of 255, so the arrow turns black once the fraction
                    // passes about 0.5.
                    if (alpha <= 126) {
                        mIvBack.setColorFilter(mColorWhite);
                    } else {
                        mIvBack.setColorFilter(mColorBlack);
                    }
                    Log.e("TAG", "=====setAlpha===precent" + alpha);
                } else if (verticalOffset >= height) {
                    mCourseToolbar.getBackground().mutate().setAlpha(255);
                    mTvTopTitle.setVisibility(View.VISIBLE);
                    mIvBack.setColorFilter(mColorBlack);
                    Log.e("TAG", "=====setAlpha===255");
                }
            }
        });

        mUserPresenter = new UserPresenter(this, new UserModel());
        mPayPresenter = new PayPresenter(this, new PayModel());

        mUShareModel = new UShareModel(this);

        // Both fragments are created up front; the comment fragment takes the course id itself,
        // while the intro fragment receives its content later from the detail reply.
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(mTitles);

        mCourseInfoIntroduceFragment = CourseInfoIntroduceFragment.create();
        CourseInfoCommentFragment mCourseInfoCommentFragment = CourseInfoCommentFragment.create(mCourseId);

        mAdapter.setFragmentList(mCourseInfoIntroduceFragment, mCourseInfoCommentFragment);
        // With two titles the limit is 2, so neither tab's fragment is torn down when the other is
        // shown.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);

        // The callback body is empty; nothing on this screen reacts to the reported tab index.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, new ArrayList<>(Arrays.asList(mTitles)), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer result) {

            }
        });

        // Tapping the empty or error view re-runs the same course-detail query, which sets the
        // state again when it returns.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
            }
        });

        // The first load uses the multi-state loading view rather than a dialog; later reloads
        // from events use the loading dialog.
        MultiStateUtils.toLoading(msv);
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }

    @OnClick({R.id.toolbar_back, R.id.btn_course_buy, R.id.tv_free_play, R.id.v_fav, R.id.tv_source, R.id.v_consultation})
    void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.toolbar_back://返回
                exitActivity();
                break;
            case R.id.tv_free_play://试听
                // Opens the preview player at chapter index 0 with the whole free list.
                if (mCurrentCourse != null && mFreeChapters != null && mFreeChapters.size() > 0) {
                    CourseFreePlayActivity.start(this, mCurrentCourse, mFreeChapters, 0);
                }
                break;
            case R.id.btn_course_buy://购买课程
                // The buy path needs loaded course data and a login; doIfLogin returning false
                // ends the tap.
                if (mCurrentCourse == null) {
                    return;
                }
                if (!UserHelper.getInstance().doIfLogin(this)) {
                    return;
                }
                // A positive id is required even after the login check; otherwise the tap ends
                // with the login-state error.
                if (mUid > 0) {
                    // isCheckBeforeBuy selects between the purchase flow and, when false, the
                    // exam-registration web page, which receives the course id, user id, user key
                    // and college id (0 without a college).
                    if (mCurrentCourse.isCheckBeforeBuy()) {
                        //已经购买--》跳转到课程列表页面
                        if (mCurrentCourse.getIsBuy() == 1) {
                            PackageCourseListActivity.start(this, mCourseId, mCurrentCourse.getName(), mCollegeId);
                        } else {
                            //没有购买--》调起支付
                            BigDecimal curPrice = mCurrentCourse.getCurrentprice();
                            // A non-null price that passes the helper's greater-than-zero test
                            // goes to the paid flow; a null or non-positive price creates a free
                            // order directly.
                            if (curPrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(curPrice)) {
                                // The dialog cannot be dismissed by tapping outside. The type
                                // string picked in it is sent with the order request and later
                                // selects the WEIXIN or ALIPAY branch of the signing reply.
                                PayDialog.with(this)
                                        .cancelable(false)
                                        .setPayMoney(curPrice)
                                        .listener(new PayDialog.OnItemSelectedListener() {
                                            @Override
                                            public void onSelect(String type, int position) {
                                                // This dialog stays up through order creation and
                                                // signing. The order-creation handler dismisses it
                                                // only on failure, and the signing handler dismisses
                                                // it once the signature arrives.
                                                showLoadingDialog("下单中,请稍后~");
                                                mUserPresenter.createPayOrder(mUid, mCourseId, null != mCurrentCollege ? mCurrentCollege.getCollege_id() : 0, type);
                                            }
                                        }).show();
                            } else {
                                // The free-order handler dismisses this dialog when its reply
                                // arrives.
                                showLoadingDialog();
                                mUserPresenter.createFreeOrder(mUid, mCourseId, null != mCurrentCollege ? mCurrentCollege.getCollege_id() : 0);
                            }
                        }
                    } else {
                        //跳转到考证报名页面
                        IntentInsideUtils.intentToUserExamRegistrationH5Activity(this, mCourseId, mUid, UserHelper.getInstance().getUserKey(), null != mCurrentCollege ? mCurrentCollege.getCollege_id() : 0);
                    }
                } else {
                    showProgressError("用户登录状态异常，请退出后重新登录!");
                    return;
                }
                break;
            case R.id.tv_source:
                if (null != mCurrentCollege) {
                    OrganizationActivity.start(this, mCurrentCollege);
                }
                break;
            case R.id.v_consultation:
                // The consultation row is also hidden by the detail reply when the outer URL is
                // empty.
                if (null != mCurrentCourse && !TextUtils.isEmpty(mCurrentCourse.getOuter_url())) {
                    IntentInsideUtils.intentToWebActivity(this, mCurrentCourse.getOuter_url(), "咨询");
                }
                break;
            case R.id.v_fav:

                // Toggles the favourite according to the current isfav flag; the matching reply
                // flips the flag and the icon only on success.
                if (mCurrentCourse == null) {
                    return;
                }
                if (!UserHelper.getInstance().doIfLogin(this)) {
                    return;
                }

                if (mCurrentCourse.isIsfav()) {
                    showLoadingDialog("取消收藏中~");
                    mUserPresenter.cancelFav(mUid, mCourseId);
                } else {
                    showLoadingDialog("收藏中~");
                    mUserPresenter.addFav(mUid, mCourseId);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // Reloads with the new user id so the purchase and favourite state match that user; the
        // course-detail handler dismisses the dialog.
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }

    @Subscribe
    public void onUserExamRegistrationEvent(UserExamRegistrationEvent userExamRegistrationEvent) {
        // Same reload after an exam-registration event, so the price and button reflect any change
        // in the user's standing for this course.
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }


    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            case 8765: {//课程详情
                // Dismissed first so the dialog opened by the event reloads closes whatever the
                // outcome.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourse>() {
                    @Override
                    public boolean onSuccess(Result<MWCourse> result) {
                        mCurrentCourse = result.getData();
                        if (mCurrentCourse != null) {
                            //初始化分享参数
                            UShare uShare = new UShare(1, mCurrentCourse.getId(), mCurrentCourse.getInfoLogo(), mCurrentCourse.getName());
                            uShare.setCoursedes(mCurrentCourse.getTitle());
                            mUShareModel.initShare(uShare);

                            mTvCourseName.setText(mCurrentCourse.getName());
                            mTvTopTitle.setText(mCurrentCourse.getName());

                            //课程介绍
                            String appContext = mCurrentCourse.getApp_context();
                            // The intro text is pushed only when it is non-empty; otherwise the
                            // fragment keeps whatever it already shows.
                            if (!TextUtils.isEmpty(appContext)) {
                                mCourseInfoIntroduceFragment.onCourseInfoEvent(appContext);
                            }

                            //设置收藏状态
                            changeFavState(mCurrentCourse.isIsfav());

                            mViewConsultation.setVisibility(TextUtils.isEmpty(mCurrentCourse.getOuter_url()) ? View.GONE : View.VISIBLE);

                            //设置是否购买--销售价和成本价
                            if (mCurrentCourse.isCheckBeforeBuy()) {
                                BigDecimal curPrice = mCurrentCourse.getCurrentprice();
                                BigDecimal priPrice = mCurrentCourse.getSourceprice();
                                if (curPrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(curPrice)) {
                                    // The BigDecimal is joined via toString, so a price of 99.00
                                    // is shown as "¥99.00".
                                    mTvSalePrice.setText(Spans.builder().text("¥" + curPrice).build());
                                    if (mCurrentCourse.getIsBuy() == 1) {
                                        mBtnBuy.setText("立即学习");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        if (priPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            // The source price is shown with a strike-through line
                                            // as the crossed-out original price.
                                            mTvCostPrice.setText(Spans.builder().text("¥" + priPrice).deleteLine().build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mBtnBuy.setText("立即购买");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnBuy)
                                                .setShapeSelectorNormalColor(mColorBtnBuy)
                                                .setShapeSelectorPressedColor(mColorBtnBuy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        if (priPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder().text("¥" + priPrice).deleteLine().build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A null or non-positive price shows the free label, a study
                                    // button and no original price.
                                    mTvSalePrice.setText("免费");
                                    mBtnBuy.setText("立即学习");
                                    mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                            .setShapeSelectorNormalColor(mColorBtnStudy)
                                            .setShapeSelectorPressedColor(mColorBtnStudy)
                                            .setShapeUseSelector(true)
                                            .setUseShape();
                                    mTvCostPrice.setVisibility(View.GONE);
                                }
                            } else {
                                // Courses outside the check-before-buy flow show the same price
                                // text, but the button always becomes the exam-eligibility check
                                // regardless of isBuy.
                                BigDecimal curPrice = mCurrentCourse.getCurrentprice();
                                BigDecimal priPrice = mCurrentCourse.getSourceprice();
                                if (curPrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(curPrice)) {
                                    mTvSalePrice.setText(Spans.builder().text("¥" + curPrice).build());
                                    if (mCurrentCourse.getIsBuy() == 1) {
                                        if (priPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder().text("¥" + priPrice).deleteLine().build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (priPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder().text("¥" + priPrice).deleteLine().build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    mTvSalePrice.setText("免费");
                                    mTvCostPrice.setVisibility(View.GONE);
                                }
                                mBtnBuy.setText("核验考证报名资格");
                                mBtnBuy.setShapeSelectorDisableColor(mColorBtnExam)
                                        .setShapeSelectorNormalColor(mColorBtnExam)
                                        .setShapeSelectorPressedColor(mColorBtnExam)
                                        .setShapeUseSelector(true)
                                        .setUseShape();
                            }

                            //拉取学校等级或大平台
                            if (mCurrentCourse.getThisCollegeId() == 0) {
                                if (mCurrentCourse.getCollegeId() != 0) {
                                    mUserPresenter.queryCollegeInfo(mCurrentCourse.getCollegeId());
                                } else {
                                    //大平台
                                    mTvCollege.setVisibility(View.VISIBLE);
                                    mTvCollege.setText("大平台");
                                    mTvSource.setVisibility(View.GONE);
                                }
                            } else {
                                mUserPresenter.queryCollegeInfo(mCurrentCourse.getThisCollegeId());
                            }

                            // The content view is shown only after every field above has been
                            // filled.
                            MultiStateUtils.toContent(msv);
                        } else {
                            // A successful reply with no course data is treated like a failure.
                            MultiStateUtils.toError(msv);
                        }
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The error state is set before handing the failure to the default
                        // handling.
                        MultiStateUtils.toError(msv);
                        return super.onError(e);
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        MultiStateUtils.toError(msv);
                        return super.onFail(errorCode, msg);
                    }
                });
                break;
            }
            case 8768: {//学校信息
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<CollegeEntity>() {
                    @Override
                    public boolean onSuccess(Result<CollegeEntity> result) {
                        mCurrentCollege = result.getData();
                        if (mCurrentCollege != null) {
                            // A loaded college hides the platform label and shows the college name
                            // as the source.
                            mTvCollege.setVisibility(View.GONE);
                            mTvSource.setVisibility(View.VISIBLE);
                            mTvSource.setText(mCurrentCollege.getCollege_name());
                        }
                        return true;
                    }
                });
                break;
            }
            case 8769: {//免费章节列表
                // No dialog is dismissed here, since no path on this screen shows a loading dialog
                // for the free chapters.
                handleRequestResult(resultCode, result, new OnHandleResult<List<MWVideoCourseKpoint>>() {
                    @Override
                    public boolean onSuccess(Result<List<MWVideoCourseKpoint>> result) {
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
            case 8770: {//免费订单
                // The free order is confirmed only when the reply holds a nested order object;
                // otherwise nothing changes on screen.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder mwOrder = result.getData();
                        if (mwOrder != null) {
                            MWOrder tradeOrder = mwOrder.getOrder();
                            if (tradeOrder != null) {
                                // Marking the course bought makes the next buy tap open the course
                                // list instead of ordering again.
                                mCurrentCourse.setIsBuy(1);
                                mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                        .setShapeSelectorNormalColor(mColorBtnStudy)
                                        .setShapeSelectorPressedColor(mColorBtnStudy)
                                        .setShapeUseSelector(true)
                                        .setUseShape();

                                //记录行为,积分，跳转到课程列表页面
                                mUserPresenter.addUserActionRecord("buy", "" + tradeOrder.getId());
                                mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");

                                PackageCourseListActivity.start(PackageInfoActivity.this, mCourseId, mCurrentCourse.getName(), mCollegeId);
                            }
                        }
                        return true;
                    }
                });
                break;
            }
            case 8761: {//订单状态
                // The server's status decides the result: the pay SDK's success callback only
                // triggers this query.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        DataMWOrderPageEntity dataMWOrderPageEntity = result.getData();
                        // A missing page or missing trade order falls to the else branch and shows
                        // the unfinished-payment prompt.
                        MWOrder tradeOrder = dataMWOrderPageEntity != null ? dataMWOrderPageEntity.getTrxorder() : null;
                        if (tradeOrder != null) {
                            String orderStatus = tradeOrder.getTrxStatus();
                            if (!TextUtils.isEmpty(orderStatus)) {
                                // Status strings not listed in either group show nothing.
                                switch (orderStatus) {
                                    case "SUCCESS":
                                        //刷新购买状态
                                        mCurrentCourse.setIsBuy(1);
                                        mBtnBuy.setText("立即学习");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();

                                        //记录行为,积分，跳转到课程列表页面
                                        mUserPresenter.addUserActionRecord("buy", "" + tradeOrder.getId());
                                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");

                                        PackageCourseListActivity.start(PackageInfoActivity.this, mCourseId, mCurrentCourse.getName(), mCollegeId);
                                        showProgressSuccess("订单支付成功!");
                                        break;
                                    // These five statuses all count as not paid and lead the user
                                    // to customer support.
                                    case "INIT":
                                    case "REFUND":
                                    case "LOSED":
                                    case "APPROVE":
                                    case "CANCEL":
                                        //提示异常状态-支付订单需要客服确认
                                        showProgressError("订单未完成支付!");
                                        showPayContactDialog();
                                        break;
                                }
                            }
                        } else {
                            //提示异常状态-支付订单需要客服确认
                            showProgressError("订单未完成支付!");
                            showPayContactDialog();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        //提示异常状态-支付订单需要客服确认
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        //提示异常状态-支付订单需要客服确认
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }
                });
                break;
            }
            case 8766: {//收藏
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    // A successful add sets the flag, awards the "fav" integral and updates the
                    // icon; cancelling awards nothing.
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        //设置收藏状态
                        mCurrentCourse.setIsfav(true);
                        //收藏课程增加积分
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "fav");

                        changeFavState(true);
                        return true;
                    }
                });
                break;
            }
            case 8767: {//取消收藏
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        //设置收藏状态
                        mCurrentCourse.setIsfav(false);
                        changeFavState(false);
                        return true;
                    }
                });
                break;
            }
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
        switch (requestCode) {
            case 8763: {//支付签名
                // extras[0] holds the pay type passed along with the signing request.
                String payType = (String) extras[0];
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<OrderSign>() {
                    @Override
                    public boolean onSuccess(Result<OrderSign> result) {
                        OrderSign orderSign = result.getData();
                        if (orderSign != null) {
                            // Only "WEIXIN" and "ALIPAY" launch a payment; any other type stops
                            // here with the dialog already dismissed.
                            switch (payType) {
                                case "WEIXIN": {//微信
                                    WXSign wxParamInfo = orderSign.getWxParamInfo();
                                    KLog.e(result.getRaw());
                                    if (wxParamInfo != null) {
                                        // The WeChat sign may carry its own trade-order id, which
                                        // replaces the stored one when present. It must be a
                                        // decimal integer string for parseInt.
                                        if (!TextUtils.isEmpty(wxParamInfo.getTrxorderId())) {
                                            mCurrentPayOrderId = Integer.parseInt(wxParamInfo.getTrxorderId());
                                        }
                                        // The WeChat instance is keyed by the app id returned in
                                        // the sign rather than a local value.
                                        WXPay wxPay = WXPay.getInstance(PackageInfoActivity.this, wxParamInfo.getAppid());
                                        WXPayInfoImpli ownInfo = new WXPayInfoImpli();
                                        ownInfo.setWXSign(wxParamInfo);
                                        EasyOwnPay.pay(wxPay, PackageInfoActivity.this, ownInfo, mPayCallback);
                                    }
                                    break;
                                }
                                case "ALIPAY": {//支付宝
                                    String alipayParamInfo = orderSign.getAlipayParamInfo();
                                    // The Alipay order string is passed to the SDK unchanged; an
                                    // empty one launches nothing.
                                    if (!TextUtils.isEmpty(alipayParamInfo)) {
                                        AliPayNewOwn aliPay = new AliPayNewOwn();
                                        AlipayOwnInfoImpli ownInfo = new AlipayOwnInfoImpli();
                                        ownInfo.setSign(alipayParamInfo);
                                        EasyOwnPay.pay(aliPay, PackageInfoActivity.this, ownInfo, mPayCallback);
                                    }
                                    break;
                                }
                            }

                        }
                        return true;
                    }
                });
                break;
            }
            case 8771: {//创建支付订单
                String payType = (String) extras[0];
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder mwOrder = result.getData();
                        if (mwOrder != null) {
                            MWOrder tradeOrder = mwOrder.getOrder();
                            if (tradeOrder != null) {
                                // The order id is stored before signing so the later status query
                                // can use it.
                                mCurrentPayOrderId = tradeOrder.getId();
                                // extras[0] carries the pay type chosen in the dialog. It is
                                // passed on so the signing reply can pick the matching SDK.
                                mPayPresenter.requestUnifiedOrder(mUid, mCurrentPayOrderId, payType);
                            } else {
                                // A reply without an order ends the flow here, closing the dialog
                                // that onSelect opened and showing the server's message.
                                dismissLoadingDialog();
                                showProgressError(result.getMsg());
                            }
                        } else {
                            dismissLoadingDialog();
                            showProgressError(result.getMsg());
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        // Failures here close the dialog, because no signing request will follow
                        // to dismiss it.
                        dismissLoadingDialog();
                        showProgressError(msg);
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        dismissLoadingDialog();
                        return super.onError(e);
                    }
                });
                break;
            }
        }
    }

    /**
     * Updates only the label and icon; callers set the course's isfav flag separately.
     */
    private void changeFavState(boolean isFav) {
        mTvFav.setText(isFav ? "已收藏" : "收藏");
        mIvFav.setImageResource(isFav ? R.drawable.ic_course_fav_select : R.drawable.ic_course_fav_normal);
    }

    /**
     * Shared by both pay branches; the SDK's result only triggers a server check and never marks
     * the course bought by itself.
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String payResult) {
            // Queries with the id held at this moment, which the order-creation or WeChat-sign
            // handler set.
            showLoadingDialog("查询订单状态,请稍后!");
            mUserPresenter.queryOrderInfo(mCurrentPayOrderId);
        }

        @Override
        public void failed() {
            // Failure and cancel only show a message; the course state and the stored order id
            // stay unchanged.
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }
    };

    /**
     * Offered whenever the payment outcome is unclear: the right button asks for call permission
     * and then dials support.
     */
    private void showPayContactDialog() {
        DialogUtils.showMyDialog(this,
                "温馨提示",
                "如订单支付结果有误，请点击下方联系客服0551-55550000",
                "取消",
                "联系客服", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onRed() {
                        // The CALL_PHONE permission is requested with an explanatory hint; if it
                        // is denied, nothing happens.
                        PermissionUtils.requestPermissionWithHintDialog(PackageInfoActivity.this, ResUtils.getString(R.string.permission_phone), new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void onSuccess() {
                                IntentUtils.dialPhone(PackageInfoActivity.this, "055155550000");
                            }

                            @Override
                            public void onFailed() {
                            }
                        }, Manifest.permission.CALL_PHONE);
                    }

                    @Override
                    public void onNormal() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share helper.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share helper after the base teardown.
        mUShareModel.release();
    }

}
