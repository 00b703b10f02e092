/*
 * Lets a user write a course question, attach up to nine images and publish it. Tapping send shows
 * a loading dialog, then either posts the text straight away or uploads the selected images one at
 * a time. Each upload result starts the next upload, and after the last image the question is
 * posted with the returned addresses joined by ";". mSelectList is shared with the grid adapter
 * and is replaced whenever the picker returns. mCurrenUploadLocalMedia and mImgList carry the
 * upload chain's progress between callbacks. A successful publish posts an AddCourseQuestionEvent,
 * sets RESULT_OK and closes the screen.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.tellelor.venus.event.AddCourseQuestionEvent;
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
 * Implements TextWatcher only so afterTextChanged can toggle the send button; the other two
 * callbacks are empty.
 */
public class CourseQuestionPublishActivity extends XHBaseActivity implements TextWatcher {


    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    /**
     * The image whose upload is in flight; its index in mSelectList decides where the returned
     * address is stored and which image is sent next.
     */
    private LocalMedia mCurrenUploadLocalMedia;

    private UserPresenter mUserPresenter;
    private int mUid, mChapterId, mQuestionId;

    /**
     * Uploaded image addresses in selection order; cleared at the start of each publish and after
     * any upload failure, so a retry starts again from the first image.
     */
    private List<String> mImgList = new ArrayList<>();

    private GridImageAdapter mImageUploadAdapter;
    /**
     * Current picker selection, also the adapter's backing list until the picker returns and both
     * are pointed at the new list.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private int maxSelectNum = 9;
    /**
     * One-based position of the image whose upload failed, shown in the failure toast; e.g. a
     * failure at index 2 gives 3.
     */
    private int mUpErrorPosition = 0;

    /**
     * Both ids travel as int extras; initViews reads them back with a default of 0, so a caller
     * that omits one gets 0.
     */
    public static void start(Context context, int chapterId, int questionId) {
        Intent intent = new Intent(context, CourseQuestionPublishActivity.class);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_question_publish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("提问");
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUid = UserHelper.getInstance().getUserId();
        mChapterId = getIntent().getIntExtra("chapterId", 0);
        mQuestionId = getIntent().getIntExtra("questionId", 0);
        // Registered here so afterTextChanged keeps the send button's enabled state in step with
        // the text from the first keystroke.
        mEtComment.addTextChangedListener(this);
        mImageUploadAdapter = new GridImageAdapter(CourseQuestionPublishActivity.this, onAddPicClickListener);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(CourseQuestionPublishActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        mRvImg.setLayoutManager(manager);
        // The adapter receives the same list object as mSelectList, so both see in-place changes
        // until onActivityResult swaps in a new list.
        mImageUploadAdapter.setList(mSelectList);
        mImageUploadAdapter.setSelectMax(maxSelectNum);
        mRvImg.setAdapter(mImageUploadAdapter);
        mImageUploadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores clicks when nothing is selected; only media of type 1 open a preview,
                // and other types do nothing.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    // 1 表示图片类型
                    switch (mimeType) {
                        case 1:
                            PictureSelectorUtils.openPreview(CourseQuestionPublishActivity.this, mSelectList, position);
                            break;
                    }
                }
            }
        });
    }


    @OnClick(R.id.tv_put)
    void onClick() {
        // Used only when there are no images; with images the text is read again after the last
        // upload, so edits made during the upload are what gets posted.
        String comment = mEtComment.getText().toString().trim();
        // The dialog stays up through the whole upload chain and is dismissed only on an upload
        // failure or when the publish result arrives.
        showLoadingDialog("发布中，请稍后~");
        if (mSelectList.size() > 0) {
            mImgList.clear();
            // Uploads start from index 0; each later image is sent from onRequestResult, one per
            // successful response.
            mCurrenUploadLocalMedia = mSelectList.get(0);

            String path;
            // 如果开启了压缩，用压缩后的路径
            if (mCurrenUploadLocalMedia.isCompressed()) {
                path = mCurrenUploadLocalMedia.getCompressPath();
            } else {
                path = mCurrenUploadLocalMedia.getPath();
            }
            mUserPresenter.upCourseImg(path, "coursequestion");
        } else {
            // No images: the question is posted with null for the image field.
            mUserPresenter.addCourseQuestion(mUid, mChapterId, mQuestionId, comment, null);
        }

    }

    /**
     * Runs once camera permission is granted and opens the multi-image picker with request code
     * 188, which onActivityResult must match; a denied permission does nothing.
     */
    PermissionUtils.RequestPermissionListener permissionListener = new PermissionUtils.RequestPermissionListener() {
        @Override
        public void onSuccess() {
            PictureSelectorUtils.ofImageMultiple(CourseQuestionPublishActivity.this, 188, mSelectList, 4, 4);
        }

        @Override
        public void onFailed() {

        }
    };

    private void requestCameraPermission() {
        PermissionUtils.requestPermissionWithHintDialog(this,
                ResUtils.getString(R.string.permission_camera),
                permissionListener,
                Manifest.permission.CAMERA);
    }

    /**
     * The grid's add tile asks for camera permission first, so the picker opens only from
     * permissionListener's onSuccess.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> requestCameraPermission();

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // In this branch each success stores the returned data at the current image's index, then
        // either uploads the next image or, after the last one, posts the question.
        if (requestCode == 13125) {
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> entity) {
                    // Inserting at the current index works because uploads run in order into a
                    // list emptied beforehand, so that index equals mImgList.size(); e.g. after
                    // two uploads the third image's index 2 appends at the end.
                    mImgList.add(mSelectList.indexOf(mCurrenUploadLocalMedia), entity.getData());
                    // Example with three images: after index 0 succeeds, current is 1 and image 1
                    // is uploaded; after index 2, current is 3, equal to the size, so the question
                    // is posted.
                    int current = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                    if (current < mSelectList.size()) {
                        mCurrenUploadLocalMedia = mSelectList.get(current);
                        String path;
                        // 如果开启了压缩，用压缩后的路径
                        if (mCurrenUploadLocalMedia.isCompressed()) {
                            path = mCurrenUploadLocalMedia.getCompressPath();
                        } else {
                            path = mCurrenUploadLocalMedia.getPath();
                        }
                        mUserPresenter.upCourseImg(path, "coursequestion");
                    } else {
                        String comment = mEtComment.getText().toString().trim();
                        // The collected addresses become one string, e.g. ["a", "b"] becomes
                        // "a;b".
                        mUserPresenter.addCourseQuestion(mUid, mChapterId, mQuestionId, comment,listToString(mImgList));
                    }

                    return true;
                }

                @Override
                public boolean onFail(int code, String message) {
                    dismissLoadingDialog();
                    // indexOf + 1 turns the zero-based index into the position shown to the user;
                    // clearing mImgList means the next tap uploads every image again.
                    mUpErrorPosition = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                    Toast.makeText(CourseQuestionPublishActivity.this, "上传第"+mUpErrorPosition+"张图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                    mImgList.clear();
                    return super.onFail(code, message);
                }

                @Override
                public boolean onError(Throwable throwable) {
                    dismissLoadingDialog();
                    mUpErrorPosition = mSelectList.indexOf(mCurrenUploadLocalMedia) + 1;
                    Toast.makeText(CourseQuestionPublishActivity.this, "上传第"+mUpErrorPosition+"张图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                    mImgList.clear();
                    return super.onError(throwable);
                }
            });

        } else if (requestCode == 13126) {
            // The dialog is dismissed before the outcome is examined, so it closes on success and
            // on failure alike.
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> entity) {
                    // Points are requested only when questionId is 0, which is also the value when
                    // no questionId extra was passed.
                    if (mQuestionId == 0) {
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "question");
                    }
                    new AddCourseQuestionEvent().post();
                    Toast.makeText(CourseQuestionPublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    // setResult comes before finish so the result is delivered as the screen
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker result is ignored, keeping the previous selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 选择照片
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The list is replaced rather than changed in place, so mSelectList and the
                    // adapter both have to be pointed at the new list.
                    mSelectList = selectList;
                    mImageUploadAdapter.setList(selectList);
                    mImageUploadAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;

            }
        }
    }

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
        super.onDestroy();
    }

    /**
     * Returns null for a null list, "" for an empty one, and otherwise the items separated by ';';
     * a null element is appended as the text "null".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接";"
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(";");
            }
            result.append(string);
        }
        return result.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String comment = mEtComment.getText().toString().trim();
        // Trimmed text decides: "   " disables the button, while " a " enables it.
        if (!TextUtils.isEmpty(comment) && comment.length() > 0) {
            mTvPut.setEnabled(true);
        } else {
            mTvPut.setEnabled(false);
        }
    }
}
