/*
 * Shows the detail page of one live course and handles buying it. initViews sizes the header and
 * fades the toolbar in as the app bar collapses. It then builds an introduce tab and a comment tab
 * and asks the user presenter for the course. The result comes back in onRequestResult, which
 * fills in the title, header image, intro text, price row and buy button. A tap on the buy button
 * opens playback, places a free order, or starts a paid chain: create the order, get a payment
 * signature, run the payment SDK, then query the order status. That chain carries the order id in
 * mCurrentPayOrderId and the chosen pay way in each result's extras.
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

import androidx.annotation.NonNull;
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

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter results come back by request code to two onRequestResult overloads, one for plain
 * results and one for results that carry extras.
 */
public class Live2InfoActivity extends XHBaseActivity {
    /**
     * Sends the unified-order request once a pay order id is known.
     */
    private PayPresenter mPayPresenter;
    /**
     * Used for the course query, free and paid order creation, the post-payment status query, and
     * the action and integral records.
     */
    private UserPresenter mUserPresenter;

    @BindView(R.id.fake_status_bar)
    View mFakeStatusView;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;


    @BindView(R.id.tv_free_play)
    TextView mTvFreePlay;
    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;
    @BindView(R.id.tv_cost_price)
    TextView mTvCostPrice;
    @BindView(R.id.btn_course_buy)
    SuperButton mBtnBuy;


    @BindView(R.id.iv_consultation)
    ImageView mViewConsultation;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.v_fav)
    LinearLayout mViewFav;

    @BindView(R.id.toolbar)
    Toolbar mCourseToolbar;

    private FixedFragmentPagerAdapter mAdapter;

    /**
     * Tab titles for the indicator and adapter; the array length also sets the ViewPager offscreen
     * limit below.
     */
    private String[] mTitles = new String[]{"介绍","评论"};

    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    //直播间
    private LiveEntity mCurrentLiveEntity;
    //===============传递过来的课程id===============//
    private int mCourseId;
    //===============当前直播课程的信息===============//
    private MWCourse mCurrentLiveCourse;
    //===============当前支付的订单id===============//
    private int mCurrentPayOrderId;

    /**
     * Kept as a field because the course intro text is pushed into it after the course loads, not
     * at creation.
     */
    private CourseInfoIntroduceFragment mCourseInfoIntroduceFragment;
    @BindColor(R.color.colorAppTextContentBlack)
    int mColorBlack;
    @BindColor(R.color.colorWhite)
    int mColorWhite;
    @BindColor(R.color.colorAppButtonTheme)
    int mColorBtnStudy;
    @BindColor(R.color.color_fd5a02)
    int mColorBtnBuy;
    // 第三方分享组件实例
    private UShareModel mUShareModel;
    //===============用户id===============//
    private int mUid;
    //===============登录用的学院id===============//
    private int mCollegeId;




    /**
     * initViews reads courseId back from the intent; it takes the college id from UserHelper, not
     * from this extra.
     */
    public static void start(Context context, int courseId, int collegeId){
        Intent start = new Intent(context, Live2InfoActivity.class);
        start.putExtra("courseId",courseId);
        start.putExtra("collegeId",collegeId);
        context.startActivity(start);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Cached here, refreshed by onLoginEvent, and checked to be above 0 before any order is
        // placed.
        mUid = UserHelper.getInstance().getUserId();



        // If the extra is missing, the id defaults to 0, and that 0 is sent to the course query
        // and the comment tab.
        mCourseId = this.getIntent().getIntExtra("courseId",0);
        //获取登录所使用的学院id
        mCollegeId = UserHelper.getInstance().getUserCollegeId();

        int statusHight = QMUIStatusBarHelper.getStatusbarHeight(Live2InfoActivity.this);


        // Gives the fake status view the real status bar height so the content below starts under
        // it; the cast requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFakeStatusView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusHight;
        mFakeStatusView.setLayoutParams(layoutParams);


        // Keeps the header image at a 75:42 ratio to screen width; for example, 1080 px wide gives
        // 1080 * 42 / 75 = 604 px, because integer division drops the .8.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mIvTop.getLayoutParams();
        layoutParams1.height = DisplayInfoUtils.getInstance().getWidthPixels() * 42 / 75;
        mIvTop.setLayoutParams(layoutParams1);





        // Runs on every app bar scroll; maps how far it has scrolled to the toolbar background
        // alpha, the title visibility and the back arrow tint.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("TAG","=====verticalOffset==="+verticalOffset);

                //透明渐变点
                int distance = statusHight;
                // Distance over which the fade runs: the app bar height minus the toolbar, tab
                // indicator and status bar heights. Scrolling that far or further makes the
                // toolbar fully opaque.
                int height = (appBarLayout.getHeight()- mToolbar.getHeight() - mMagicIndicator.getHeight() - distance);
                Log.e("TAG","=====height==="+height);

                //取绝对值
                int absOffset = Math.abs(verticalOffset);

                // verticalOffset is 0 when fully expanded and negative when scrolled up, so the
                // absolute value is 0 only in the expanded state.
                if(absOffset <= 0){
                    // mutate() makes this background drawable keep its own state, so the alpha
                    // change does not spread to other users of the same drawable.
                    mCourseToolbar.getBackground().mutate().setAlpha(0);
                    mTvTopTitle.setVisibility(View.GONE);

                    Log.e("TAG","=====setAlpha===0");
                }else if(absOffset > 0 && absOffset < height){
                    // Linear alpha from 0 to 255; with a fade distance of 400 and an offset of
                    // -100, the value is round(100 / 400 * 255) = round(63.75) = 64.
                    int precent = Math.round(((absOffset-0f)/(height-0f)) * 255f);
                    mCourseToolbar.getBackground().mutate().setAlpha(precent);
                    //隐藏标题
                    mTvTopTitle.setVisibility(View.GONE);

                    // The back arrow switches from white to black once alpha passes 126, about
                    // half of 255, so it stays readable as the toolbar background fills in.
                    if(precent <= 126){
                        mIvBack.setColorFilter(mColorWhite);
                    }else {
                        mIvBack.setColorFilter(mColorBlack);
                    }
                    Log.e("TAG","=====setAlpha===precent"+precent);
                }else if (absOffset >= height){

                    // Past the fade distance, the toolbar is fully opaque and the course name, set
                    // when the course loads, is shown.
                    mCourseToolbar.getBackground().mutate().setAlpha(255);
                    mTvTopTitle.setVisibility(View.VISIBLE);

                    mIvBack.setColorFilter(mColorBlack);
                    Log.e("TAG","=====setAlpha===255");
                }

            }
        });


        // Both presenters must exist before the retry listener and the first course query below,
        // which use mUserPresenter.
        mUserPresenter = new UserPresenter(this,new UserModel());
        mPayPresenter = new PayPresenter(this,new PayModel());

        // 创建分享对象
        mUShareModel = new UShareModel(this);



        //创建页面Adapter
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());

        mAdapter.setTitles(mTitles);
        mCourseInfoIntroduceFragment = CourseInfoIntroduceFragment.create();
        // The comment tab gets the course id when it is created, while the intro tab gets its
        // content later through onCourseInfoEvent.
        CourseInfoCommentFragment commentfragment = CourseInfoCommentFragment.create(mCourseId);

        mAdapter.setFragmentList(mCourseInfoIntroduceFragment,commentfragment);

        // The limit equals the tab count (2), so the ViewPager does not tear down either tab's
        // fragment while the user swipes.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);


        // Binds the tab strip to the ViewPager and titles; the selection callback does nothing.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, new ArrayList<>(Arrays.asList(mTitles)), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer position) {
            }
        });

        //点击重试
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            // Retry from the empty or error state runs the same course query again with the
            // current user, course and college ids.
            @Override
            public void onResult() {
                mUserPresenter.querLiveInfo(mUid,mCourseId,mCollegeId);
            }
        });

        // Shows the loading state first; the course-info result then switches it to content or
        // error.
        MultiStateUtils.toLoading(msv);
        mUserPresenter.querLiveInfo(mUid,mCourseId,mCollegeId);
    }

    /**
     * ButterKnife binds four views here, but the favourite area's id has no case in the switch, so
     * tapping it does nothing.
     */
    @OnClick({R.id.toolbar_back, R.id.iv_consultation, R.id.btn_course_buy,R.id.v_fav})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                exitActivity();
                break;
            // Opens the course's outer URL in the in-app web page; nothing happens before the
            // course has loaded or when the URL is empty.
            case R.id.iv_consultation:
                if(mCurrentLiveCourse != null){
                    if(!TextUtils.isEmpty(mCurrentLiveCourse.getOuter_url())){
                        IntentInsideUtils.intentToWebActivity(this,mCurrentLiveCourse.getOuter_url(),"咨询");
                    }
                }
                break;
            // Acts only once the course has loaded. A bought course goes straight to playback. An
            // unbought course with a price above zero opens the pay dialog, and a null or
            // non-positive price places a free order.
            case R.id.btn_course_buy:
                //====================================点击立刻观看或者点击立刻购买====================================//
                if(mCurrentLiveCourse != null){
                    //1.查询登录状态
                    if(UserHelper.getInstance().doIfLogin(this)){

                        //2.进行具体业务
                        if(mUid > 0){
                            //2.1已经购买，点击观看
                            if(mCurrentLiveCourse.getIsBuy() == 1){

                                //进入直播
                                IntentInsideUtils.skipPlayWithSellType(this,mCurrentLiveCourse,2);

                            }else {//2.2未购买，点击立刻购买
                                //获取售卖价格
                                BigDecimal currentprice = mCurrentLiveCourse.getCurrentprice();
                                //1.如果为空 或者不大于0，则表明是免费的
                                //2.如果不为空且大于0，那么表明是需要购买
                                if (currentprice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(currentprice)) {
                                    //需要支付的订单
                                    PayDialog.with(this)
                                            .cancelable(false)
                                            .setPayMoney(currentprice)
                                            .listener(new PayDialog.OnItemSelectedListener() {
                                                @Override
                                                public void onSelect(String which, int payType) {//选择了支付方式，创建支付订单
                                                    // The loading dialog stays up through order
                                                    // creation. The 8771 handler closes it only on
                                                    // failure and leaves it open for the unified-order
                                                    // step, where the 8763 case closes it.
                                                    showLoadingDialog("下单中,请稍后~");
                                                    // The chosen pay way string travels with the order
                                                    // request. It comes back to the second
                                                    // onRequestResult as extras[0] and is forwarded to
                                                    // requestUnifiedOrder.
                                                    mUserPresenter.createPayOrder(mUid,mCourseId,mCollegeId,which);
                                                }
                                            })

                                            .show();
                                }else {//免费的直接下单

                                    showLoadingDialog();
                                    // Its MWOrder result is handled in the 8770 case, which marks
                                    // the course bought and opens playback.
                                    mUserPresenter.createFreeOrder(mUid,mCourseId,mCollegeId);
                                }
                            }
                        }else{
                            // Reached when login passes but the cached user id is 0 or less, so no
                            // order can be placed.
                            showProgressError("用户登录状态异常，请退出后重新登录!");
                        }
                    }
                }

                break;

        }
    }


    //直播  : 登录页面,回来的时候需要刷新数据
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Reads the user id again after login and reloads the course, so the purchase state and
        // price row match the account now signed in.
        mUid = UserHelper.getInstance().getUserId();
        showLoadingDialog();
        mUserPresenter.querLiveInfo(mUid,mCourseId,mCollegeId);
    }

    /**
     * Handles the results that carry no extras: free order, post-payment order status and course
     * info. Any other request code is ignored.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> resultBean) {
        switch (requestCode) {

            case 8770: {//免费课程下单
                // Closes the loading dialog before parsing, because each branch below may show its
                // own progress message.
                dismissLoadingDialog();

                handleRequestResult(resultCode, resultBean, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<MWOrder> result) {
                        // The returned MWOrder wraps another MWOrder, reached through getOrder().
                        // Only a non-null inner order counts as success; otherwise the screen
                        // stays as it is.
                        MWOrder mwOrderEntity = result.getData();
                        if (mwOrderEntity != null) {
                            MWOrder order = mwOrderEntity.getOrder();
                            if (order != null) {

                                //1.刷新为已购买状态
                                mCurrentLiveCourse.setIsBuy(1);
                                // Only the button colors change here. The text keeps what the
                                // course load set, and for a free course that is already the study
                                // label.
                                mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                        .setShapeSelectorNormalColor(mColorBtnStudy)
                                        .setShapeSelectorPressedColor(mColorBtnStudy)
                                        .setShapeUseSelector(true)
                                        .setUseShape();
                                //2.上传购买课程数据
                                mUserPresenter.addUserActionRecord("buy",order.getId() + "");
                                //3.上传积分动作
                                mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(),"buy");

                                //4.跳转到播放页面
                                IntentInsideUtils.skipPlayWithSellType(Live2InfoActivity.this,mCurrentLiveCourse,2);

                            }
                        }
                        return true;
                    }
                });
            }
            break;
            // Reached after mPayCallback.success calls queryOrderInfo; decides from the server's
            // transaction status whether the payment went through.
            case 8761: {//去支付点击后，得到的订单状态
                dismissLoadingDialog();
                handleRequestResult(resultCode, resultBean, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<DataMWOrderPageEntity> result) {
                        DataMWOrderPageEntity data = result.getData();
                        // Null data is treated like a missing order and leads to the
                        // unfinished-payment message and the support dialog.
                        MWOrder trxorder = data != null ? data.getTrxorder() : null;
                        if (trxorder != null) {
                            String trxStatus = trxorder.getTrxStatus();
                            if (!TextUtils.isEmpty(trxStatus)) {
                                // Five statuses count as unpaid and show the support dialog, and
                                // SUCCESS unlocks the course; any other non-empty status string
                                // changes nothing on screen.
                                switch (trxStatus) {
                                    case "INIT":// 初始状态
                                    case "LOSED":// 交易失败
                                    case "CANCEL":// 取消支付
                                    case "APPROVE":
                                    case "REFUND":
                                        showProgressError("订单未完成支付!");
                                        showPayContactDialog();
                                        break;
                                    case "SUCCESS":
                                        //1.刷新为已购买状态
                                            mCurrentLiveCourse.setIsBuy(1);
                                            // Unlike the free-order path, this also resets the
                                            // button text, because before payment the button
                                            // showed the buy label.
                                            mBtnBuy.setText("立即学习");
                                            mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                    .setShapeSelectorNormalColor(mColorBtnStudy)
                                                    .setShapeSelectorPressedColor(mColorBtnStudy)
                                                    .setShapeUseSelector(true)
                                                    .setUseShape();

                                        //2.上传课程购买数据
                                        mUserPresenter.addUserActionRecord("buy",trxorder.getId() + "");
                                        //3.上传积分动作
                                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(),"buy");

                                        //4.跳转
                                        IntentInsideUtils.skipPlayWithSellType(Live2InfoActivity.this,mCurrentLiveCourse,2);

                                        showProgressSuccess("订单支付成功!");
                                        break;
                                }
                            }
                        }else{
                            showProgressError("订单未完成支付!");
                            showPayContactDialog();
                        }
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        // An error in the status query is reported as an unfinished payment,
                        // because the outcome cannot be confirmed.
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        // A failed status query is handled the same way as an error.
                        showProgressError("订单未完成支付!");
                        showPayContactDialog();
                        return true;
                    }
                });

                break;
            }
            case 8772: {//直播课程信息

                dismissLoadingDialog();

                handleRequestResult(resultCode, resultBean, new OnHandleResult<LiveEntity>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<LiveEntity> result) {
                        // A null entity shows the error state. A non-null entity whose course is
                        // null still switches to content, with nothing filled in.
                        mCurrentLiveEntity = result.getData();
                        if(mCurrentLiveEntity != null){
                            mCurrentLiveCourse = mCurrentLiveEntity.getCourse();
                            if(mCurrentLiveCourse != null){
                                // Sets the sell type to LIVE before the course object is passed to
                                // skipPlayWithSellType anywhere on this screen.
                                mCurrentLiveCourse.setSellType("LIVE");

                                //显示标题
                                mTvTopTitle.setText(mCurrentLiveCourse.getName());
                                //直播间头部信息
                                ImageLoader.loadFitCenter(Live2InfoActivity.this, mCurrentLiveCourse.getInfoLogo(), mIvTop, R.drawable.default_image_horizontal);

                                String app_context = mCurrentLiveCourse.getApp_context();

                                // The intro tab is updated only when the course has app content;
                                // otherwise it keeps its initial state.
                                if(!TextUtils.isEmpty(app_context)){
                                    mCourseInfoIntroduceFragment.onCourseInfoEvent(app_context);
                                }

                                //咨询是否显示
                                mViewConsultation.setVisibility(TextUtils.isEmpty(mCurrentLiveCourse.getOuter_url()) ? View.GONE : View.VISIBLE);



                                //底部展示为三种情况，
                                //1.付费课程已购买，售价 + 立即学习
                                //2.付费课程未购买，售价 + 立即购买
                                //3.免费课程，免费 + 立即学习
                                BigDecimal currentprice = mCurrentLiveCourse.getCurrentprice();
                                BigDecimal sourceprice = mCurrentLiveCourse.getSourceprice();
                                // Three price-row cases: paid and bought, paid and not bought, or
                                // free. For example, a currentprice of 49.90 shows ¥49.90, with
                                // the source price struck through when it is present. A null or
                                // zero price shows the free label and hides the source price.
                                if(currentprice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(currentprice)){
                                    mTvSalePrice.setText(Spans.builder()
                                            .text("¥" + currentprice)
                                            .build());
                                    if(mCurrentLiveCourse.getIsBuy() == 1){//已经购买
                                        mBtnBuy.setText("立即学习");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                                .setShapeSelectorNormalColor(mColorBtnStudy)
                                                .setShapeSelectorPressedColor(mColorBtnStudy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        // The same source-price rule applies in both paid
                                        // branches: show it struck through if it is non-null,
                                        // otherwise hide the view.
                                        if(sourceprice != null ){
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder()
                                                    .text("¥" + sourceprice)
                                                    .deleteLine()
                                                    .build());
                                        }else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }

                                    }else { //未购买
                                        mBtnBuy.setText("立即购买");
                                        mBtnBuy.setShapeSelectorDisableColor(mColorBtnBuy)
                                                .setShapeSelectorNormalColor(mColorBtnBuy)
                                                .setShapeSelectorPressedColor(mColorBtnBuy)
                                                .setShapeUseSelector(true)
                                                .setUseShape();
                                        if(sourceprice != null ){
                                            mTvCostPrice.setVisibility(View.VISIBLE);
                                            mTvCostPrice.setText(Spans.builder()
                                                    .text("¥" + sourceprice)
                                                    .deleteLine()
                                                    .build());
                                        }else {
                                            mTvCostPrice.setVisibility(View.GONE);
                                        }
                                    }
                                }else {
                                    //免费课程  + 免费 + 立即学习
                                    mTvSalePrice.setText("免费");
                                    mBtnBuy.setText("立即学习");
                                    mBtnBuy.setShapeSelectorDisableColor(mColorBtnStudy)
                                            .setShapeSelectorNormalColor(mColorBtnStudy)
                                            .setShapeSelectorPressedColor(mColorBtnStudy)
                                            .setShapeUseSelector(true)
                                            .setUseShape();
                                    //免费课程不显示原价
                                    mTvCostPrice.setVisibility(View.GONE);
                                }
                            }

                            // Content is shown whenever the entity is present, even if its course
                            // was null.
                            MultiStateUtils.toContent(msv);
                        }else {
                            MultiStateUtils.toError(msv);
                        }

                        return true;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        MultiStateUtils.toError(msv);
                        // Shows the error state first, then falls back to the default
                        // OnHandleResult error handling.
                        return super.onError(error);
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        MultiStateUtils.toError(msv);
                        return super.onFail(errorCode, msg);
                    }
                });
                break;
            }
        }
    }





    /**
     * 支付客服dialog
     */
    private void showPayContactDialog(){
        // Two-button dialog. The right-hand button asks for call permission and dials only once it
        // is granted; cancelling, and refusing the permission, do nothing.
        DialogUtils.showMyDialog(this, "温馨提示", "如订单支付结果有误，请点击下方联系客服000-00000000", "取消", "联系客服", new DialogUtils.OnDialogClickListener() {
            @Override
            public void onRed() {

                //要求权限,得到权限后再跳转
                PermissionUtils.requestPermissionWithHintDialog(Live2InfoActivity.this, ResUtils.getString(R.string.permission_phone), new PermissionUtils.RequestPermissionListener() {
                    @Override
                    public void onSuccess() {
                        IntentUtils.dialPhone(Live2InfoActivity.this,"00000000000");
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
     * Handles the results that carry extras: the unified-order signature (8763) and paid-order
     * creation (8771). Both read the pay way string from extras[0].
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> resultBean, Object... extras) {
        switch (requestCode) {
            //统一下单，拿到支付签名后调起支付
            case 8763: {

                // extras[0] must be the pay way String. Any other type fails the cast, and an
                // empty array throws.
                String orderPayType = (String) extras[0];
                // Closes the dialog opened in the pay-dialog listener, which the 8771 case left
                // open on success.
                dismissLoadingDialog();
                handleRequestResult(resultCode, resultBean, new OnHandleResult<OrderSign>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<OrderSign> result) {
                        OrderSign data = result.getData();

                        if(data != null){
                            // The pay way string picks which part of OrderSign is used. A value
                            // other than WEIXIN or ALIPAY, or a missing signature, starts no
                            // payment.
                            switch (orderPayType){
                                case "WEIXIN":
                                    WXSign wxParamInfo = data.getWxParamInfo();
                                    KLog.e(result.getRaw());
                                    //调用微信支付
                                    if (wxParamInfo != null) {

                                        // Replaces the order id stored by the 8771 case with the
                                        // id in the signature, when one is present. parseInt
                                        // throws NumberFormatException if that id is not a decimal
                                        // integer.
                                        if(!TextUtils.isEmpty(wxParamInfo.getTrxorderId())){
                                            mCurrentPayOrderId =  Integer.parseInt(wxParamInfo.getTrxorderId());
                                        }



                                        WXPay wxPay = WXPay.getInstance(Live2InfoActivity.this, wxParamInfo.getAppid());
                                        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
                                        wxPayInfo.setWXSign(wxParamInfo);
                                        // The payment outcome comes back through mPayCallback,
                                        // which queries the order stored in mCurrentPayOrderId.
                                        EasyOwnPay.pay(wxPay, Live2InfoActivity.this, wxPayInfo, mPayCallback);
                                    }
                                    break;
                                case "ALIPAY":
                                    String alipayParamInfo = data.getAlipayParamInfo();
                                    // An empty sign string skips payment without a message, and by
                                    // then the loading dialog has already closed.
                                    if(!TextUtils.isEmpty(alipayParamInfo)){
                                        AliPayNewOwn aliPay = new AliPayNewOwn();
                                        AlipayOwnInfoImpli alipayInfo = new AlipayOwnInfoImpli();
                                        alipayInfo.setSign(alipayParamInfo);
                                        EasyOwnPay.pay(aliPay, Live2InfoActivity.this, alipayInfo, mPayCallback);
                                    }

                                    break;
                            }

                        }
                        return true;
                    }
                });
                break;
            }

            case 8771: {//创建支付订单
                // The pay way is passed unchanged to requestUnifiedOrder, so it comes back as
                // extras[0] in the 8763 case.
                String payWay = (String) extras[0];
                handleRequestResult(resultCode, resultBean, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<MWOrder> result) {
                        MWOrder mwOrderEntity = result.getData();
                        if (mwOrderEntity != null) {
                            MWOrder order = mwOrderEntity.getOrder();
                            if (order != null) {
                                // Stored for the status query after payment; the WEIXIN branch may
                                // replace it with the signature's order id.
                                mCurrentPayOrderId = order.getId();
                                mPayPresenter.requestUnifiedOrder(mUid,mCurrentPayOrderId, payWay);
                            } else {
                                dismissLoadingDialog();
                                // With no inner order, the dialog closes and the server's message
                                // is shown; the chain stops here.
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
                        dismissLoadingDialog();
                        showProgressError(msg);
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        dismissLoadingDialog();
                        // Closes the dialog, then falls back to the default OnHandleResult error
                        // handling.
                        return super.onError(error);
                    }

                });
                break;
            }

        }

    }


    /**
     * Shared by both payment routes. A success here only means the SDK reported success, so the
     * server's order status is queried next.
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String message) {//支付成功后查询订单状态
            showLoadingDialog("查询订单状态,请稍后!");
            mUserPresenter.queryOrderInfo(mCurrentPayOrderId);
        }

        @Override
        public void failed() {//支付失败  显示错误
            // Failure and cancel only show a message; no status query follows.
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {//支付取消
            showProgressError("订单支付取消!");
        }

    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_live2_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true so the @Subscribe method onLoginEvent can receive LoginEvent.
        return true;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on to the share component, since share flows that return to this
        // screen report back through here.
        super.onActivityResult(requestCode, resultCode, data);
        // 分享回调
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Frees the share component after the base teardown; it is created once in initViews.
        super.onDestroy();
        // 释放分享组件资源
        mUShareModel.release();
    }
}
