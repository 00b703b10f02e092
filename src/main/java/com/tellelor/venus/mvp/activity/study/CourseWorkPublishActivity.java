/*
 * Lets a user answer a chapter's assignment with text and up to nine images, then submits it. The
 * chapter arrives as a parcelable extra, which fills a WebView with the assignment HTML and a
 * TextView with the chapter name. Images are chosen after a camera permission request, and the
 * picker result replaces mSelectList. On submit, a post with no images sends the text at once.
 * Otherwise one image is uploaded at a time, and each success in onRequestResult's 13125 branch
 * stores the returned string and starts the next upload. After the last image, the text and the
 * joined strings are sent. mSelectList, mCurrenUploadLocalMedia and mImgList must stay in step
 * across this chain.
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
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
 * 课程作业
 */
public class CourseWorkPublishActivity extends XHBaseActivity implements TextWatcher {

    /**
     * These fields are filled by CourseWorkPublishActivity_ViewBinding and are null after unbind.
     */
    @BindView(R.id.et_comment)
    EditText           mEtComment;
    @BindView(R.id.btn_submit)
    SuperButton        mSbtnSubmit;
    @BindView(R.id.tv_teacher_content)
    TextView           mTvTeacherContent;
    @BindView(R.id.tv_teacher_name)
    TextView           mTvTeacherName;
    @BindView(R.id.tv_coursename)
    WebView            mTvCourseName;
    @BindView(R.id.tv_coursedesc)
    TextView           mTvCourseDesc;
    @BindView(R.id.tv_put)
    TextView           mTvPut;
    @BindView(R.id.rv_img)
    RecyclerView       mRvImg;
    /**
     * This is null when the launching intent had no "chapter" extra; mChapterId then falls back to
     * 0.
     */
    private MWVideoCourseChildKpoint mCurrentKpoint;
    private UserPresenter            mUserPresenter;

    private GridImageAdapter mImageUploadAdapter;
    /**
     * This field is replaced by onActivityResult, so code must read it at call time rather than
     * keep a copy. The adapter sees the new list only after setList is called again.
     */
    private List<LocalMedia> mSelectList          = new ArrayList<>();
    /**
     * This holds one returned upload string per image, at the same index as the image in
     * mSelectList.
     */
    private List<String>     mImgList             = new ArrayList<>();
    private int              maxSelectNum         = 9;// 最大图片选择数量
    /**
     * This position is 1-based, so it can go straight into the failure toast.
     */
    private int              mUpErrorPosition     = 0;// 当前文件上传失败的是第几张
    private int              mState               = 1;
    /**
     * The upload chain finds its place by looking up this item's index in mSelectList.
     */
    private LocalMedia       mCurrenUploadLocalMedia;// 正在上传的文件
    private int              mUid;
    private int              mChapterId;

    /**
     * The key "chapter" must match the one read in initViews.
     */
    public static void start(Context context, MWVideoCourseChildKpoint kpoint){
        Intent i = new Intent(context, CourseWorkPublishActivity.class);
        i.putExtra("chapter", kpoint);
        context.startActivity(i);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的作业");
        mUserPresenter = new UserPresenter(this, new UserModel());

        mUid = UserHelper.getInstance().getUserId();

        mCurrentKpoint = getIntent().getParcelableExtra("chapter");
        // A chapter id of 0 means no chapter was passed.
        mChapterId = (mCurrentKpoint == null) ? 0 : mCurrentKpoint.getId();
        mEtComment.addTextChangedListener(this);
        mImageUploadAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // The image grid uses four columns, for example nine images fill three rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRvImg.setLayoutManager(manager);
        // The adapter shares this exact list instance until onActivityResult swaps it.
        mImageUploadAdapter.setList(mSelectList);
        mImageUploadAdapter.setSelectMax(maxSelectNum);
        mRvImg.setAdapter(mImageUploadAdapter);
        mImageUploadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // This guard stops get(position) from running on an empty list.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    // Only image types open a preview; any other media type is ignored.
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelectorUtils.openPreview(CourseWorkPublishActivity.this,mSelectList,position);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        if (mCurrentKpoint!=null) {
            if(!TextUtils.isEmpty(mCurrentKpoint.getAssignment())) {
                // Every "<img" tag gets a 100% width so that images scale to the WebView. The HTML
                // loads with a null base URL.
                mTvCourseName.loadDataWithBaseURL(null, mCurrentKpoint.getAssignment().replace("<img", "<img width='100%'"), "text/html", "utf-8", null);
            }
            mTvCourseDesc.setText(mCurrentKpoint.getName());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty. For example, "  " leaves the submit
        // button disabled.
        String comment = mEtComment.getText().toString().trim();
        mSbtnSubmit.setEnabled(!TextUtils.isEmpty(comment) && comment.length() > 0);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_work_publish;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
    @OnClick(R.id.btn_submit)
    void onClick(){
        // The comment is used only on the no-image path here; the image path reads the text again
        // after the last upload.
        String comment = mEtComment.getText().toString().trim();
        // The dialog stays up until a failure handler or the 13129 branch dismisses it.
        showLoadingDialog("发布中，请稍后~");
        if(mSelectList.size()>0){
            // Clearing the list drops strings left from an earlier attempt, so the indexes line up
            // with mSelectList from 0.
            mImgList.clear();
            mCurrenUploadLocalMedia = mSelectList.get(0);
            String mPath = "";
            // The compressed file is preferred when the picker produced one.
            if(mCurrenUploadLocalMedia.isCompressed()){

                mPath = mCurrenUploadLocalMedia.getCompressPath();
            }else{
                mPath = mCurrenUploadLocalMedia.getPath();
            }
            mUserPresenter.upCourseImg(mPath,"coursehomework");
        }else {
            // With no images, null is sent in place of the joined image string.
            mUserPresenter.addCourseWork(mUid, mChapterId, comment,null);
        }
    }
    private void requestCameraPermission(){
        PermissionUtils.requestPermissionWithHintDialog(this, ResUtils.getString(R.string.permission_camera),
                permissionListener, Manifest.permission.CAMERA);
    }
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            requestCameraPermission();
        }
    };

    /**
     * onFailed is empty, so a denied permission leaves the current selection as it is.
     */
    PermissionUtils.RequestPermissionListener permissionListener = new PermissionUtils.RequestPermissionListener() {
        @Override
        public void onSuccess() {
            // Request code 188 must match the case in onActivityResult. The current list is passed
            // along with the picker call.
            PictureSelectorUtils.ofImageMultiple(CourseWorkPublishActivity.this,188,mSelectList,4,4);
        }

        @Override
        public void onFailed() {
        }
    };
    @Override
    public  <T>void onRequestResult(int requestCode, int resultCode, final Result<T> result) {
        if (requestCode == 13125) {
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // Uploads go in order from index 0, so the insert index always equals
                    // mImgList's size. For three images, the lists go [u0], then [u0,u1], then
                    // [u0,u1,u2].
                    mImgList.add(mSelectList.indexOf(mCurrenUploadLocalMedia), result.getData());
                    int nextIndex = mSelectList.indexOf(mCurrenUploadLocalMedia)+1;
                    // When nextIndex reaches the size, for example 3 of 3, every image is done and
                    // the text is submitted with "u0;u1;u2".
                    if(nextIndex<mSelectList.size()){
                        mCurrenUploadLocalMedia = mSelectList.get(nextIndex);
                        String mPath = "";
                        if(mCurrenUploadLocalMedia.isCompressed()){

                            mPath = mCurrenUploadLocalMedia.getCompressPath();
                        }else{
                            mPath = mCurrenUploadLocalMedia.getPath();
                        }
                        mUserPresenter.upCourseImg(mPath,"coursehomework");
                    }else{
                        String comment = mEtComment.getText().toString().trim();
                        mUserPresenter.addCourseWork(mUid, mChapterId, comment,listToString(mImgList));
                    }
                    return true;
                }
                @Override
                public boolean onFail(int errorCode, String errorMessage) {
                    dismissLoadingDialog();
                    // The failing image's position is shown 1-based; a failure on the third image
                    // shows 3. The list is cleared, so a new submit uploads everything again from
                    // the first image.
                    mUpErrorPosition = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                    Toast.makeText(CourseWorkPublishActivity.this, "上传第" + mUpErrorPosition + "张图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                    mImgList.clear();
                    return super.onFail(errorCode, errorMessage);
                }

                @Override
                public boolean onError(Throwable error) {
                    dismissLoadingDialog();
                    mUpErrorPosition = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                    Toast.makeText(CourseWorkPublishActivity.this, "上传第" + mUpErrorPosition + "张图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                    mImgList.clear();
                    return super.onError(error);
                }

            });
        } else if (requestCode == 13129) {
            // The dialog is dismissed before the result is checked, so it closes on failure as
            // well as on success.
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // On success, the integral action is recorded, RESULT_OK is set for the caller
                    // and the screen closes.
                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(),"homework");
                    Toast.makeText(CourseWorkPublishActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
            });
        }



    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the earlier selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // setList is needed because the adapter still holds the old list reference.
                    mImageUploadAdapter.setList(mSelectList);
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
     * This joins the items with ";" and no leading separator. For example, ["a","b"] gives "a;b",
     * an empty list gives "" and null gives null.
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
                first = false;
            }else{
                result.append(";");
            }
            result.append(string);
        }
        return result.toString();
    }
}
