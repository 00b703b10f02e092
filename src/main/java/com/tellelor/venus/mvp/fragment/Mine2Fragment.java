/*
 * Builds a profile page with a header that switches between mLlTop and the signed-in user's
 * avatar, name and bio, a list of menu blocks, and a status-bar strip that fades to white as the
 * page scrolls. initView sizes both status-bar spacers to the real status-bar height, builds the
 * block list, hooks the scroll listener and fills the header. A LoginEvent delivered on the main
 * thread refreshes the header again. Taps reach either onClick or the adapter's item listener;
 * onClick gates every target except search behind UserHelper's doIfLogin and navigates only when
 * it returns true.
 */
package com.tellelor.venus.mvp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_ui.widget.ObservableScrollView;
import com.xh.repository.entity.User;
import com.tellelor.venus.R;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.SearchActivity;
import com.tellelor.venus.mvp.activity.mine.CompanyInfoActivity;
import com.tellelor.venus.mvp.activity.mine.FavsActivity;
import com.tellelor.venus.mvp.activity.mine.OrganizationsManageActivity;
import com.tellelor.venus.mvp.activity.mine.SettingActivity;
import com.tellelor.venus.mvp.activity.mine.StudyRecordsActivity;
import com.tellelor.venus.mvp.activity.mine.TsukkomiActivity;
import com.tellelor.venus.mvp.activity.mine.UserInfoActivity;
import com.tellelor.venus.mvp.activity.mine.integral.IntegralMainActivity;
import com.tellelor.venus.mvp.activity.mine.order.OrderListActivity;
import com.tellelor.venus.mvp.adapter.entity.MineBlockMenuEntity;
import com.tellelor.venus.polyv.download.PolyvDownloadActivity;
import com.tellelor.venus.polyvrtmp.activity.PolyvLoginActivity;
import com.tellelor.venus.utils.IntentInsideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Mine2Fragment extends BaseFragment {
  @BindView(R.id.view_status_bar1)
  View mStatusView1;
  @BindView(R.id.osv)
  ObservableScrollView mScrollView;
  @BindView(R.id.view_status_bar2)
  View mStatusView2;
  @BindColor(R.color.transparent)
  int transparenc;
  @BindView(R.id.ll_top)
  LinearLayout mLlTop;
  @BindView(R.id.ll_user)
  LinearLayout mLlUser;
  @BindView(R.id.iv_head)
  CircleImageView mIvHead;
  @BindView(R.id.tv_user_name)
  TextView mTvUserName;
  @BindView(R.id.tv_des)
  TextView mTvDes;
  @BindView(R.id.rv_mine)
  RecyclerView mRvMine;

  /**
   * Status-bar height read in initView; it sizes both spacers and is the scroll distance over
   * which the second spacer fades in.
   */
  private int mHeight;
  private Mine2BlockAdapter mMineBlockAdapter;

  public static Mine2Fragment create() {
    return new Mine2Fragment();
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.fragment_mine2;
  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  @Override
  protected void updateViews(boolean isRefresh) {

  }

  @Override
  protected void initView(View root) {
    // Must be set before any scroll event, since the fade divides by it; if it is 0, every
    // positive scroll skips the fade and goes straight to the white drawable.
    mHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);

    // The casts require mStatusView1 to sit in a LinearLayout and mStatusView2 in a
    // RelativeLayout, otherwise a ClassCastException is thrown here.
    LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) mStatusView1.getLayoutParams();
    ll1.width = ViewGroup.LayoutParams.MATCH_PARENT;
    ll1.height = mHeight;
    mStatusView1.setLayoutParams(ll1);

    RelativeLayout.LayoutParams ll2 = (RelativeLayout.LayoutParams) mStatusView2.getLayoutParams();
    ll2.width = ViewGroup.LayoutParams.MATCH_PARENT;
    ll2.height = mHeight;
    mStatusView2.setLayoutParams(ll2);

    // The item listener below can only be attached once this adapter exists.
    mMineBlockAdapter = new Mine2BlockAdapter(MineBlockMenuEntity.getMine2Block());
    RecyclerViewHelper.initRecyclerViewSpaceV(mContext, mRvMine, mMineBlockAdapter, 12);

    mScrollView.setOnObservableScrollViewListener(observableScrollViewListener);

    // Fills the header for the login state at creation time, and later changes arrive through
    // onLoginEvent.
    changeUserInfo();

    mMineBlockAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because the adapter is typed on MineBlockMenuEntity, and getSkip picks
        // the destination.
        MineBlockMenuEntity mbm = (MineBlockMenuEntity) adapter.getItem(position);
        // Codes 5 and 6 need a login and pass the user id and key to IntentInsideUtils. Codes 7, 9
        // and 11 start a screen with no login check, and any other code does nothing.
        switch (mbm.getSkip()) {
          case 5:
            if (UserHelper.getInstance().doIfLogin(getContext())) {
              IntentInsideUtils.intentToMineExamH5Activity(mContext, UserHelper.getInstance().getUserId(), UserHelper.getInstance().getUserKey());
            }
            break;
          case 6:
            if (UserHelper.getInstance().doIfLogin(getContext())) {
              IntentInsideUtils.intentToMineCertificateH5Activity(mContext, UserHelper.getInstance().getUserId(), UserHelper.getInstance().getUserKey());
            }
            break;
          case 7:
            Mine2Fragment.this.startActivity(new Intent(mContext, TsukkomiActivity.class));
            break;
          case 9:
            Mine2Fragment.this.startActivity(new Intent(mContext, CompanyInfoActivity.class));
            break;
          case 11:
            Mine2Fragment.this.startActivity(new Intent(mContext, OrganizationsManageActivity.class));
            break;
        }
      }
    });

  }

  final ObservableScrollView.OnObservableScrollViewListener observableScrollViewListener = new ObservableScrollView.OnObservableScrollViewListener() {
    @Override
    public void onObservableScrollViewListener(int l, int scrollY, int oldl, int oldt) {
      // Zero or negative scroll, meaning the top or an overscroll, leaves the spacer fully
      // transparent.
      if (scrollY <= 0) {
        mStatusView2.setBackgroundColor(transparenc);
      } else if (scrollY > 0 && scrollY < mHeight) {
        // Alpha grows linearly with scroll. With mHeight 80 and scrollY 40, 40/80*255 = 127.5,
        // which is truncated to 127, giving roughly half-opaque white. The float cast avoids
        // integer division, which would yield 0 for every scrollY below mHeight.
        float percentage = (float) scrollY / mHeight * 255;
        mStatusView2.setBackgroundColor(Color.argb((int) percentage, 255, 255, 255));
      } else {
        // From one full status-bar height onward, the spacer uses the white drawable instead of a
        // computed colour.
        mStatusView2.setBackgroundResource(R.drawable.bg_status_bar_white);
      }
    }
  };

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(LoginEvent event) {
    // Once the fragment is detached, the event is ignored and the header views are left untouched.
    if (isDetached()) return;
    changeUserInfo();
  }

  @OnClick({R.id.ll_top, R.id.ll_user, R.id.tv_to_center,
      R.id.iv_setting, R.id.iv_fav, R.id.ll_srearch, R.id.ll_order, R.id.ll_integral,R.id.tv_msg,
      R.id.tv_download, R.id.tv_histroy, R.id.tv_live})
  void onClick(View view) {
    // The three header ids share one branch that opens the user info screen. Every case except
    // search requires doIfLogin to return true before navigating.
    switch (view.getId()) {
      case R.id.ll_top:
      case R.id.ll_user:
      case R.id.tv_to_center:
        if (UserHelper.getInstance().doIfLogin(mContext)) {
          UserInfoActivity.start(mContext, UserHelper.getInstance().getUserId());
        }
        break;
      case R.id.iv_setting:
        if (UserHelper.getInstance().doIfLogin(mContext)) {
          SettingActivity.start(mContext, UserHelper.getInstance().getUserId());
        }
        break;
      case R.id.iv_fav:
        if (UserHelper.getInstance().doIfLogin(mContext)) {
          FavsActivity.start(mContext);
        }
        break;
      case R.id.ll_order:
        if (UserHelper.getInstance().doIfLogin(mContext)) {
          OrderListActivity.start(mContext, UserHelper.getInstance().getUserId());
        }
        break;
      // Search is the only entry here that is reachable without a login.
      case R.id.ll_srearch:
        startActivity(new Intent(mContext, SearchActivity.class));
        break;
      case R.id.tv_download:
        if (UserHelper.getInstance().doIfLogin(getContext())) {
          startActivity(new Intent(mContext, PolyvDownloadActivity.class));
        }
        break;
      case R.id.tv_histroy:
        if (UserHelper.getInstance().doIfLogin(getContext())) {
          StudyRecordsActivity.start(mContext);
        }
        break;
      case R.id.ll_integral:
        if (UserHelper.getInstance().doIfLogin(getContext())) {
          startActivity(new Intent(mContext, IntegralMainActivity.class));
        }
        break;
      case R.id.tv_live:
        if (UserHelper.getInstance().doIfLogin(getContext())) {
          startActivity(new Intent(mContext, PolyvLoginActivity.class));
        }
        break;
      case R.id.tv_msg:
        if (UserHelper.getInstance().doIfLogin(getContext())) {
          IntentInsideUtils.intentToSysMessegeActivity(mContext);
        }
        break;
    }
  }

  /**
   * When logged in, mLlTop is hidden and mLlUser shows the avatar, display name and bio. When
   * logged out, the visibility is reversed and the texts are not cleared.
   */
  private void changeUserInfo() {
    if (UserHelper.getInstance().isLogin()) {
      mLlTop.setVisibility(View.GONE);
      mLlUser.setVisibility(View.VISIBLE);
      User user = UserHelper.getInstance().getUser();
      ImageLoader.loadHead(mContext, user.getAvatar(), mIvHead);
      mTvUserName.setText(user.getShowname());
      // A null or empty bio shows a fixed prompt text instead, since TextUtils.isEmpty treats both
      // cases alike.
      if (TextUtils.isEmpty(user.getUserInfo())) {
        mTvDes.setText("你还没有填写个人简介，请进入个人中心设置");
      } else {
        mTvDes.setText(user.getUserInfo());
      }
    } else {
      mLlTop.setVisibility(View.VISIBLE);
      mLlUser.setVisibility(View.GONE);
    }
  }

  /**
   * Being static, the adapter holds no reference to the fragment, and each row shows only the
   * entity's name.
   */
  private static class Mine2BlockAdapter extends BaseQuickAdapter<MineBlockMenuEntity, BaseViewHolder> {

    public Mine2BlockAdapter(List<MineBlockMenuEntity> data) {
      super(R.layout.item_mine2_block, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBlockMenuEntity item) {
      helper.setText(R.id.tv_item, item.getName());
    }
  }
}
