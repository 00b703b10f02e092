/*
 * Lets the user write a note on one course chapter, attach images from the grid and publish it as
 * public or private. Publishing uploads the images one at a time in selection order: each upload
 * result arrives in onRequestResult with code 13125, stores the returned string at that image's
 * index and starts the next upload. After the last upload the strings are joined with ";" and the
 * note is submitted; its result arrives with code 13128. mSelectList is the state the picker, the
 * grid adapter and the upload chain all share, and a new picker result replaces it.
 */
package com.tellelor.venus.mvp.activity.study;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.AddCourseNotestEvent;
import com.tellelor.venus.helper.FullyGridLayoutManager;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.image.GridImageAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.PermissionUtils;
import com.tellelor.venus.utils.PictureSelectorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own TextWatcher, so that it can enable or disable the publish button as the
 * note text changes.
 */
public class CourseNotesPublishActivity extends XHBaseActivity implements TextWatcher {


    @BindView(R.id.et_comment)
    EditText   mEtComment;
    @BindView(R.id.tv_put)
    TextView   mTvPut;
    @BindView(R.id.cb_select)
    CheckBox   mCkbPublic;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    private int mUid;
    private int mChapterId;
    private UserPresenter mUserPresenter;
    /**
     * Holds the chosen images, and their order sets the upload order. It is replaced as a whole
     * when the picker returns, so the adapter must be given the new list each time.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private GridImageAdapter mImageUploadAdapter;
    /**
     * Holds the image whose upload is in progress. Its index in mSelectList decides where the
     * result is stored and which image is uploaded next.
     */
    private LocalMedia                 mCurrenUploadLocalMedia;
    /**
     * Holds the strings returned by each upload, in the same order as mSelectList. The list is
     * emptied when publishing starts and after any failed upload.
     */
    private List<String>               mImgList           = new ArrayList<>();
    private int                        maxSelectNum       = 9;
    /**
     * 上传错误的图片，在第几位，方便提示用户
     */
    private int                        mUpErrorPosition   = 0;
    private int                        mState             = 1;

    /**
     * The chapter id put in the extra is read back in initViews. If the extra is missing, the id
     * is 0.
     */
    public static void start(Context context, int chapterId) {
        Intent starter = new Intent(context, CourseNotesPublishActivity.class);
        starter.putExtra("chapterId", chapterId);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_notes_publish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("记笔记");
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUid = UserHelper.getInstance().getUserId();
        mChapterId = getIntent().getIntExtra("chapterId",0);
        mEtComment.addTextChangedListener(this);

        // The adapter is given the same list object as mSelectList, shown four images per row,
        // with at most maxSelectNum images.
        mImageUploadAdapter = new GridImageAdapter(this, onAddPicClickListener);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRvImg.setLayoutManager(manager);
        mImageUploadAdapter.setList(mSelectList);
        mImageUploadAdapter.setSelectMax(maxSelectNum);
        mRvImg.setAdapter(mImageUploadAdapter);
        mImageUploadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This opens a preview only for media whose type code is 1; any other tap on an
                // item does nothing.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                    if (mediaType == 1) {
                        PictureSelectorUtils.openPreview(CourseNotesPublishActivity.this, mSelectList, position);
                    }
                }
            }
        });
    }

    /**
     * With images attached, this uploads only the first one, and the rest of the chain runs in
     * onRequestResult. Without images, the note is submitted at once with null for the image
     * string. A checked box sends 0 and an unchecked box sends 1.
     */
    @OnClick(R.id.tv_put)
    void onClick() {
        String comm = mEtComment.getText().toString().trim();
        // The loading dialog is closed again when an upload fails or when the note request
        // returns.
        showLoadingDialog("发布中，请稍后~");
        if (mSelectList.size() > 0){
            // The list is emptied so that strings left over from an earlier, partly finished
            // attempt are not sent again.
            mImgList.clear();
            mCurrenUploadLocalMedia = mSelectList.get(0);
            String imagePath;
            // The compressed file is used when there is one; otherwise the original path is
            // uploaded.
            if (mCurrenUploadLocalMedia.isCompressed()) {
                imagePath = mCurrenUploadLocalMedia.getCompressPath();
            } else {
                imagePath = mCurrenUploadLocalMedia.getPath();
            }
            mUserPresenter.upCourseImg(imagePath,"coursenote");
        }else {
            mUserPresenter.addCourseNotes(mUid,mChapterId,comm,null,mCkbPublic.isChecked()?0:1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Text that is only whitespace trims to empty, so the publish button stays disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String comm = mEtComment.getText().toString().trim();
        boolean hasContent = !TextUtils.isEmpty(comm)&&comm.length()>0;
        mTvPut.setEnabled(hasContent);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    /**
     * 选择图片时点击的监听 添加图片
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            requestCameraPermission();
        }
    };

    private void requestCameraPermission() {
        PermissionUtils.requestPermissionWithHintDialog(
                this,
                ResUtils.getString(R.string.permission_camera),
                permissionListener,
                Manifest.permission.CAMERA);
    }

    /**
     * When permission is granted, the picker opens with request code 188 and is given the current
     * selection. onActivityResult handles what it returns. A denial does nothing.
     */
    PermissionUtils.RequestPermissionListener permissionListener = new PermissionUtils.RequestPermissionListener() {
        @Override
        public void onSuccess() {
            PictureSelectorUtils.ofImageMultiple(CourseNotesPublishActivity.this,188, mSelectList,  4, 4);
        }

        @Override
        public void onFailed() {

        }
    };

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Code 13125 is the result of one image upload.
        if (requestCode == 13125) {
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // Uploads run in selection order, so the index of the current image always
                    // equals the number of strings already stored. For example, the second image
                    // (index 1) is inserted at position 1, after the first string.
                    mImgList.add(mSelectList.indexOf(mCurrenUploadLocalMedia), result.getData());
                    int nextIndex = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                    //递归
                    if (nextIndex < mSelectList.size()) {
                        mCurrenUploadLocalMedia = mSelectList.get(nextIndex);

                        String path = mCurrenUploadLocalMedia.isCompressed() ? mCurrenUploadLocalMedia.getCompressPath() : mCurrenUploadLocalMedia.getPath();
                        mUserPresenter.upCourseImg(path,"coursenote");
                    } else {
                        String comm = mEtComment.getText().toString().trim();
                        mUserPresenter.addCourseNotes(mUid,mChapterId,comm,listToString(mImgList),mCkbPublic.isChecked()?0:1);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String message) {
                    dismissLoadingDialog();
                    // If the third image fails, the index is 2, so the message names image 3.
                    mUpErrorPosition = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                    Toast.makeText(CourseNotesPublishActivity.this, "上传第" + mUpErrorPosition + "张图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                    // Partial results are thrown away, so the next publish tap starts again from
                    // the first image.
                    mImgList.clear();
                    return super.onFail(code, message);
                }

                @Override
                public boolean onError(Throwable throwable) {
                    dismissLoadingDialog();
                    mUpErrorPosition = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                    Toast.makeText(CourseNotesPublishActivity.this, "上传第" + mUpErrorPosition + "张图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                    mImgList.clear();
                    return super.onError(throwable);
                }
            });
        } else if (requestCode == 13128) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // After a successful publish, this records a "note" integral action, posts an
                    // event for other listeners and returns RESULT_OK to the screen that opened
                    // this one.
                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(),"note");
                    new AddCourseNotestEvent().post();
                    Toast.makeText(CourseNotesPublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
            });
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The field now points to a new list, so the adapter has to be given that list
                    // as well; otherwise it would keep showing the old one.
                    mSelectList = selectList;
                    mImageUploadAdapter.setList(selectList);
                    mImageUploadAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This joins the list with ";" and puts no separator before the first item: ["a","b"] gives
     * "a;b", an empty list gives "", and null gives null.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接";"
        for(String string :list) {
            if (first) {
                first=false;
            }else{
                result.append(";");
            }
            result.append(string);
        }
        return result.toString();
    }

}
