/*
 * Shows the detail page of a live course and drives its purchase. initViews reads the course and
 * college ids from the intent and asks UserPresenter for the live info; each answer comes back
 * through one of the two onRequestResult overloads, keyed by request code. A priced course goes
 * from PayDialog to createPayOrder (8771), then requestUnifiedOrder (8763), then the WeChat or
 * Alipay SDK, then mPayCallback, then queryOrderInfo (8761). A free course goes through
 * createFreeOrder (8770). mCurrentPayOrderId and mCurrentLiveCourse are shared between these
 * steps, and a LoginEvent reloads the page with the new user id.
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
import com.socks.library.KLog;
import com.xh.basic_core.adapter.FixedFragmentPagerAdapter;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.IntentUtils;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.CollegeEntity;
import com.xh.repository.entity.LiveEntity;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.data.DataMWOrderPageEntity;
import com.xh.repository.net.Result;
import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.LoginEvent;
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

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for one live course, opened through start(); the header collapses to a toolbar, and two
 * pages below it show the introduction and the comments.
 */
public class LiveInfoActivity extends XHBaseActivity {

    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    /***********************MagicIndicator************************************/
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.btn_course_buy)
    SuperButton mBtnBuy;
    @BindColor(R.color.color_fd5a02)
    int mColorBtnBuy;
    @BindColor(R.color.colorAppButtonTheme)
    int mColorBtnStudy;
    @BindView(R.id.toolbar)
    Toolbar mCourseToolbar;
    @BindColor(R.color.colorAppTextContentBlack)
    int mColorBlack;
    @BindColor(R.color.colorWhite)
    int mColorWhite;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusView;
    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    /********************************多种状态(布局)********************************/
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;
    @BindView(R.id.tv_cost_price)
    TextView mTvCostPrice;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.v_fav)
    LinearLayout mViewFav;
    @BindView(R.id.v_consultation)
    LinearLayout mViewConsultation;
    @BindView(R.id.tv_free_play)
    TextView mTvFreePlay;
    @BindView(R.id.tv_college)
    TextView mTvCollege;
    /**
     * Tab titles; their order must match the fragment order given to the adapter in initViews, and
     * their length sets the offscreen page limit.
     */
    private String[] mTitles = {"介绍", "评论"};
    private FixedFragmentPagerAdapter mAdapter;
    /**
     * Kept as a field so the course's app content can be pushed into the introduction page once
     * the live info arrives.
     */
    private CourseInfoIntroduceFragment mCourseInfoIntroduceFragment;
    /**
     * Ids read from the intent; a missing extra becomes 0 and is passed to the live info query as
     * is.
     */
    private int mCourseId;
    private int mCollegeId;
    /**
     * User id read in initViews and refreshed in onLoginEvent; the buy flow treats a value of 0 or
     * less as a broken login state.
     */
    private int mUid;
    /**
     * Last successful live info response; null until request 8772 succeeds.
     */
    private LiveEntity mCurrentLiveEntity;
    /**
     * Set by the college query (8768), possibly to null; when null, orders are created with
     * college id 0 and the source label does nothing.
     */
    private CollegeEntity mCurrentCollege;
    //当前支付订单ID
    private int mCurrentPayOrderId;
    /**
     * Course taken from the live info; the buy and consultation clicks do nothing while it is
     * null, and the order handlers set its isBuy flag after a purchase.
     */
    private MWCourse mCurrentLiveCourse;
    /**
     * Both presenters are built with this activity as the view, so their replies come back through
     * onRequestResult.
     */
    private UserPresenter mUserPresenter;
    private PayPresenter mPayPresenter;
    private UShareModel mUShareModel;

    /**
     * The extra keys here must match the ones read in initViews, or the page loads with ids of 0.
     */
    public static void start(Context context, int courseId, int collegeId) {
        Intent starter = new Intent(context, LiveInfoActivity.class);
        starter.putExtra("courseId", courseId);
        starter.putExtra("collegeId", collegeId);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_live_info;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sets up the header fade, the two pages and the state view, then starts the first live info
     * request; the reply arrives under request code 8772.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read once here; if the user logs in later, onLoginEvent reads the id again.
        mUid = UserHelper.getInstance().getUserId();
        mCourseId = getIntent().getIntExtra("courseId", 0);
        mCollegeId = getIntent().getIntExtra("collegeId", 0);
        //高度和手机状态栏高度一致
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        // The cast requires the fake status view to sit inside a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFakeStatusView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = statusHeight;
        // Sizing this view to the real status bar height lets the toolbar sit below the status bar
        // while the status bar colour is left alone (needChangeStatusBarColor returns false).
        mFakeStatusView.setLayoutParams(params);
        //监听AppBarLayout滚动,显示toolbar的背景渐变
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("TAG", "=====verticalOffset===" + verticalOffset);
                int dis = statusHeight;
                // Fade distance is the app bar height minus the toolbar, the tab strip and the
                // status bar. For example, 800 - 150 - 120 - 60 gives 470 px.
                int totalScrollRange = appBarLayout.getHeight() - mToolbar.getHeight() - mMagicIndicator.getHeight() - dis;
                Log.e("TAG", "=====height===" + totalScrollRange);
                int offsetAbs = Math.abs(verticalOffset);
                // Offsets are zero or negative, so this branch only matches when the header is
                // fully expanded.
                if (offsetAbs <= 0) {
                    mCourseToolbar.getBackground().mutate().setAlpha(0);
                    mTvTopTitle.setVisibility(View.GONE);
                    Log.e("TAG", "=====setAlpha===" + 0);
                } else if (offsetAbs > 0 && offsetAbs < totalScrollRange) {
                    // Linear fade: with an offset of 235 and a range of 470, 235 / 470 * 255 =
                    // 127.5, which rounds to 128.
                    int alpha = Math.round((float) (offsetAbs - 0) / totalScrollRange * 255);
                    mCourseToolbar.getBackground().mutate().setAlpha(alpha);
                    mTvTopTitle.setVisibility(View.GONE);
                    // The back icon switches from white to black once the background is about half
                    // opaque; in the example above, 128 is over 126, so the icon turns black.
                    if (alpha <= 126) {
                        mIvBack.setColorFilter(mColorWhite);
                    } else {
                        mIvBack.setColorFilter(mColorBlack);
                    }

                    Log.e("TAG", "=====setAlpha===" + "precent" + alpha);
                } else if (offsetAbs >= totalScrollRange) {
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
        //viewpager链接
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(mTitles);
        //设置Fragment
        mCourseInfoIntroduceFragment = CourseInfoIntroduceFragment.create();
        // Introduction first and comments second, matching the titles "介绍" and "评论".
        mAdapter.setFragmentList(mCourseInfoIntroduceFragment, CourseInfoCommentFragment.create(mCourseId));
        //保证被托管的子fragment在滑出viewpager时不会被dectroy,保证子fragmnet不会执行多次
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, new ArrayList<>(Arrays.asList(mTitles)), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer position) {
            }
        });
        // Retry from the empty or error state repeats the same query with the current user id,
        // course id and college id.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                mUserPresenter.querLiveInfo(mUid, mCourseId, mCollegeId);
            }
        });
        //显示加载中
        MultiStateUtils.toLoading(msv);
        mUserPresenter.querLiveInfo(mUid, mCourseId, mCollegeId);
    }

    /**
     * Tap handler; the switch below dispatches on the tapped view's id.
     */
    @OnClick({2131363041, 2131363249, 2131363321, 2131363322, 2131362001})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_course_buy:
                // Nothing can be bought or played until the live info has loaded.
                if (mCurrentLiveCourse == null) return;
                //未登录前也可以查看课程详情，故此，点击付款去登录
                if (!UserHelper.getInstance().doIfLogin(this)) return;
                // mUid comes from initViews or the last LoginEvent, so an id of 0 or less at this
                // point shows an error instead of placing an order.
                if (mUid > 0) {
                    // A course that is already bought skips payment and opens the player for this
                    // course with sell type 2.
                    if (mCurrentLiveCourse.getIsBuy() == 1) {
                        IntentInsideUtils.skipPlayWithSellType(this, mCurrentLiveCourse, 2);
                    } else {
                        BigDecimal price = mCurrentLiveCourse.getCurrentprice();
                        // A null price, or one that is not greater than zero, is treated as free
                        // and takes the free order branch below.
                        if (price != null && BigDecimalHelper.greaterThanToZeroBigDecimal(price)) {
                            PayDialog.with(this)
                                    .cancelable(false)
                                    .setPayMoney(price)
                                    .listener(new PayDialog.OnItemSelectedListener() {
                                        @Override
                                        public void onSelect(String content, int selectedId) {
                                            showLoadingDialog("下单中,请稍后~");
                                            // The college id comes from the loaded college, or 0
                                            // if the college query has not succeeded.
                                            mUserPresenter.createPayOrder(mUid, mCourseId, mCurrentCollege != null ? mCurrentCollege.getCollege_id() : 0, content);
                                        }
                                    }).show();
                        } else {
                            // The loading dialog shown here is closed by the 8770 handler.
                            showLoadingDialog();
                            mUserPresenter.createFreeOrder(mUid, mCourseId, mCurrentCollege != null ? mCurrentCollege.getCollege_id() : 0);
                        }
                    }
                } else {
                    showProgressError("用户登录状态异常，请退出后重新登录!");
                }
                break;
            case R.id.toolbar_back:
                exitActivity();
                break;
            case R.id.tv_source:
                // The organization page opens only after the 8768 college query has filled
                // mCurrentCollege.
                if (mCurrentCollege != null) {
                    OrganizationActivity.start(this, mCurrentCollege);
                }
                break;
            case R.id.v_consultation://咨询
                // Same empty URL check that hides the consultation view in the 8772 handler.
                if (mCurrentLiveCourse != null && !TextUtils.isEmpty(mCurrentLiveCourse.getOuter_url())) {
                    IntentInsideUtils.intentToWebActivity(this, mCurrentLiveCourse.getOuter_url(), "咨询");
                }
                break;
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        //登录成功后
        mUserPresenter.querLiveInfo(mUid, mCourseId, mCollegeId);
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            case 8772://查询直播详情
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<LiveEntity>() {
                    @Override
                    public boolean onSuccess(Result<LiveEntity> result) {
                        // A null payload puts the page into the error state instead of the content
                        // state.
                        mCurrentLiveEntity = result.getData();
                        if (mCurrentLiveEntity != null) {
                            mCurrentLiveCourse = mCurrentLiveEntity.getCourse();
                            if (mCurrentLiveCourse != null) {
                                // The sell type is set before the course is handed to the player
                                // from the buy button or the order handlers.
                                mCurrentLiveCourse.setSellType("LIVE");
                                mTvCourseName.setText(mCurrentLiveCourse.getName());
                                mTvTopTitle.setText(mCurrentLiveCourse.getName());
                                //课程详情
                                String courseContent = mCurrentLiveCourse.getApp_context();
                                // Empty content is not pushed, so the introduction page keeps
                                // whatever it showed before.
                                if (!TextUtils.isEmpty(courseContent)) {
                                    mCourseInfoIntroduceFragment.onCourseInfoEvent(courseContent);
                                }
                                //咨询
                                mViewConsultation.setVisibility(TextUtils.isEmpty(mCurrentLiveCourse.getOuter_url()) ? View.GONE : View.VISIBLE);
                                BigDecimal currentPrice = mCurrentLiveCourse.getCurrentprice();
                                BigDecimal originalPrice = mCurrentLiveCourse.getSourceprice();
                                // A price above zero shows "¥" plus the price, and the button
                                // depends on isBuy. For example, a price of 99.00 with isBuy 0
                                // gives "¥99.00", the button "立即购买" in the buy colour, and the
                                // original price struck through if present.
                                if (currentPrice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(currentPrice)) {
                                    mTvSalePrice.setText(Spans.builder()
                                            .text("¥" + currentPrice)
                                            .build());
                                    if (mCurrentLiveCourse.getIsBuy() == 1) {
                                        mBtnBuy.setText("立即学习");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        // The struck-through original price is shown whenever it
                                        // is non-null, even if it equals the sale price.
                                        if (originalPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder()
                                                    .text("¥" + originalPrice)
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
                                        if (originalPrice != null) {
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder()
                                                    .text("¥" + originalPrice)
                                                    .deleteLine()
                                                    .build());
                                        } else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    mTvSalePrice.setText("免费");
                                    mBtnBuy.setText("立即学习");
                                    mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                            .setShapeSelectorNormalColor(mColorBtnStudy)
                                            .setShapeSelectorPressedColor(mColorBtnStudy)
                                            .setShapeUseSelector(true)
                                            .setUseShape();
                                    mTvCostPrice.setVisibility(View.GONE);
                                }
                                // College lookup order: this course's college id, then the
                                // course's owning college id; only when both are 0 is the fixed
                                // "大平台" label shown and the source link hidden. A lookup replies
                                // under 8768.
                                if (mCurrentLiveCourse.getThisCollegeId() == 0) {//本机构ID不存在,则用课程所属机构ID查询
                                    if (mCurrentLiveCourse.getCollegeId() != 0) {
                                        mUserPresenter.queryCollegeInfo(mCurrentLiveCourse.getCollegeId());
                                    } else {//机构ID不存在,则直接设置机构名称
                                        mTvCollege.setVisibility(View.VISIBLE);
                                        mTvCollege.setText("大平台");
                                        mTvSource.setVisibility(View.GONE);
                                    }

                                } else {//如果机构ID存在,则去获取机构名称
                                    mUserPresenter.queryCollegeInfo(mCurrentLiveCourse.getThisCollegeId());
                                }
                            }
                            // The content state is shown whenever the live info is non-null, even
                            // if it has no course inside.
                            MultiStateUtils.toContent(msv);
                        } else {
                            MultiStateUtils.toError(msv);
                        }
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        // Failures switch the page to the error state so its retry click can
                        // repeat the query, and then defer to the default handling.
                        MultiStateUtils.toError(msv);
                        return super.onError(error);
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        MultiStateUtils.toError(msv);
                        return super.onFail(errorCode, msg);
                    }
                });
                break;
            case 8770://创建免费订单
                dismissLoadingDialog();
                // Free order reply: the payload wraps the real order, which is read with
                // getOrder().
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder o = result.getData();
                        if (o != null) {
                            MWOrder order = o.getOrder();
                            if (order != null) {
                                // Marks the course as bought, so the next tap on the buy button
                                // opens the player instead of creating another order.
                                mCurrentLiveCourse.setIsBuy(1);
                                //更新按钮状态
                                mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                        .setShapeSelectorNormalColor(mColorBtnStudy)
                                        .setShapeSelectorPressedColor(mColorBtnStudy)
                                        .setShapeUseSelector(true)
                                        .setUseShape();
                                //记录行为
                                mUserPresenter.addUserActionRecord("buy", "" + order.getId());
                                mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");
                                IntentInsideUtils.skipPlayWithSellType(LiveInfoActivity.this, mCurrentLiveCourse, 2);
                            }
                        }
                        return true;
                    }
                });
                break;
            case 8768://查询机构信息
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<CollegeEntity>() {
                    @Override
                    public boolean onSuccess(Result<CollegeEntity> result) {
                        // Stored even when null; in that case the college and source labels keep
                        // their previous state.
                        mCurrentCollege = result.getData();
                        if (mCurrentCollege != null) {
                            // A known college swaps the plain college label for the tappable
                            // source label that opens OrganizationActivity.
                            mTvCollege.setVisibility(View.GONE);
                            mTvSource.setVisibility(View.VISIBLE);
                            mTvSource.setText(mCurrentCollege.getCollege_name());
                        }
                        return true;
                    }
                });
                break;
            case 8761://获取订单详情
                dismissLoadingDialog();
                // Order status check, reached from mPayCallback.success after the payment SDK
                // reports success; the server status decides the result, not the SDK.
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        DataMWOrderPageEntity entity = result.getData();
                        // The order is read from getTrxorder() inside the page entity; if it is
                        // missing, payment counts as unfinished.
                        MWOrder order = entity != null ? entity.getTrxorder() : null;
                        if (order != null) {
                            String status = order.getTrxStatus();
                            if (!TextUtils.isEmpty(status)) {
                                switch (status) {
                                    // Paid: same path as a free order, plus the button text and a
                                    // success toast.
                                    case "SUCCESS":
                                        mCurrentLiveCourse.setIsBuy(1);
                                        mBtnBuy.setText("立即学习");
                                        //更新按钮状态
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        //记录行为
                                        mUserPresenter.addUserActionRecord("buy", "" + order.getId());
                                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");
                                        IntentInsideUtils.skipPlayWithSellType(LiveInfoActivity.this, mCurrentLiveCourse, 2);
                                        showProgressSuccess("订单支付成功!");
                                        break;
                                    // These statuses show the unfinished-payment error and the
                                    // customer service dialog; any other non-empty status, or an
                                    // empty one, shows nothing.
                                    case "INIT":
                                    case "APPROVE"://审批
                                    case "CANCEL"://取消
                                    case "LOSED":
                                    case "REFUND"://退款
                                        showProgressError("订单未完成支付!");
                                        showPayContactDialog();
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
                    public boolean onError(Throwable error) {
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }
                });
                break;
        }
    }

    /*****************************支付相关***********************************/

    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String result) {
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
     * Prompt offering customer service; the highlighted button asks for CALL_PHONE through a hint
     * dialog and dials only if it is granted, and a denial or cancel does nothing.
     */
    private void showPayContactDialog() {
        DialogUtils.showMyDialog(this, "温馨提示", "如订单支付结果有误，请点击下方联系客服0000-00000000",
                "取消", "联系客服", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onRed() {
                        PermissionUtils.requestPermissionWithHintDialog(LiveInfoActivity.this, ResUtils.getString(R.string.permission_phone), new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void onSuccess() {
                                IntentUtils.dialPhone(LiveInfoActivity.this, "000000000000");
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
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
        switch (requestCode) {
            case 8763://统一下单,拉起支付
                // Must not be null, because switching on a null String throws
                // NullPointerException.
                final String orderPayType = (String) extras[0];
                dismissLoadingDialog();
                // The loading dialog left open by the 8771 branch is closed here, before the
                // payment SDK takes over.
                handleRequestResult(resultCode, result, new OnHandleResult<OrderSign>() {
                    @Override
                    public boolean onSuccess(Result<OrderSign> result) {
                        OrderSign sign = result.getData();
                        if (sign != null) {
                            // Payment types other than "WEIXIN" and "ALIPAY" are ignored, and no
                            // payment screen opens.
                            switch (orderPayType) {
                                case "WEIXIN":
                                    WXSign wxSign = sign.getWxParamInfo();
                                    KLog.e(result.getRaw());
                                    if (wxSign != null) {
                                        if (!TextUtils.isEmpty(wxSign.getTrxorderId())) {
                                            // When present, the WeChat order id replaces the one
                                            // saved by 8771, and the later status query uses it; a
                                            // non-numeric id makes parseInt throw
                                            // NumberFormatException.
                                            mCurrentPayOrderId = Integer.parseInt(wxSign.getTrxorderId());
                                        }
                                        // The WeChat payer is created for the appid carried in the
                                        // sign returned by the server.
                                        WXPay wxPay = WXPay.getInstance(LiveInfoActivity.this, wxSign.getAppid());
                                        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
                                        wxPayInfo.setWXSign(wxSign);
                                        EasyOwnPay.pay(wxPay, LiveInfoActivity.this, wxPayInfo, mPayCallback);
                                    }
                                    break;
                                case "ALIPAY":
                                    // The Alipay sign string is passed to the SDK unchanged; this
                                    // path keeps the order id saved by the 8771 branch.
                                    String info = sign.getAlipayParamInfo();
                                    if (!TextUtils.isEmpty(info)) {
                                        AliPayNewOwn aliPayInfo = new AliPayNewOwn();
                                        AlipayOwnInfoImpli ownPayInfo = new AlipayOwnInfoImpli();
                                        ownPayInfo.setSign(info);
                                        EasyOwnPay.pay(aliPayInfo, LiveInfoActivity.this, ownPayInfo, mPayCallback);
                                    }
                                    break;
                            }
                        }
                        return true;
                    }
                });
                break;
            case 8771://创建支付订单
                // The same payment way string is passed on to requestUnifiedOrder and becomes
                // extras[0] of the 8763 reply.
                String payWay = (String) extras[0];
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder o = result.getData();
                        if (o != null) {
                            MWOrder order = o.getOrder();
                            if (order != null) {
                                // Saved before the unified order request, because the status query
                                // after payment needs it; the loading dialog stays open until 8763
                                // arrives.
                                mCurrentPayOrderId = order.getId();
                                mPayPresenter.requestUnifiedOrder(mUid, mCurrentPayOrderId, payWay);
                            } else {
                                dismissLoadingDialog();
                                // The raw Result is used only to read the server's message when
                                // the order is missing.
                                Result r = result;
                                showProgressError(r.getMsg());
                            }
                        } else {
                            dismissLoadingDialog();
                            Result r = result;
                            showProgressError(r.getMsg());
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        // Both failure paths close the loading dialog, because no 8763 reply will
                        // follow to close it.
                        dismissLoadingDialog();
                        showProgressError(msg);
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        dismissLoadingDialog();
                        return super.onError(error);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the share model, which needs it for its own result
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share model together with the activity.
        mUShareModel.release();
    }
}
