/*
 * Shows which QQ, WeChat and Sina accounts are linked to the logged-in user, and lets the user
 * link or unlink them or change the bound phone number. initView sets up the share model,
 * presenter and user only when someone is logged in; initContentView then marks every row "not
 * bound" and queries the bindings. The query result (request code 4397) marks each matched profile
 * type as bound and stores its MWBinding. Tapping an unbound row starts a platform login, and
 * onULComplete sends addBinding with the thridType chosen at tap time; a successful add (4398)
 * queries again. Unlinking and phone changes run in other activities and come back through
 * onActivityResult, which reloads the user and queries again.
 */
package com.tellelor.venus.mvp.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.widget.SeparatedTextview;
import com.xh.repository.entity.MWBinding;
import com.xh.repository.entity.User;
import com.xh.repository.net.Result;
import com.xh.ushare.ULogin;
import com.xh.ushare.ULoginListener;
import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.MWPageFragment;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.mine.RemoveBindingActivity;
import com.tellelor.venus.mvp.activity.mine.RemoveBindingPhoneActivity;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import java.util.List;

public class AccountManagementFragment extends MWPageFragment implements ULoginListener {
  /**
   * Request code shared by the unlink activity and the phone-change activity, so onActivityResult
   * refreshes after either one.
   */
  private static final int REMOVE_TEHIRD_BIND = 0xff05;
  @BindView(R.id.tv_phone)
  SeparatedTextview mSTvPhone;
  @BindView(R.id.tv_wechat)
  SeparatedTextview mSTvWechat;
  @BindView(R.id.tv_sina)
  SeparatedTextview mSTvSina;
  @BindView(R.id.tv_qq)
  SeparatedTextview mSTvQQ;
  @BindView(R.id.tv_douban)
  SeparatedTextview mSTvDouban;
  @BindView(R.id.tv_evernote)
  SeparatedTextview mSTvEvernote;
  private UserPresenter mUserPresenter;
  private User mUser;
  private UShareModel mShareModel;
  /**
   * Set in onClick just before a platform login starts and read later in onULComplete, so a new
   * binding is sent with the profile type of the row last tapped.
   */
  private String thridType;
  /**
   * These three fields hold the bindings from the latest query and are passed to the unlink
   * screen. resetTv does not clear them, so a value from an earlier query can remain.
   */
  private MWBinding mQQBind;
  private MWBinding mWXBind;
  private MWBinding mSinaBind;

  @Override
  protected int attachLayoutRes() {
    return R.layout.fragment_account_management;
  }

  @Override
  protected void initView(View rootView) {
    // onClick, onULComplete and onActivityResult read these fields without null checks, so they
    // rely on this branch having run.
    if (UserHelper.getInstance().isLogin()) {
      mShareModel = new UShareModel(activity);
      mShareModel.initLogin(this);
      mUser = UserHelper.getInstance().getUser();
      mUserPresenter = new UserPresenter(this, new UserModel());
      initContentView();
    }
  }

  private void initContentView() {
    mSTvPhone.setSecondText(mUser.getMobile());
    // The labels are reset before the query, so a platform that is missing from the result stays
    // "not bound".
    showLoadingDialog("正在查询，请稍后~");
    resetTv();

    mUserPresenter.queryUserBinding(mUser.getId());
  }

  @Override
  protected void updateViews(boolean isRefresh) {
  }

  @Override
  public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
    super.onRequestResult(requestCode, resultCode, result);
    // Only the binding query (4397) and the binding add (4398) are handled here; all other codes
    // go only to super.
    switch (requestCode) {
      // query of the third-party bindings
      case 4397:
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<List<MWBinding>>() {
          @Override
          public boolean onSuccess(Result<List<MWBinding>> result) {
            List<MWBinding> data = result.getData();
            // A null or empty list leaves every row as resetTv set it, and the result still counts
            // as handled.
            if (data != null && data.size() > 0) {

              for (MWBinding mwBinding : data) {
                String profiletype = mwBinding.getProfiletype();
                if (profiletype.equals("QQ")) {
                  // QQ, WEIXIN and SINA map to cases 1, 2 and 3 of setBindingView. HUAWEI maps to
                  // 4, which has no case there, so it changes no view and stores no binding.
                  setBindingView(1, mwBinding);
                } else if (profiletype.equals("WEIXIN")) {
                  setBindingView(2, mwBinding);
                } else if (profiletype.equals("SINA")) {
                  setBindingView(3, mwBinding);
                } else if (profiletype.equals("HUAWEI")) {
                  setBindingView(4, mwBinding);
                }
              }

            }
            return true;
          }
        });

        break;

      // adding a third-party binding
      case 4398:
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<String>() {
          @Override
          public boolean onSuccess(Result<String> result) {
            // The refresh repeats initContentView's reset-then-query order, so the labels reflect
            // only the new server data.
            if (result.isSuccessful()) {
              showToast("绑定成功");

              showLoadingDialog("更新信息中，请稍后~");
              resetTv();
              mUserPresenter.queryUserBinding(mUser.getId());
            }
            return true;
          }
        });
        break;


      default:
        break;
    }

  }


  /**
   * tv_douban and tv_evernote are bound as fields but are not listed here, so tapping them does
   * nothing.
   */
  @OnClick({R.id.tv_phone, R.id.tv_wechat, R.id.tv_sina, R.id.tv_qq})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_wechat:
        // The platform app must be installed. thridType changes only after this check, so a failed
        // check keeps the previous value.
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
          thridType = "WEIXIN";
          // Whether a row is bound is read from its label text, which resetTv and setBindingView
          // keep in step with the latest query.
          if (mSTvWechat.getSecondText().equals("已绑定")) {
            showMessageNegativeDialog("微信", mWXBind);
          } else {
            mShareModel.login2Weixin();
          }

        } else {
          showToast("请检查微信是否安装");
        }
        break;

      case R.id.tv_sina:
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
          thridType = "SINA";
          if (mSTvSina.getSecondText().equals("已绑定")) {
            showMessageNegativeDialog("新浪", mSinaBind);
          } else {
            mShareModel.login2Sina();
          }
        } else {
          showToast("请检查新浪微博是否安装");
        }
        break;
      case R.id.tv_qq:
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
          thridType = "QQ";
          if (mSTvQQ.getSecondText().equals("已绑定")) {
            showMessageNegativeDialog("QQ", mQQBind);
          } else {
            mShareModel.login2QQ();
          }
        } else {
          showToast("请检查QQ是否安装");
        }
        break;
      case R.id.tv_phone:
        showMessagePhoneDialog();
        break;
    }
  }

  /**
   * Asks the user to confirm, then opens the phone-change activity for a result under the shared
   * request code.
   */
  private void showMessagePhoneDialog() {
    new QMUIDialog.MessageDialogBuilder(getActivity())
        .setTitle("更换手机号")
        .setMessage("更换绑定手机号后，原手机号码将不能登录本账号，是否继续？")
        .addAction("继续", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            Intent intent = new Intent(getContext(), RemoveBindingPhoneActivity.class);
            startActivityForResult(intent, REMOVE_TEHIRD_BIND);
            dialog.dismiss();
          }
        }).addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
      @Override
      public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
      }
    }).show();
  }

  private void showMessageNegativeDialog(String type, MWBinding mTypeBinding) {
    // The platform name fills %s, then the app name and a closing question are appended, for
    // example "…使用QQ登录" + app name + "\n平台软件是否继续？".
    String format = String.format("解除绑定后将不在使用%s登录", type);
    String message = format + getString(R.string.app_name) + "\n平台软件是否继续？";
    new QMUIDialog.MessageDialogBuilder(getActivity())
        .setTitle("解除绑定")
        .setMessage(message)
        .addAction("继续", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            Intent intent = new Intent(getContext(), RemoveBindingActivity.class);
            // The stored binding tells RemoveBindingActivity which link to remove. It is null if
            // the row says bound but no binding was stored.
            intent.putExtra("binding", mTypeBinding);
            startActivityForResult(intent, REMOVE_TEHIRD_BIND);
            dialog.dismiss();
          }
        }).addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
      @Override
      public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
      }
    }).show();
  }

  /**
   * Type codes: 1 is QQ, 2 is WeChat and 3 is Sina. Each stores the binding and sets the label to
   * "bound", which onClick later tests. Any other code does nothing.
   */
  private void setBindingView(int type, MWBinding mwBinding) {
    switch (type) {
      case 1:
        mQQBind = mwBinding;
        mSTvQQ.setSecondText("已绑定");
        break;
      case 2:
        mWXBind = mwBinding;
        mSTvWechat.setSecondText("已绑定");
        break;
      case 3:
        mSinaBind = mwBinding;
        mSTvSina.setSecondText("已绑定");
        break;


      default:
        break;
    }

  }

  /**
   * Only the three platform rows are reset; the phone row is set separately from the user's mobile
   * number.
   */
  private void resetTv() {
    mSTvQQ.setSecondText("未绑定");
    mSTvWechat.setSecondText("未绑定");
    mSTvSina.setSecondText("未绑定");

  }

  @Override
  public void onULStart() {
  }

  @Override
  public void onULComplete(ULogin ULogin) {
    // The platform's union id, uid, name and icon are forwarded with thridType, and the reply
    // arrives as request code 4398.
    String unionid = ULogin.getUnionid();
    String uid = ULogin.getUid();
    String name = ULogin.getName();
    String iconurl = ULogin.getIconurl();
    showLoadingDialog("绑定中，请稍后~");
    mUserPresenter.addBinding(mUser.getId(), name, uid, unionid, thridType, iconurl);
  }

  @Override
  public void onULError(Throwable throwable) {
    showToast("授权失败");
  }

  @Override
  public void onULCancel() {
    showToast("授权取消");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is forwarded to the share model first, so platform login callbacks
    // reach it whatever the request code.
    mShareModel.setShareActivityResult(requestCode, resultCode, data);
    // After either child activity succeeds, the user is read again from UserHelper because the
    // phone number may have changed, and then the bindings are queried again.
    if (resultCode == Activity.RESULT_OK && requestCode == REMOVE_TEHIRD_BIND) {
      showLoadingDialog("更新信息中，请稍后~");
      mUser = UserHelper.getInstance().getUser();
      mSTvPhone.setSecondText(mUser.getMobile());
      resetTv();
      mUserPresenter.queryUserBinding(mUser.getId());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // mShareModel stays null when nobody was logged in at initView.
    if (mShareModel != null) {
      mShareModel.release();
    }
  }
}
