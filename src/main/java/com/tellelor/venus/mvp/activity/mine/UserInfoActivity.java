/*
 * Profile screen for the user id passed through start(). initViews loads the profile with
 * queryUserInfo; onRequestResult then fills the form, caches the user, and keeps sex and height in
 * fields. An edit toggle enables the inputs, and switching it back calls save(). Tapping the
 * avatar row asks for camera permission and offers camera or gallery through AvatarDialog. An
 * avatar change then runs as a chain: onActivityResult uploads the image, code 4402 passes the
 * returned data to uploadUserAvatar, and 4404, like the profile save under 4403, calls
 * addUserIntegralAction, posts an update event and queries again.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.entity.User;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.UserUpdateEvent;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.DialogUtils;
import com.tellelor.venus.utils.PermissionUtils;
import com.tellelor.venus.utils.PictureSelectorUtils;
import com.tellelor.venus.widget.dialog.AvatarDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 个人资料界面
 */

public class UserInfoActivity extends XHBaseActivity {


    @BindView(R.id.iv_user)
    CircleImageView mIvHead;

    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    @BindView(R.id.et_nick_name)
    EditText mEtNickName;

    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.et_sign)
    EditText mEtSign;

    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    @BindView(R.id.tv_height)
    TextView mTvHeight;

    /**
     * Taken from the "uid" extra. The default 0 means no id was given.
     */
    private int mUid;

    private UserPresenter mUserPresenter;

    /**
     * Flips on each tap of the edit button and is true while the inputs are enabled.
     */
    boolean mEditable = false;

    /**
     * Set by the 4392 query result. The avatar and save success paths read its id, so they need a
     * query that has already succeeded.
     */
    private User mUser;

    /**
     * Set from the loaded gender and from the picker's item index, then sent by save().
     */
    private int mCurrentSex;
    /**
     * Loaded height, where 0 is shown as the unfilled placeholder.
     */
    private int mCurrentHeight;


    /**
     * Opens this screen with the id in the "uid" extra that initViews reads.
     */
    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("个人中心");
        mUid = getIntent().getIntExtra("uid", 0);
        // With no uid the default 0 skips both creating the presenter and loading the profile, so
        // the form stays empty.
        if (mUid != 0) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    private void initContentView() {
        // This dialog is dismissed when the 4392 result arrives.
        showLoadingDialog();
        mUserPresenter.queryUserInfo(mUid);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.rl_user, R.id.tv_edit, R.id.tv_height, R.id.tv_sex, R.id.tv_birthday})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                requestCameraPermission();
                break;
            case R.id.tv_edit:
                // The first tap enters edit mode and the next tap saves.
                mEditable = !mEditable;
                if (mEditable) {
                    //点击后是保存数据
                    mTvEdit.setText("保存");
                    //强制把光标移动到输入内容后面
                    mEtNickName.setSelection(mEtNickName.getText().length());
                    mEtNickName.requestFocus();
                } else {
                    mTvEdit.setText("编辑");
                    // save() runs on leaving edit mode, before the inputs are disabled below. If
                    // the nickname is empty it only shows an error, but the screen still leaves
                    // edit mode.
                    save();
                }
                // Every input follows mEditable, and disabled views take no clicks, so the sex,
                // birthday and height pickers can only be reached while editing.
                mEtNickName.setEnabled(mEditable);
                mEtRealName.setEnabled(mEditable);
                mEtIdcard.setEnabled(mEditable);
                mTvSex.setEnabled(mEditable);
                mTvBirthday.setEnabled(mEditable);
                mTvHeight.setEnabled(mEditable);
                mEtSign.setEnabled(mEditable);
                break;
            case R.id.tv_height:
                String height = mTvHeight.getText().toString().trim();
                // Passes an empty string instead of the placeholder text "未填写".
                modifyNumber((TextView) view, height.equals("未填写") ? "" : height);
                break;
            case R.id.tv_sex:
                modifySex();
                break;
            case R.id.tv_birthday:
                String birthday = mTvBirthday.getText().toString().trim();
                // The chosen date arrives in dateSetListener, which writes it into mTvBirthday.
                DialogUtils.showDatePickerDialog(getSupportFragmentManager(), dateSetListener);
                break;
        }

    }


    /**
     * Reads the trimmed inputs and, when the nickname is non-empty, sends them with mCurrentSex.
     * The result comes back under request code 4403.
     */
    private void save() {
        String nickName = mEtNickName.getText().toString().trim();
        String realName = mEtRealName.getText().toString().trim();
        String idCard = mEtIdcard.getText().toString().trim();
        String birthDay = mTvBirthday.getText().toString().trim();
        String sign = mEtSign.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showProgressError("昵称不能为空!");
        } else {
            showLoadingDialog("保存中，请稍后~");
            // Birthday and signature pass through validateText, so an empty value or the
            // placeholder is sent as null. Nickname, real name and id number are sent as typed.
            mUserPresenter.uploadUserInfo(mUid, nickName, realName, idCard, mCurrentSex, validateText(birthDay), validateText(sign));
        }
    }

    /**
     * For example, "" or "未填写" gives null, while "1990-01-01" is returned unchanged.
     */
    private String validateText(String text) {
        return TextUtils.isEmpty(text) || text.equals("未填写") ? null : text;
    }


    private void modifySex() {
        String[] items = {"男", "女"};
        // Gender 1 preselects the second item; any other value, 0 included, or no loaded user
        // preselects the first.
        int checkedIndex = mUser != null && mUser.getGender() == 1 ? 1 : 0;
        new QMUIDialog.CheckableDialogBuilder(this)
                .addItems(items, (dialog, which) -> {
                    // which is the item index, 0 or 1, matching the text set on the next line.
                    // save() later sends it as the sex value.
                    mCurrentSex = which;
                    mTvSex.setText(which == 0 ? "男" : "女");
                    dialog.dismiss();
                })
                .setCheckedIndex(checkedIndex)
                .show();
    }

    /**
     * Each choice starts a picture picker with its own request code, 909 for camera and 188 for
     * gallery, and onActivityResult checks for both.
     */
    final AvatarDialog.onAvatarSelectedListener avatarSelectedListener = new AvatarDialog.onAvatarSelectedListener() {
        @Override
        public void onTakePhoto() {
            PictureSelectorUtils.openCameraSingle(UserInfoActivity.this, 909);
        }

        @Override
        public void onGetPhoto() {
            PictureSelectorUtils.ofImageSingle(UserInfoActivity.this, 188);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and unrelated request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188 || requestCode == 909) {
                //PictureSelector转发结果
                String imagePath = PictureSelectorUtils.forSingleResult(resultCode, data);
                if (!TextUtils.isEmpty(imagePath)) {
                    showLoadingDialog("正在上传头像，请稍后~");
                    // Starts the upload chain that continues under 4402. The dialog stays up until
                    // 4402 fails or errors, or until 4404 arrives.
                    mUserPresenter.upHeadImag(imagePath);
                }
            }
        }
    }

    private void modifyNumber(TextView tv, final String value) {}

    final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar's month, so no adjustment is needed; for
            // example 1990, 0, 5 formats as 1990-01-05.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(year, monthOfYear, dayOfMonth);
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
            mTvBirthday.setText(day);
        }
    };

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        if (requestCode == 4392) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<User>() {
                @Override
                public boolean onSuccess(Result<User> result) {
                    //查询用户信息入库
                    mUser = result.getData().getUserExpandDto();
                    if (mUser != null) {
                        User user = UserHelper.getInstance().getUser();
                        if (user != null) {
                            // College fields are copied from the cached user before it is
                            // overwritten, so they survive the update.
                            mUser.setCollege_id(user.getCollege_id());
                            mUser.setCollege_name(user.getCollege_name());
                        }
                        UserHelper.getInstance().update(mUser);
                    }
                    if (mUser == null) {
                        return true;
                    }
                    //更新视图
                    ImageLoader.loadHead(UserInfoActivity.this, mUser.getAvatar(), mIvHead);
                    mEtNickName.setText(mUser.getShowname());
                    mEtRealName.setText(mUser.getRealname());
                    mEtIdcard.setText(mUser.getIdNumber());
                    mEtSign.setText(mUser.getUserInfo());

                    mCurrentSex = mUser.getGender();
                    // Gender 0 shows the first option, and any other value shows the second.
                    mTvSex.setText(mCurrentSex == 0 ? "男" : "女");

                    if (!TextUtils.isEmpty(mUser.getBirthday())) {
                        mTvBirthday.setText(mUser.getBirthday());
                    } else {
                        mTvBirthday.setText("未填写");
                    }

                    mCurrentHeight = mUser.getHeight();

                    // For example, 175 shows as "175CM", and 0 shows the placeholder.
                    mTvHeight.setText(mCurrentHeight != 0 ? mCurrentHeight + "CM" : "未填写");

                    return true;
                }

            });
        } else if (requestCode == 4402) {
            //Upload image to server
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // Reads mUser from an earlier query and passes the returned data to
                    // uploadUserAvatar, whose answer arrives under 4404. The dialog is left open
                    // on purpose.
                    mUserPresenter.uploadUserAvatar(mUser.getId(), result.getData());
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String desc) {
                    // Failure and error both end the chain here, so each closes the dialog before
                    // the default handling runs.
                    dismissLoadingDialog();
                    return super.onFail(errorCode, desc);
                }

                @Override
                public boolean onError(Throwable throwable) {
                    dismissLoadingDialog();
                    return super.onError(throwable);
                }
            });
        } else if (requestCode == 4404) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    //增加积分
                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "infor");
                    showProgressSuccess("头像修改成功");
                    new UserUpdateEvent().post();
                    // Querying again refreshes the form and the cache through the 4392 path.
                    mUserPresenter.queryUserInfo(mUser.getId());
                    return true;
                }
            });
        } else if (requestCode == 4403) {
            //保存基本资料成功
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    //增加积分
                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "infor");
                    showProgressSuccess("资料编辑成功");
                    new UserUpdateEvent().post();
                    // Reloads the saved values from the server through the 4392 path, which also
                    // updates the cache.
                    mUserPresenter.queryUserInfo(mUser.getId());
                    return true;
                }
            });
        }


    }

    private void requestCameraPermission() {
        // The avatar dialog opens only when permission is granted, and onFailed does nothing.
        PermissionUtils.requestPermissionWithHintDialog(UserInfoActivity.this,
                ResUtils.getString(R.string.permission_camera), permissionListener, Manifest.permission.CAMERA);
    }

    PermissionUtils.RequestPermissionListener permissionListener = new PermissionUtils.RequestPermissionListener() {
        @Override
        public void onSuccess() {
            AvatarDialog.with(UserInfoActivity.this)
                    .listener(avatarSelectedListener)
                    .show();
        }

        @Override
        public void onFailed() {
        }
    };


    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    protected void onDestroy() {
        // Sets RESULT_OK for a caller that started this screen for a result.
        setResult(Activity.RESULT_OK);
        super.onDestroy();
    }

}
