/*
 * Shows one course's detail page. It loads the course and its free preview chapters, fills a
 * collapsing header and three tabs (introduction, chapters, comments), shows the price labels, and
 * runs the purchase, favourite and study flows from a single action button and the bottom bar.
 * Requests go out through UserPresenter and PayPresenter, and their replies come back to the two
 * onRequestResult overloads keyed by request code. mCurrentCourse, filled by the course-detail
 * reply, is the shared state that the click handler, the price rendering and the study routing all
 * read. A paid purchase runs in a fixed order: create the order, request a unified order for the
 * chosen pay way, launch the pay SDK, then query the order status on SDK success. Only a SUCCESS
 * status marks the course bought.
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
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_utils.IntentUtils;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.basic_utils.listener.SimpleListener;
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
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.MagicIndicatorHelper;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.study.CourseStudyActivity;
import com.tellelor.venus.mvp.fragment.course.Course2InfoChaptersFragment;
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

public class Course2InfoActivity extends XHBaseActivity {

    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;

    //标题栏
    @BindView(R.id.toolbar)
    Toolbar mCourseToolbar;
    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusView;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;

    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;

    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.v_fav)
    LinearLayout mViewFav;

    @BindView(R.id.iv_consultation)
    ImageView mViewConsultation;
    @BindView(R.id.tv_free_play)
    TextView mTvFreePlay;
    @BindView(R.id.tv_cost_price)
    TextView mTvCostPrice;
    @BindView(R.id.btn_course_buy)
    SuperButton mBtnBuy;

    /**
     * Taken from the logged-in user, not from the intent, and sent with the detail and order
     * requests.
     */
    private int mCollegeId;
    /**
     * Captured in initViews and refreshed only by the login and exam-registration event handlers,
     * so every order request uses the id known at that moment.
     */
    private int mUid;
    private UserPresenter mUserPresenter;
    private int mCourseId;
    /**
     * Null until a course-detail reply succeeds; the click branches that need it and
     * skipCourseStudyPage check for null first.
     */
    private MWCourse mCurrentCourse;
    /**
     * Order id that the payment status query uses; the create-order reply sets it, and a WeChat
     * unified-order reply with a non-empty trade order id replaces it.
     */
    private int mCurrentPayOrderId;

    @BindColor(R.color.colorWhite)
    int mColorWhite;
    @BindColor(R.color.colorAppTextContentBlack)
    int mColorBlack;

    private UShareModel mUShareModel;
    /**
     * Tab titles; the array length also sets the ViewPager offscreen limit and feeds the
     * indicator.
     */
    private String[] mTitles = {"介绍", "章节", "评论"};
    private FixedFragmentPagerAdapter mAdapter;
    private CourseInfoIntroduceFragment mCourseInfoIntroduceFragment;

    @BindColor(R.color.colorTextRed_fd2764) int mColorBtnExam;
    @BindColor(R.color.colorAppButtonTheme) int mColorBtnStudy;
    @BindColor(R.color.color_fd5a02) int mColorBtnBuy;

    private PayPresenter mPayPresenter;
    /**
     * Null until the free-chapter reply arrives; free play needs it to be non-empty.
     */
    private List<MWVideoCourseKpoint> mFreeChapters;

    /**
     * Builds the launch intent with the course id, which initViews reads back with a default of 0
     * when the extra is absent.
     */
    public static void start(Context context, int courseId,int collegeId) {
        Intent intent = new Intent(context, Course2InfoActivity.class);
        intent.putExtra("courseId",courseId);
        intent.putExtra("collegeId",collegeId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mUid is read once here, so a login while the page is open reaches later requests only
        // through onLoginEvent.
        mUid = UserHelper.getInstance().getUserId();
        mCourseId = getIntent().getIntExtra("courseId",0);
        mCollegeId = UserHelper.getInstance().getUserCollegeId();
        // The status bar height sizes the fake status bar view and is also subtracted in the
        // toolbar fade calculation below.
        int statusHight = QMUIStatusBarHelper.getStatusbarHeight(Course2InfoActivity.this);

        //调整高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFakeStatusView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusHight;
        mFakeStatusView.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mIvTop.getLayoutParams();
        // Gives the header image a 75:42 aspect ratio from the screen width; a 1080 px wide screen
        // gives 1080 * 42 / 75 = 604 px, because integer division drops the .8.
        layoutParams1.height = DisplayInfoUtils.getInstance().getWidthPixels() * 42 / 75;
        mIvTop.setLayoutParams(layoutParams1);

        // Fades the toolbar in as the app bar collapses. At offset 0 it stays transparent with the
        // title hidden, a partial scroll maps linearly onto alpha 0..255, and once the scroll
        // reaches the collapsible height the toolbar is opaque and the title is shown.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("TAG", "=====verticalOffset===" + verticalOffset);
                int startalpha = 0;
                int paddingTop = statusHight;
                // Collapsible distance is the app bar height minus mToolbar, the tab indicator and
                // the status bar; for example 900 - 150 - 120 - 80 = 550.
                int height = appBarLayout.getHeight() - mToolbar.getHeight() - mMagicIndicator.getHeight() - paddingTop;
                Log.e("TAG", "=====height===" + height);
                int verticalOffsetPositive = Math.abs(verticalOffset);
                // verticalOffset is zero or negative, so after Math.abs only an offset of exactly
                // 0 lands in this branch.
                if (verticalOffsetPositive <= 0) {
                    // mutate() gives this background drawable its own state, so the alpha change
                    // does not spread to other views sharing the same drawable.
                    mCourseToolbar.getBackground().mutate().setAlpha(0);
                    mTvTopTitle.setVisibility(View.GONE);
                    Log.e("TAG", "=====setAlpha===" + 0);
                } else if (verticalOffsetPositive > startalpha && verticalOffsetPositive < height) {
                    // With height 550 and offset -275 this gives round(275 / 550 * 255) =
                    // round(127.5) = 128.
                    int precent = Math.round((float) (verticalOffsetPositive - startalpha) / height * 255);
                    mCourseToolbar.getBackground().mutate().setAlpha(precent);
                    mTvTopTitle.setVisibility(View.GONE);
                    // The back icon stays white up to alpha 126 and turns black above it, so the
                    // value 128 from the example above gives a black icon.
                    if(precent <= 126){
                        mIvBack.setColorFilter(mColorWhite);
                    }else {
                        mIvBack.setColorFilter(mColorBlack);
                    }
                    Log.e("TAG", "=====setAlpha===precent" + precent);
                } else if (verticalOffsetPositive >= height) {
                    mCourseToolbar.getBackground().mutate().setAlpha(255);
                    mTvTopTitle.setVisibility(View.VISIBLE);
                    mIvBack.setColorFilter(mColorBlack);
                    Log.e("TAG", "=====setAlpha===" + 255);
                }
            }
        });

        // Presenters and the share model are created only here, and every click, event and reply
        // handler relies on initViews having run first.
        mUserPresenter = new UserPresenter(this,new UserModel());
        mPayPresenter = new PayPresenter(this,new PayModel());
        mUShareModel = new UShareModel(this);

        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(mTitles);
        // The introduction fragment is kept in a field because the course-detail reply pushes its
        // app_context text into it; the chapter and comment fragments get the course id up front
        // and are not referenced again.
        mCourseInfoIntroduceFragment = CourseInfoIntroduceFragment.create();
        mAdapter.setFragmentList(mCourseInfoIntroduceFragment,Course2InfoChaptersFragment.create(mCourseId),
                CourseInfoCommentFragment.create(mCourseId));
        // A limit equal to the tab count (3) keeps all three fragments alive while another tab is
        // showing.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        // Tab selection needs no extra handling here, so the callback body is empty.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, new ArrayList<>(Arrays.asList(mTitles)),new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer data) {

            }
        });

        // Tapping the empty or error state retries only the course-detail query, not the
        // free-chapter query.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                mUserPresenter.queryVideoCourseInfo(mUid,mCourseId,mCollegeId);
            }
        });
        // The page stays in the loading state until the course-detail reply switches it to content
        // or to error.
        MultiStateUtils.toLoading(msv);

        mUserPresenter.queryVideoCourseInfo(mUid,mCourseId,mCollegeId);
        // Free preview chapters load alongside the detail query, and their reply only fills
        // mFreeChapters and toggles the free-play button.
        mUserPresenter.queryFreeCourse(mCourseId);
    }

    @OnClick({R.id.btn_course_buy, R.id.iv_consultation, R.id.toolbar_back, R.id.tv_free_play, R.id.v_fav})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                exitActivity();
                break;
            case R.id.iv_consultation:
                // Opens the course's outer URL in the in-app web page; the course-detail reply
                // hides the icon when that URL is empty, and this check applies the same rule.
                if(mCurrentCourse != null && !TextUtils.isEmpty(mCurrentCourse.getOuter_url())){
                    IntentInsideUtils.intentToWebActivity(Course2InfoActivity.this,mCurrentCourse.getOuter_url(),"咨询");
                }
                break;
            case R.id.tv_free_play:
                // Free play starts at index 0 of the preview list and needs both the course and a
                // non-empty list.
                if(mCurrentCourse != null && mFreeChapters != null && mFreeChapters.size() > 0){
                    CourseFreePlayActivity.start(Course2InfoActivity.this,mCurrentCourse,mFreeChapters,0);
                }
                break;
            case R.id.btn_course_buy:
                if(mCurrentCourse == null){
                    return;
                }
                // When doIfLogin returns false the purchase stops here; onLoginEvent later
                // refreshes mUid and reloads the course.
                if (!UserHelper.getInstance().doIfLogin(this)) {
                    return;
                }
                // Every order request below is keyed by mUid, so a non-positive id ends the flow
                // with an error toast instead.
                if(mUid <= 0){
                    showProgressError("用户登录状态异常，请退出后重新登录!");
                    return;
                }
                // isCheckBeforeBuy selects the normal purchase path; when it is false the button
                // leads to the exam registration page, matching the label the detail reply set.
                if (mCurrentCourse.isCheckBeforeBuy()) {
                    // An already bought course skips ordering and goes through
                    // skipCourseStudyPage.
                    if(mCurrentCourse.getIsBuy() == 1){
                        skipCourseStudyPage();
                        return;
                    }else {
                        BigDecimal currentprice = mCurrentCourse.getCurrentprice();
                        // A positive price opens a pay-way dialog; a null, zero or negative price
                        // creates a free order directly.
                        if (currentprice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(currentprice)) {
                            //外部非视频课程需先同意支付协议
                            if (!TextUtils.isEmpty(mCurrentCourse.getOuter_course_id())
                                    && !mCurrentCourse.getOuter_course_type().equals("video")) {
                                // Outer courses whose type is not video show the agreement dialog
                                // first, and other paid courses get the plain pay dialog. Both
                                // pass the chosen pay way to createPayOrder, and the loading
                                // dialog opened here stays up until the create-order or
                                // unified-order reply dismisses it.
                                PayAgreementDialog.with(this)
                                        .cancelable(false)
                                        .setPayMoney(currentprice)
                                        .listener(new PayAgreementDialog.OnItemSelectedListener() {
                                            @Override
                                            public void onSelect(String type, int position) {
                                                showLoadingDialog("下单中,请稍后~");
                                                mUserPresenter.createPayOrder(mUid, mCourseId, mCollegeId, type);
                                            }
                                        })
                                        .show();
                            } else {
                                PayDialog.with(this)
                                        .cancelable(false)
                                        .setPayMoney(currentprice)
                                        .listener(new PayDialog.OnItemSelectedListener() {
                                            @Override
                                            public void onSelect(String type, int position) {
                                                showLoadingDialog("下单中,请稍后~");
                                                mUserPresenter.createPayOrder(mUid, mCourseId, mCollegeId, type);
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            // The free-order reply marks the course bought and opens study without
                            // any pay step.
                            showLoadingDialog();
                            mUserPresenter.createFreeOrder(mUid, mCourseId,mCollegeId);
                        }
                    }
                } else {
                    //核验考证报名资格
                    IntentInsideUtils.intentToUserExamRegistrationH5Activity(Course2InfoActivity.this,mCourseId,mUid,UserHelper.getInstance().getUserKey(),mCollegeId);
                }
                break;
            case R.id.v_fav:
                if(mCurrentCourse == null){
                    return;
                }

                // The favourite toggle reads the current isfav flag, and the flag and icon change
                // only after the server reply succeeds.
                if (UserHelper.getInstance().doIfLogin(Course2InfoActivity.this)) {
                    if(mCurrentCourse.isIsfav()){
                        showLoadingDialog("取消收藏中~");
                        mUserPresenter.cancelFav(mUid,mCourseId);
                    }else {
                        showLoadingDialog("收藏中~");
                        mUserPresenter.addFav(mUid,mCourseId);
                    }
                }
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course2_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Reloads the course for the newly logged-in user so that isBuy and isfav reflect that user;
     * the course-detail reply dismisses this loading dialog.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event){
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid,mCourseId,mCollegeId);
    }

    /**
     * After exam registration the course is reloaded in the same way, so the button and bought
     * state pick up any change.
     */
    @Subscribe
    public void onUserExamRegistrationEvent(UserExamRegistrationEvent event){
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid,mCourseId,mCollegeId);
    }


    /**
     * Replies to requests without extra parameters arrive here, split by request code, and each
     * case hands its reply to handleRequestResult with a typed OnHandleResult.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            case 8765://课程详情
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourse>() {
                    @Override
                    public boolean onSuccess(Result<MWCourse> result) {
                        // Replaced on every successful detail reply, including reloads after login
                        // or registration, so the click handlers read the newest flags.
                        mCurrentCourse = result.getData();
                        if (mCurrentCourse != null) {
                            // Share data is built from the course id, logo, name and title, and
                            // passed to the share model.
                            UShare uShare = new UShare(1, mCurrentCourse.getId(),mCurrentCourse.getInfoLogo(),mCurrentCourse.getName());
                            uShare.setCoursedes(mCurrentCourse.getTitle());
                            mUShareModel.initShare(uShare);

                            mTvTopTitle.setText(mCurrentCourse.getName());
                            ImageLoader.loadFitCenter(Course2InfoActivity.this, mCurrentCourse.getInfoLogo(), mIvTop, R.drawable.default_image_horizontal);

                            // The introduction text is forwarded only when it is non-empty;
                            // otherwise the fragment is not called.
                            String app_context = mCurrentCourse.getApp_context();
                            if(!TextUtils.isEmpty(app_context)){
                                mCourseInfoIntroduceFragment.onCourseInfoEvent(app_context);
                            }

                            changeFavState(mCurrentCourse.isIsfav());

                            // Consultation icon visibility follows the outer URL, the same
                            // condition onClick checks.
                            mViewConsultation.setVisibility(TextUtils.isEmpty(mCurrentCourse.getOuter_url()) ? View.GONE : View.VISIBLE);

                            //价格与购买按钮
                            if (mCurrentCourse.isCheckBeforeBuy()) {
                                // Purchase path: a positive price shows "¥" plus the BigDecimal
                                // text (99.00 gives ¥99.00) and, when a source price exists, a
                                // struck-through original price. The button reads study when
                                // bought and buy otherwise.
                                BigDecimal currentprice = mCurrentCourse.getCurrentprice();
                                BigDecimal sourceprice = mCurrentCourse.getSourceprice();
                                if (currentprice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(currentprice)) {
                                    mTvSalePrice.setText(Spans.builder()
                                            .text("¥" + currentprice)
                                            .build());

                                    // Bought courses get the study label and study colour;
                                    // unbought ones get the buy label and buy colour, with the
                                    // same original-price rule in both.
                                    if (mCurrentCourse.getIsBuy() == 1) {
                                        mBtnBuy.setText("立即学习");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        if (sourceprice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder()
                                                    .text("¥" + sourceprice)
                                                    .deleteLine()
                                                    .build());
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
                                        if (sourceprice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder()
                                                    .text("¥" + sourceprice)
                                                    .deleteLine()
                                                    .build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A null or non-positive price shows the free label and a
                                    // study button, with no original price.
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
                                // Exam path: the price labels follow the same rules as above, and
                                // whatever isBuy is, the button ends up with the eligibility-check
                                // label in the exam colour.
                                BigDecimal currentprice = mCurrentCourse.getCurrentprice();
                                BigDecimal sourceprice = mCurrentCourse.getSourceprice();
                                if (currentprice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(currentprice)) {
                                    mTvSalePrice.setText(Spans.builder()
                                            .text("¥" + currentprice)
                                            .build());
                                    if(mCurrentCourse.getIsBuy() == 1){
                                        if (sourceprice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder()
                                                    .text("¥" + sourceprice)
                                                    .deleteLine()
                                                    .build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }else {
                                        if (sourceprice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder()
                                                    .text("¥" + sourceprice)
                                                    .deleteLine()
                                                    .build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }
                                }else {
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

                            // Content is shown only after a non-null course has been rendered;
                            // null data shows the error state, whose tap retries the query.
                            MultiStateUtils.toContent(msv);
                        }else {
                            MultiStateUtils.toError(msv);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String message) {
                        // Failures and errors also switch to the error state before falling back
                        // to the default handling.
                        MultiStateUtils.toError(msv);
                        return super.onFail(errorCode, message);
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        MultiStateUtils.toError(msv);
                        return super.onError(e);
                    }
                });
                break;
            case 8761://订单状态查询
                dismissLoadingDialog();
                // Handles the order status reply that the pay SDK's success callback triggers; a
                // missing data object is treated like a missing order.
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        // Missing data is treated the same as a missing trxorder.
                        MWOrder order = result.getData() != null ? result.getData().getTrxorder() : null;
                        // A missing order and each listed unfinished status give the same unpaid
                        // toast and the customer-service dialog; an unlisted or empty status shows
                        // nothing.
                        if (order != null) {
                            String status = order.getTrxStatus();
                            if (!TextUtils.isEmpty(status)) {
                                switch (status) {
                                    case "SUCCESS"://已支付
                                        // SUCCESS updates the local bought flag and the button
                                        // without reloading the course, then records the buy
                                        // action with the order id, awards buy points and opens
                                        // study.
                                        mCurrentCourse.setIsBuy(1);
                                        mBtnBuy.setText("立即学习");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();

                                        mUserPresenter.addUserActionRecord("buy", "" + order.getId());
                                        //购买增加积分
                                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");

                                        //跳转到学习页面
                                        skipCourseStudyPage();
                                        showProgressSuccess("订单支付成功!");
                                        break;
                                    case "INIT":
                                    case "APPROVE":
                                    case "CANCEL":
                                    case "REFUND":
                                    case "LOSED":
                                        showProgressError("订单未完成支付!");
                                        showPayContactDialog();
                                        break;
                                }
                            }
                        }else {
                            showProgressError("订单未完成支付!");
                            showPayContactDialog();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String message) {
                        // Failures and errors of the status query are also reported as unpaid, and
                        // the contact dialog is offered.
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }
                });
                break;
            case 8769://免费试看章节
                // This case does not dismiss the loading dialog; the free-play button appears only
                // for a non-empty list, and mFreeChapters keeps that list for onClick.
                handleRequestResult(resultCode, result, new OnHandleResult<List<MWVideoCourseKpoint>>() {
                    @Override
                    public boolean onSuccess(Result<List<MWVideoCourseKpoint>> result) {
                        mFreeChapters = result.getData();
                        if(mFreeChapters != null && mFreeChapters.size() > 0){
                            mTvFreePlay.setVisibility(View.VISIBLE);
                        }else {
                            mTvFreePlay.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
                break;
            case 8770://免费下单
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder data = result.getData();
                        if (data != null) {
                            // The returned object carries the order in its own order field; the
                            // course is marked bought only when that inner order exists.
                            MWOrder order = data.getOrder();
                            if (order != null) {
                                mCurrentCourse.setIsBuy(1);
                                mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                        .setShapeSelectorNormalColor(mColorBtnStudy)
                                        .setShapeSelectorPressedColor(mColorBtnStudy)
                                        .setShapeUseSelector(true)
                                        .setUseShape();

                                // Like a paid purchase, a free order records the buy action and
                                // awards buy points before opening study.
                                mUserPresenter.addUserActionRecord("buy", "" + order.getId());
                                //购买增加积分
                                mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");

                                //跳转到学习页面
                                skipCourseStudyPage();
                            }
                        }
                        return true;
                    }
                });
                break;
            case 8766://收藏
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Adding a favourite sets the local flag, awards fav points and refreshes
                        // the bar.
                        mCurrentCourse.setIsfav(true);
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "fav");
                        changeFavState(true);
                        return true;
                    }
                });
                break;
            case 8767://取消收藏
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Cancelling clears the flag and refreshes the bar without touching
                        // points.
                        mCurrentCourse.setIsfav(false);
                        changeFavState(false);
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * A course with no outer course id, or an outer video course, opens CourseStudyActivity. Any
     * other outer type shows a tip that the content is for PC web only. A null course shows a
     * contact-support tip instead.
     */
    private void skipCourseStudyPage() {
        if(mCurrentCourse != null){
            if(!TextUtils.isEmpty(mCurrentCourse.getOuter_course_id())){
                String outer_course_type = mCurrentCourse.getOuter_course_type();
                switch (outer_course_type) {
                    case "video":
                        CourseStudyActivity.start(Course2InfoActivity.this, mCourseId);
                        break;
                    default:
                        TipDialog.with(this)
                                .message("该课程内容涉及到互动操作，移动端和PAD端无法获得完整体验，目前仅提供PC端学习功能，请使用网页浏览器登录PC端进行学习。")
                                .onYes(new SimpleCallback<Void>() {
                                    @Override
                                    public void onResult(Void data) {

                                    }
                                })
                                .singleYesBtn()
                                .show();
                        break;
                }
            }else {
                CourseStudyActivity.start(Course2InfoActivity.this, mCourseId);
            }
        }else {
            TipDialog.with(this)
                    .message("课程信息有误，如已购买课程，请联系客服处理!")
                    .onYes(new SimpleCallback<Void>() {
                        @Override
                        public void onResult(Void data) {

                        }
                    })
                    .singleYesBtn()
                    .show();
        }

    }

    /**
     * Offered after an unpaid result. The red button asks for CALL_PHONE with a hint dialog and
     * dials only once permission is granted; the other button and a denied permission do nothing.
     */
    private void showPayContactDialog() {
        DialogUtils.showMyDialog(Course2InfoActivity.this, "温馨提示","如订单支付结果有误，请点击下方联系客服0100-12345678", "取消", "联系客服", new DialogUtils.OnDialogClickListener() {
            @Override
            public void onRed() {
                PermissionUtils.requestPermissionWithHintDialog(Course2InfoActivity.this,
                        ResUtils.getString(R.string.permission_phone),
                        new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void onSuccess() {
                                IntentUtils.dialPhone(Course2InfoActivity.this, "010012345678");
                            }

                            @Override
                            public void onFailed() {

                            }
                        },
                        Manifest.permission.CALL_PHONE
                );
            }

            @Override
            public void onNormal() {

            }
        });
    }

    /**
     * Overload for requests that carry extra params. extras[0] is the pay type string sent with
     * the request.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
        // Create-order and unified-order replies come through this overload, because each needs
        // the pay way that was sent with its request.
        switch (requestCode) {
            // extras[0] picks which SDK to launch; both branches pass mPayCallback, whose success
            // triggers the order status query.
            case 8763://统一下单，拉起第三方支付
                String orderPayType = (String) extras[0];
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<OrderSign>() {
                    @Override
                    public boolean onSuccess(Result<OrderSign> result) {
                        OrderSign data = result.getData();
                        if (data != null) {
                            switch (orderPayType) {
                                case "WEIXIN":
                                    // A pay type other than WEIXIN or ALIPAY, or null data,
                                    // launches nothing and shows no message.
                                    WXSign wxParamInfo = data.getWxParamInfo();
                                    KLog.e(result.getRaw());
                                    if (wxParamInfo != null) {
                                        if (!TextUtils.isEmpty(wxParamInfo.getTrxorderId())) {
                                            // When present, the WeChat trade order id replaces the
                                            // id the create-order reply set, so the later status
                                            // query uses it; parseInt needs a decimal integer
                                            // string here.
                                            mCurrentPayOrderId = Integer.parseInt(wxParamInfo.getTrxorderId());
                                        }
                                        // WXPay is obtained with the app id the server returned,
                                        // and the signed parameters are wrapped in WXPayInfoImpli
                                        // for EasyOwnPay.
                                        WXPay wxPay = WXPay.getInstance(Course2InfoActivity.this, wxParamInfo.getAppid());

                                        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
                                        wxPayInfoImpli.setWXSign(wxParamInfo);

                                        EasyOwnPay.pay(wxPay, Course2InfoActivity.this, wxPayInfoImpli, mPayCallback);
                                    }
                                    break;
                                case "ALIPAY":
                                    // Alipay gets the signed parameter string unchanged; an empty
                                    // string launches nothing.
                                    String alipayParamInfo = data.getAlipayParamInfo();
                                    if(!TextUtils.isEmpty(alipayParamInfo)){
                                        AliPayNewOwn aliPayNew = new AliPayNewOwn();
                                        AlipayOwnInfoImpli alipayInfoImpli = new AlipayOwnInfoImpli();
                                        alipayInfoImpli.setSign(alipayParamInfo);

                                        EasyOwnPay.pay(aliPayNew, Course2InfoActivity.this, alipayInfoImpli, mPayCallback);
                                    }
                                    break;
                            }
                        }
                        return true;
                    }
                });
                break;
            case 8771://创建支付订单
                // The pay way sent with createPayOrder comes back in extras[0] and is passed on
                // unchanged to the unified-order request.
                String payWay = (String) extras[0];
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder data = result.getData();
                        if (data != null) {
                            MWOrder order = data.getOrder();
                            if (order != null) {
                                // The new order id is saved for the later status query, and the
                                // loading dialog stays open until the unified-order reply
                                // dismisses it.
                                mCurrentPayOrderId = order.getId();
                                mPayPresenter.requestUnifiedOrder(mUid, mCurrentPayOrderId, payWay);
                            } else {
                                // A missing data object or order closes the dialog and shows the
                                // server message.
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
                    public boolean onFail(int errorCode, String message) {
                        // A failure closes the dialog itself and shows the server message, while
                        // an error closes it and then falls back to the default handling.
                        dismissLoadingDialog();
                        showProgressError(message);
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


    /**
     * 第三方支付结果回调
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        // SDK success alone does not mark the course bought; the paid state is confirmed by
        // querying mCurrentPayOrderId.
        @Override
        public void success(String extInfo) {
            showLoadingDialog("查询订单状态,请稍后!");
            mUserPresenter.queryOrderInfo(mCurrentPayOrderId);
        }

        @Override
        public void failed() {
            // Failure and cancel only show a toast; the course stays unbought, and tapping buy
            // again creates a new order.
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }
    };

    /**
     * Text and icon come only from the flag passed in; the favourite replies set mCurrentCourse's
     * flag before calling this.
     */
    private void changeFavState(boolean isFav) {
        mTvFav.setText(isFav ? "已收藏" : "收藏");
        int resId = isFav ? R.drawable.ic_course_fav_select : R.drawable.ic_course_fav_normal;
        mIvFav.setImageResource(resId);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share model with the request code, result code and
        // intent unchanged.
        mUShareModel.setShareActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share model that initViews created, after the base class's own teardown.
        mUShareModel.release();
    }
}
