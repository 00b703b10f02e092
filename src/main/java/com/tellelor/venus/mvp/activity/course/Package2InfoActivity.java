/*
 * Shows one package course's detail page and runs its favourite, free-preview, exam-eligibility
 * and purchase flows. initViews sizes the header, wires a toolbar that fades in on scroll, sets up
 * two tabs and asks the user presenter for the course. Every presenter reply comes back through
 * one of the two onRequestResult overloads, which branch on the request code. The stored course,
 * mCurrentCourse, drives the price text and the buy button, and the click handlers read it to
 * choose between the exam check, the course list, a free order and the pay dialog. A paid purchase
 * runs through order creation, a unified-order request that carries the chosen pay type, the
 * payment SDK and a final order-status query, with mUid and mCurrentPayOrderId shared across those
 * steps.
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
 * 类描述：套餐活动
 */
public class Package2InfoActivity extends XHBaseActivity {
    /**
     * Builds the intent with courseId and collegeId extras; initViews reads courseId back with a
     * default of 0 when the extra is absent.
     */
    public static void start(Context context, int courseId, int collegeId) {
        Intent intent = new Intent(context, Package2InfoActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("collegeId", collegeId);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar mCourseToolbar;
    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    @BindView(R.id.iv_consultation)
    ImageView mViewConsultation;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    // 播放图
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;
    @BindView(R.id.tv_cost_price)
    TextView mTvCostPrice;
    @BindView(R.id.btn_course_buy)
    SuperButton mBtnBuy;
    @BindView(R.id.v_fav)
    LinearLayout mViewFav;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusView;
    @BindView(R.id.tv_free_play)
    TextView mTvFreePlay;

    @BindColor(R.color.colorAppTextContentBlack)
    int mColorBlack;
    @BindColor(R.color.colorWhite)
    int mColorWhite;
    // 底部按钮颜色
    @BindColor(R.color.colorAppButtonTheme)
    int mColorBtnStudy;
    @BindColor(R.color.color_fd5a02)
    int mColorBtnBuy;
    @BindColor(R.color.colorTextRed_fd2764)
    int mColorBtnExam;

    private UserPresenter mUserPresenter;
    private PayPresenter mPayPresenter;
    /**
     * Latest course returned by the server, or null until the first course reply succeeds, so
     * every click path checks it first. The favourite and purchase replies change its isfav and
     * isBuy flags in place, so the next click sees the new state without a reload.
     */
    private MWCourse mCurrentCourse;
    private FixedFragmentPagerAdapter mAdapter;
    /**
     * Cached user id, read in initViews and refreshed only by the login and exam-registration
     * event handlers; the buy click refuses to order when it is not positive.
     */
    private int mUid;
    private int mCourseId;
    /**
     * Order id that the payment callback uses to query the final status. The pay-order reply sets
     * it from the created order, and the WEIXIN branch may replace it with the trxorder id from
     * the signature.
     */
    private int mCurrentPayOrderId;
    private int mCollegeId;
    private UShareModel mUShareModel;
    /**
     * Tab titles, whose order must match the fragment order given to setFragmentList: the
     * introduction fragment first, the comment fragment second.
     */
    private String[] mTitles = new String[]{"介绍", "评论"};
    /**
     * Kept as a field so the course reply can push the course's app_context text into the
     * introduction tab after the pager already holds the fragment.
     */
    private CourseInfoIntroduceFragment mCourseInfoIntroduceFragment;
    // 免费播放章节
    private List<MWVideoCourseKpoint> mFreeChapters;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_package2_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers the page with the event bus, so the login and exam-registration
        // @Subscribe handlers receive their events.
        return true;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mUid and mCollegeId come from the user helper at creation time, while the course id
        // comes from the launching intent.
        mUid = UserHelper.getInstance().getUserId();
        mCourseId = getIntent().getIntExtra("courseId", 0);
        mCollegeId = UserHelper.getInstance().getUserCollegeId();
        // 设置状态栏
        int statusHight = QMUIStatusBarHelper.getStatusbarHeight(this);
        // The cast assumes the fake status view sits inside a RelativeLayout; any other parent in
        // the layout would throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFakeStatusView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Gives the placeholder view exactly the status bar height, so the toolbar content starts
        // below the system bar.
        layoutParams.height = statusHight;
        mFakeStatusView.setLayoutParams(layoutParams);
        // 顶部广告图：高度为375*210的比例
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) mIvTop.getLayoutParams();
        // Integer math keeps the 375:210 ratio as 42/75; for a 1080 px wide screen, 1080 * 42 / 75
        // = 45360 / 75 = 604 px, with the fraction dropped.
        topLayoutParams.height = DisplayInfoUtils.getInstance().getWidthPixels() * 42 / 75;
        mIvTop.setLayoutParams(topLayoutParams);
        // toolbar透明变色
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("TAG", "=====verticalOffset===" + verticalOffset);
                // The fade runs between a collapse offset of 0 and height, which is the app bar
                // height less the toolbar, tab indicator and status bar heights, so the toolbar is
                // fully opaque just as the header image has scrolled away.
                int minHeight = 0;
                int maxHeight = statusHight;
                int height = appBarLayout.getHeight() - mToolbar.getHeight() - mMagicIndicator.getHeight() - maxHeight;
                Log.e("TAG", "=====height===" + height);
                int verticalOffsetAbs = Math.abs(verticalOffset);
                // verticalOffset is 0 when fully expanded and negative while collapsing, so its
                // absolute value measures how far the header has scrolled.
                if (verticalOffsetAbs <= minHeight) {
                    // mutate() gives this toolbar its own drawable state, so the alpha change does
                    // not alter other views that share the same background drawable.
                    mCourseToolbar.getBackground().mutate().setAlpha(0);
                    mTvTopTitle.setVisibility(View.GONE);
                    Log.e("TAG", "=====setAlpha===" + 0);
                } else if (verticalOffsetAbs > minHeight && verticalOffsetAbs < height) {
                    // Worked example: with height 550 and an offset of -275, precent is 0.5 and
                    // the alpha is Math.round(127.5) = 128, which is above 126, so the back icon
                    // turns black.
                    float precent = (float) (verticalOffsetAbs - minHeight) / height;
                    int alpha = Math.round(precent * 255);
                    mCourseToolbar.getBackground().mutate().setAlpha(alpha);
                    mTvTopTitle.setVisibility(View.GONE);
                    // The back icon stays white over the dark, mostly transparent toolbar and
                    // switches to black once the background is more than about half opaque.
                    if (alpha <= 126) {
                        mIvBack.setColorFilter(mColorWhite);
                    } else {
                        mIvBack.setColorFilter(mColorBlack);
                    }
                    Log.e("TAG", "=====setAlpha===precent" + alpha);
                } else if (verticalOffsetAbs >= height) {
                    mCourseToolbar.getBackground().mutate().setAlpha(255);
                    mTvTopTitle.setVisibility(View.VISIBLE);
                    mIvBack.setColorFilter(mColorBlack);
                    Log.e("TAG", "=====setAlpha===" + 255);
                }
            }
        });

        // 初始化present
        mUserPresenter = new UserPresenter(this, new UserModel());
        mPayPresenter = new PayPresenter(this, new PayModel());

        mUShareModel = new UShareModel(this);
        // Both tab fragments are created up front; the comment fragment gets the course id
        // directly, and the introduction fragment waits for the course reply.
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(mTitles);
        mCourseInfoIntroduceFragment = CourseInfoIntroduceFragment.create();
        mAdapter.setFragmentList(mCourseInfoIntroduceFragment, CourseInfoCommentFragment.create(mCourseId));
        // A limit equal to the tab count keeps both pages alive, so the introduction fragment
        // stays attached when the course reply arrives while the comment tab is showing.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        // The tab-selection callback is left empty because switching pages needs no extra work
        // beyond what the pager does.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, new ArrayList<>(Arrays.asList(mTitles)), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer result) {

            }
        });
        // Tapping the empty or error state repeats the same course query as the first load.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
            }
        });
        // 预加载视频数据
        MultiStateUtils.toLoading(msv);
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }

    @OnClick({R.id.toolbar_back, R.id.iv_consultation, R.id.btn_course_buy, R.id.v_fav, R.id.tv_free_play})
    void onClick(View v) {
        // Every branch except the back button needs mCurrentCourse, so taps made before the course
        // reply arrives do nothing.
        switch (v.getId()) {
            // 退出界面
            case R.id.toolbar_back:
                exitActivity();
                break;
            case R.id.iv_consultation:
                // 咨询
                if (mCurrentCourse != null && !TextUtils.isEmpty(mCurrentCourse.getOuter_url())) {
                    IntentInsideUtils.intentToWebActivity(this, mCurrentCourse.getOuter_url(), "咨询");
                }
                break;
            // 课程收藏
            case R.id.v_fav:
                // doIfLogin gates the call on the user being logged in. The current isfav flag
                // decides whether to cancel or add, and the matching reply flips that flag on the
                // course.
                if (mCurrentCourse != null && UserHelper.getInstance().doIfLogin(this)) {
                    if (mCurrentCourse.isIsfav()) {
                        // 取消收藏
                        showLoadingDialog("取消收藏中~");
                        mUserPresenter.cancelFav(mUid, mCourseId);
                    } else {
                        // 收藏
                        showLoadingDialog("收藏中~");
                        mUserPresenter.addFav(mUid, mCourseId);
                    }
                }
                break;
            // 免费播放
            case R.id.tv_free_play:
                if (mCurrentCourse != null) {
                    // Free chapters are set by the chapter-list reply; starting at index 0 plays
                    // the first free chapter.
                    if (mFreeChapters != null && mFreeChapters.size() > 0) {
                        CourseFreePlayActivity.start(this, mCurrentCourse, mFreeChapters, 0);
                    }
                }
                break;
            // 购买按钮
            case R.id.btn_course_buy:
                if (mCurrentCourse != null) {
                    if (UserHelper.getInstance().doIfLogin(this)) {
                        if (mUid > 0) {
                            // When isCheckBeforeBuy is false, the eligibility page opens instead
                            // of any order; the exam-registration event later reloads the course
                            // so the flag and button can update.
                            if (!mCurrentCourse.isCheckBeforeBuy()) {
                                // 核验考证报名资格
                                IntentInsideUtils.intentToUserExamRegistrationH5Activity(this
                                        , mCourseId, mUid, UserHelper.getInstance().getUserKey(), mCollegeId);
                                return;
                            }
                            // An isBuy value of 1 means the course is already owned, so the button
                            // opens the course list instead of ordering.
                            if (mCurrentCourse.getIsBuy() == 1) {
                                // 进入课程详情
                                PackageCourseListActivity.start(this, mCourseId, mCurrentCourse.getName(), mCollegeId);
                            } else {
                                BigDecimal orderPrice = mCurrentCourse.getCurrentprice();
                                // A null price, or one that fails the helper's greater-than-zero
                                // check, takes the free-order path with no pay dialog; this
                                // matches the display rule that shows such prices as free.
                                if (orderPrice == null || !BigDecimalHelper.greaterThanToZeroBigDecimal(orderPrice)) {
                                    showLoadingDialog();
                                    mUserPresenter.createFreeOrder(mUid, mCourseId, mCollegeId);
                                    return;
                                }
                                // The non-cancelable pay dialog shows the price, and the chosen
                                // item starts a pay order.
                                PayDialog.with(this)
                                        .cancelable(false)
                                        .setPayMoney(orderPrice)
                                        .listener(new PayDialog.OnItemSelectedListener() {
                                            @Override
                                            public void onSelect(String itemStr, int position) {
                                                showLoadingDialog("下单中,请稍后~");
                                                // The selected item string is sent as the pay type.
                                                // The pay-order handler reads it back as extras[0], and
                                                // the unified-order handler later switches on it.
                                                mUserPresenter.createPayOrder(mUid, mCourseId, mCollegeId, itemStr);
                                            }
                                        }).show();
                            }
                        } else {
                            // Reached when login succeeded but the cached mUid is not positive,
                            // for example if the login event has not refreshed it.
                            showProgressError("用户登录状态异常，请退出后重新登录!");
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Only mUid is refreshed after login; the course is reloaded so the favourite and purchase
        // flags reflect the newly logged-in user.
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }

    /**
     * The exam-registration page returns through this event; the uid and course are reloaded so
     * isCheckBeforeBuy and the button state change if the server now reports the user as eligible.
     */
    @Subscribe
    public void onUserExamRegistrationEvent(UserExamRegistrationEvent event) {
        // 视频课程核验考证报名资格后刷新数据
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Course-detail reply: it fills every course-dependent view and chooses the multi-state
        // view's content or error state.
        if (requestCode == 8765) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<MWCourse>() {
                @Override
                public boolean onSuccess(Result<MWCourse> result) {
                    mCurrentCourse = result.getData();
                    if (mCurrentCourse != null) {
                        // 分享Model初始化
                        UShare uShare = new UShare(1, mCurrentCourse.getId(), mCurrentCourse.getInfoLogo(), mCurrentCourse.getName());
                        uShare.setCoursedes(mCurrentCourse.getTitle());
                        mUShareModel.initShare(uShare);

                        mTvTopTitle.setText(mCurrentCourse.getName());
                        ImageLoader.loadFitCenter(Package2InfoActivity.this, mCurrentCourse.getInfoLogo(), mIvTop, R.drawable.default_image_horizontal);

                        // 课程详情设置
                        String app_context = mCurrentCourse.getApp_context();
                        // Empty app_context text leaves the introduction tab unchanged.
                        if (!TextUtils.isEmpty(app_context)) {
                            mCourseInfoIntroduceFragment.onCourseInfoEvent(app_context);
                        }
                        changeFavState(mCurrentCourse.isIsfav());
                        // 判断是否显示底部咨询按钮
                        mViewConsultation.setVisibility(!TextUtils.isEmpty(mCurrentCourse.getOuter_url()) ? View.VISIBLE : View.GONE);
                        // When isCheckBeforeBuy is true, the button text and color follow price
                        // and ownership: study if free or owned, buy otherwise. When it is false,
                        // the button always shows the exam-eligibility check, whatever the price.
                        if (mCurrentCourse.isCheckBeforeBuy()) {
                            BigDecimal salePrice = mCurrentCourse.getCurrentprice();
                            BigDecimal costPrice = mCurrentCourse.getSourceprice();
                            // A positive sale price shows with a currency sign; the struck-through
                            // cost price shows only when sourceprice is present.
                            if (salePrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(salePrice)) {
                                mTvSalePrice.setText(Spans.builder().text("¥" + salePrice).build());
                                if (mCurrentCourse.getIsBuy() == 1) {
                                    // 学习
                                    mBtnBuy.setText("立即学习");
                                    mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                            .setShapeSelectorNormalColor(mColorBtnStudy)
                                            .setShapeSelectorPressedColor(mColorBtnStudy)
                                            .setShapeUseSelector(true)
                                            .setUseShape();
                                    if (costPrice != null) {
                                        mTvCostPrice.setVisibility(View.VISIBLE);
                                        mTvCostPrice.setText(Spans.builder().text("¥" + costPrice).deleteLine().build());
                                    } else {
                                        mTvCostPrice.setVisibility(View.GONE);
                                    }
                                } else {
                                    // 购买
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
                                // A free course always shows the study button and hides the cost
                                // price, whatever isBuy says.
                                mTvSalePrice.setText("免费");
                                // 学习
                                mBtnBuy.setText("立即学习");
                                mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                        .setShapeSelectorNormalColor(mColorBtnStudy)
                                        .setShapeSelectorPressedColor(mColorBtnStudy)
                                        .setShapeUseSelector(true)
                                        .setUseShape();
                                mTvCostPrice.setVisibility(View.GONE);
                            }
                        } else {
                            // Price text follows the same rules as the branch above, but the
                            // button text is not touched here; it is set to the eligibility check
                            // after the price logic.
                            BigDecimal salePrice = mCurrentCourse.getCurrentprice();
                            BigDecimal costPrice = mCurrentCourse.getSourceprice();
                            if (salePrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(salePrice)) {
                                mTvSalePrice.setText(Spans.builder().text("¥" + salePrice).build());
                                if (mCurrentCourse.getIsBuy() == 1) {
                                    // 学习
                                    if (costPrice != null) {
                                        mTvCostPrice.setVisibility(View.VISIBLE);
                                        mTvCostPrice.setText(Spans.builder().text("¥" + costPrice).deleteLine().build());
                                    } else {
                                        mTvCostPrice.setVisibility(View.GONE);
                                    }
                                } else {
                                    // 购买
                                    if (costPrice != null) {
                                        mTvCostPrice.setVisibility(View.VISIBLE);
                                        mTvCostPrice.setText(Spans.builder().text("¥" + costPrice).deleteLine().build());
                                    } else {
                                        mTvCostPrice.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                mTvSalePrice.setText("免费");
                                mTvCostPrice.setVisibility(View.GONE);
                            }
                            // 核验考证报名资格
                            mBtnBuy.setText("核验考证报名资格");
                            // The exam color marks the button that opens the eligibility page
                            // instead of buying.
                            mBtnBuy.setShapeSelectorDisableColor(mColorBtnExam)
                                    .setShapeSelectorNormalColor(mColorBtnExam)
                                    .setShapeSelectorPressedColor(mColorBtnExam)
                                    .setShapeUseSelector(true)
                                    .setUseShape();
                        }
                        // The content state shows only when the course is non-null; a successful
                        // reply with null data counts as an error.
                        MultiStateUtils.toContent(msv);
                    } else {
                        MultiStateUtils.toError(msv);
                    }
                    return true;
                }

                @Override
                public boolean onError(Throwable t) {
                    // Errors and failures both show the error state, whose tap repeats the course
                    // query, and then fall back to the base handling.
                    MultiStateUtils.toError(msv);
                    return super.onError(t);
                }

                @Override
                public boolean onFail(int errCode, String errMsg) {
                    MultiStateUtils.toError(msv);
                    return super.onFail(errCode, errMsg);
                }
            });
        } else if (requestCode == 8766) {
            // Add-favourite reply: the in-memory flag is updated so the next tap cancels, and an
            // integral action named "fav" is recorded only on add, not on cancel.
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    mCurrentCourse.setIsfav(true);
                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "fav");
                    changeFavState(true);
                    return true;
                }
            });
        } else if (requestCode == 8767) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // Cancel-favourite reply: it clears the flag and resets the icon and text; no
                    // integral action is recorded.
                    mCurrentCourse.setIsfav(false);
                    changeFavState(false);
                    return true;
                }
            });
        } else if (requestCode == 8770) {
            // Reply carrying a created MWOrder: a non-null inner order marks the course as owned,
            // recolors the button to the study color, records the purchase and opens the course
            // list.
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                @Override
                public boolean onSuccess(Result<MWOrder> result) {
                    MWOrder data = result.getData();
                    if (data != null) {
                        MWOrder order = data.getOrder();
                        if (order != null) {
                            mCurrentCourse.setIsBuy(1);
                            mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                    .setShapeSelectorNormalColor(mColorBtnStudy)
                                    .setShapeSelectorPressedColor(mColorBtnStudy)
                                    .setShapeUseSelector(true)
                                    .setUseShape();
                            // The purchase is logged with the order id as a string, and a "buy"
                            // integral action follows.
                            mUserPresenter.addUserActionRecord("buy", order.getId() + "");
                            mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");
                            PackageCourseListActivity.start(Package2InfoActivity.this, mCourseId, mCurrentCourse.getName(),mCollegeId);
                        }
                    }
                    return true;
                }
            });
        } else if (requestCode == 8761) {
            // Order-status reply: only trxStatus SUCCESS marks the course as owned. The listed
            // unfinished statuses, a missing order, an error and a failure all report non-payment
            // and offer the contact dialog.
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                    DataMWOrderPageEntity data = result.getData();
                    // Missing data is treated the same as a missing trxorder.
                    MWOrder order = data != null ? data.getTrxorder() : null;
                    // An empty or unlisted trxStatus falls through the switch silently; the
                    // loading dialog has already been dismissed.
                    if (order != null) {
                        String trxStatus = order.getTrxStatus();
                        if (!TextUtils.isEmpty(trxStatus)) {
                            switch (trxStatus) {
                                case "INIT":
                                case "CANCEL":
                                case "APPROVE":
                                case "REFUND":
                                case "LOSED":
                                    showProgressError("订单未完成支付!");
                                    showPayContactDialog();
                                    break;
                                case "SUCCESS":
                                    // This is the one reply that also switches the button text to
                                    // study, then it records the purchase, opens the course list
                                    // and shows a success message.
                                    mCurrentCourse.setIsBuy(1);
                                    mBtnBuy.setText("立即学习");
                                    mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                            .setShapeSelectorNormalColor(mColorBtnStudy)
                                            .setShapeSelectorPressedColor(mColorBtnStudy)
                                            .setShapeUseSelector(true)
                                            .setUseShape();
                                    mUserPresenter.addUserActionRecord("buy", order.getId() + "");
                                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");
                                    PackageCourseListActivity.start(Package2InfoActivity.this, mCourseId, mCurrentCourse.getName(),mCollegeId);
                                    showProgressSuccess("订单支付成功!");
                                    break;
                            }
                        }
                    } else {
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                    }
                    return true;
                }

                @Override
                public boolean onError(Throwable t) {
                    showProgressError("订单未完成支付!");
                    showPayContactDialog();
                    return true;
                }

                @Override
                public boolean onFail(int errCode, String errMsg) {
                    showProgressError("订单未完成支付!");
                    showPayContactDialog();
                    return true;
                }
            });
        } else if (requestCode == 8769) {
            // Free-chapter reply: the preview entry shows only when at least one chapter came
            // back, and the click handler relies on the same non-empty check.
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
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
        // Pay-order reply: it keeps the loading dialog up on success because the unified-order
        // request follows at once; each failure path dismisses it.
        if (requestCode == 8771) {
            // Captured before the asynchronous handler so the same pay type travels on to
            // requestUnifiedOrder.
            String payType = (String) extras[0];
            handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                @Override
                public boolean onSuccess(Result<MWOrder> result) {
                    MWOrder data = result.getData();
                    if (data != null) {
                        MWOrder order = data.getOrder();
                        if (order != null) {
                            // The created order id is stored for the final status query and sent
                            // with the pay type to get a payment signature.
                            mCurrentPayOrderId = order.getId();
                            mPayPresenter.requestUnifiedOrder(mUid, mCurrentPayOrderId, payType);
                        } else {
                            // Both a missing outer and a missing inner order show the server's
                            // message from the result.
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
                public boolean onFail(int errCode, String errMsg) {
                    dismissLoadingDialog();
                    showProgressError(errMsg);
                    return true;
                }

                @Override
                public boolean onError(Throwable t) {
                    // Only the error path defers to the base handling after dismissing the dialog;
                    // the fail path shows errMsg itself.
                    dismissLoadingDialog();
                    return super.onError(t);
                }
            });
        } else if (requestCode == 8763) {
            // Signature reply: the pay type decides whether the WEIXIN parameter object or the
            // ALIPAY sign string is read from OrderSign.
            String orderPayType = (String) extras[0];
            // The loading dialog is dismissed before any payment SDK screen opens.
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<OrderSign>() {
                @Override
                public boolean onSuccess(Result<OrderSign> result) {
                    OrderSign data = result.getData();
                    if (data != null) {
                        // Any other pay type, or a missing parameter for the chosen one, leaves
                        // the page without starting a payment.
                        switch (orderPayType) {
                            case "WEIXIN":
                                WXSign wxParamInfo = data.getWxParamInfo();
                                KLog.e(result.getRaw());
                                if (wxParamInfo != null) {
                                    if (!TextUtils.isEmpty(wxParamInfo.getTrxorderId())) {
                                        // A non-empty trxorderId is parsed as a decimal int and
                                        // replaces the stored order id, so the later status query
                                        // uses it; the ALIPAY path keeps the id from the pay-order
                                        // reply.
                                        mCurrentPayOrderId = Integer.parseInt(wxParamInfo.getTrxorderId());
                                    }
                                    // The payment instance is created with the appid from the
                                    // signature, and the result returns through mPayCallback.
                                    WXPay wxPay = WXPay.getInstance(Package2InfoActivity.this, wxParamInfo.getAppid());
                                    WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
                                    wxPayInfo.setWXSign(wxParamInfo);
                                    EasyOwnPay.pay(wxPay, Package2InfoActivity.this, wxPayInfo, mPayCallback);
                                }
                                break;
                            case "ALIPAY":
                                String alipayParamInfo = data.getAlipayParamInfo();
                                if (!TextUtils.isEmpty(alipayParamInfo)) {
                                    // The whole sign string is handed to the payment SDK as is,
                                    // and the result returns through mPayCallback.
                                    AliPayNewOwn aliPayNewOwn = new AliPayNewOwn();
                                    AlipayOwnInfoImpli alipayInfo = new AlipayOwnInfoImpli();
                                    alipayInfo.setSign(alipayParamInfo);
                                    EasyOwnPay.pay(aliPayNewOwn, Package2InfoActivity.this, alipayInfo, mPayCallback);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Shared callback for both payment SDKs. Success does not mark the course as bought itself; it
     * asks the server for the order status, and the order-status reply makes that decision.
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String result) {
            showLoadingDialog("查询订单状态,请稍后!");
            // Queries by mCurrentPayOrderId, so this must run after the pay-order or signature
            // reply has set it.
            mUserPresenter.queryOrderInfo(mCurrentPayOrderId);
        }

        @Override
        public void failed() {
            // Failure and cancel only show a message; the course state and button stay unchanged.
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }
    };

    /**
     * Offered after every unfinished or unknown payment outcome. Only the red button acts, asking
     * for the CALL_PHONE permission with a hint dialog before dialing; refusal and the normal
     * button do nothing.
     */
    private void showPayContactDialog() {
        DialogUtils.showMyDialog(this, "温馨提示", "如订单支付结果有误，请点击下方联系客服010-55550123", "取消", "联系客服", new DialogUtils.OnDialogClickListener() {
            @Override
            public void onRed() {
                PermissionUtils.requestPermissionWithHintDialog(Package2InfoActivity.this, ResUtils.getString(R.string.permission_phone), new PermissionUtils.RequestPermissionListener() {
                    @Override
                    public void onSuccess() {
                        IntentUtils.dialPhone(Package2InfoActivity.this, "01055550123");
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

    /**
     * 改变收藏状态
     */
    private void changeFavState(boolean isFav) {
        // Updates only the views; callers must also set the isfav flag on mCurrentCourse so the
        // next tap chooses the right action.
        mTvFav.setText(isFav ? "已收藏" : "收藏");
        mIvFav.setImageResource(isFav ? R.drawable.ic_course_fav_select : R.drawable.ic_course_fav_normal);
    }

    /**
     * 分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share model so it can finish a share it started.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share model's resources when the page is destroyed.
        mUShareModel.release();
    }
}
