/*
 * Shows one homework record. initViews reads the homework id from the intent and asks AppPresenter
 * for its details. The result comes back through onRequestResult, which fills in the submitted
 * text, the assignment HTML, the lesson name, the teacher's correction and a four-column grid of
 * attached images. Tapping an image opens an image browser at that position. The views are filled
 * only when that result succeeds and carries a homework object.
 */
package com.tellelor.venus.mvp.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.MWHomeWork;
import com.xh.repository.entity.data.DataMWHomeWorkPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.image.GridImageOfFourAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseWorkDetailActivity extends XHBaseActivity {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * A WebView, since the assignment text arrives as HTML rather than plain text.
     */
    @BindView(R.id.tv_coursename)
    WebView mTvCourseName;
    @BindView(R.id.tv_coursedesc)
    TextView mTvCourseDesc;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_content)
    TextView mTvTeacherContent;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    private LocalMedia mCurrenUploadLocalMedia;

    private AppPresenter mAppPresenter;
    private int mUid,mHomeWorkId;

    private List<String> mImgList = new ArrayList<>();

    private List<LocalMedia> mSelectList = new ArrayList<>();
    private int maxSelectNum = 9;
    private int mUpErrorPosition = 0;
    private int mState = 1;

    /**
     * homeworkId is read back with a default of 0 when it is missing.
     */
    public static void start(Context context, int homeworkId) {
        Intent intent = new Intent(context, CourseWorkDetailActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_work_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的作业");
        mAppPresenter = new AppPresenter(this, new AppModel());
        mUid = UserHelper.getInstance().getUserId();
        mHomeWorkId = getIntent().getIntExtra("homeworkId",0);
        // The detail request starts here; nothing is shown until its result is handled in
        // onRequestResult.
        mAppPresenter.queryCourseHomeWorkDetail(mHomeWorkId);
    }


    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Only the detail result is handled; other request codes are ignored.
        if (requestCode == 13142) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWHomeWorkPageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWHomeWorkPageEntity> entity) {
                    MWHomeWork homeWork = entity.getData().getHomework();
                    // A null homework leaves every view as the layout set it.
                    if (homeWork != null) {
                        mTvContent.setText(homeWork.getHome_work());
                        // 作业要求为 HTML，图片按宽度自适应显示
                        if (!TextUtils.isEmpty(homeWork.getAssignment())) {
                            // The replace adds a width to every img tag, e.g. <img src='x.png'>
                            // becomes <img width='100%' src='x.png'>; with a null base URL,
                            // relative paths in the HTML have no base to resolve against.
                            mTvCourseName.loadDataWithBaseURL(null, homeWork.getAssignment().replace("<img", "<img width='100%'"), "text/html", "utf-8", null);
                        }
                        mTvCourseDesc.setText(homeWork.getCourse_kpoint_name());
                        // Only an is_correct value of exactly 1 shows the correction; any other
                        // value shows the not-yet-corrected notice.
                        if (homeWork.getIs_correct()==1){
                            mTvTeacherContent.setText(homeWork.getCorrect_work());
                        }else {
                            mTvTeacherContent.setText("您的作业暂未批改");
                        }
                        if (!TextUtils.isEmpty(homeWork.getAttachment())) {
                            // Attachments are ';'-separated, e.g. "a.jpg;b.jpg" gives two images;
                            // an empty attachment skips the grid entirely.
                            String [] temp = homeWork.getAttachment().split(";");
                            //String 转 List<String>
                            List<String> list = Arrays.asList(temp);
                            // Arrays.asList is fixed-size and backed by the array, so it is copied
                            // into an ArrayList, the type the click handler casts the adapter's
                            // data back to.
                            ArrayList<String> imgList = new ArrayList<>(list);
                            mRvImg.setHasFixedSize(true);
                            // Nested scrolling is turned off so the grid does not act as a nested
                            // scroller and take scroll gestures.
                            mRvImg.setNestedScrollingEnabled(false);

                            GridImageOfFourAdapter adapter = new GridImageOfFourAdapter(imgList);
                            // Four equal columns with zero spacing.
                            RecyclerViewHelper.initRecyclerViewEqualGridSpace(CourseWorkDetailActivity.this, mRvImg, adapter, 4, 0);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                    // Uses the adapter's data at tap time rather than the local
                                    // imgList, so the browser gets whatever list the adapter holds
                                    // then.
                                    ArrayList<String> imgs = (ArrayList<String>) adapter.getData();
                                    IntentInsideUtils.showImageBrowser(CourseWorkDetailActivity.this, imgs, position, view);
                                }
                            });

                        }

                    }
                    return true;
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }
}
