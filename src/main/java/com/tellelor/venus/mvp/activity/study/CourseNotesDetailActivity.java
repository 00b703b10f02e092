/*
 * Shows one course note: the author's avatar and name, the update time, the text and a four-column
 * grid of its images. The note comes in as a parcelable extra under "entity", written by start and
 * read in initViews. If the note is missing, only the toolbar title is set and the views keep
 * their layout defaults. Tapping an image opens the image browser at that image's position within
 * the full list.
 */
package com.tellelor.venus.mvp.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.MWNotes;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.image.GridImageOfFourAdapter;
import com.tellelor.venus.utils.IntentInsideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseNotesDetailActivity extends XHBaseActivity {

    private static final int REQUEST_USER_LOGIN = 0xff88;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(com.xh.venus.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_images)
    RecyclerView mRvImages;


    private MWNotes mCurrentNotes;
    private int mUid;

    /**
     * The "entity" key must match the one initViews reads.
     */
    public static void start(Context context, MWNotes notes) {
        Intent starter = new Intent(context, CourseNotesDetailActivity.class);
        starter.putExtra("entity", notes);
        context.startActivity(starter);
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_notes_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("笔记详情");
        mCurrentNotes = getIntent().getParcelableExtra("entity");
        mUid = UserHelper.getInstance().getUserId();

        if (mCurrentNotes != null) {
            ImageLoader.loadHead(this, mCurrentNotes.getAvatar(), mIvHead);
            mTvName.setText(mCurrentNotes.getNickname());
            mTvContent.setText(mCurrentNotes.getContent());
            mTvTime.setText(mCurrentNotes.getUpdateTime());

            String images = mCurrentNotes.getImages();
            // A null or empty string skips the whole grid, so no adapter is attached and the
            // RecyclerView stays empty.
            if (!TextUtils.isEmpty(images)) {
                // Image URLs are stored as a single ';'-separated string
                List<String> lists = Arrays.asList(images.split(";"));
                // String.split drops trailing empty entries, so "a.jpg;b.jpg;" gives two URLs, but
                // an empty entry between separators, as in "a;;b", is kept. Arrays.asList returns
                // a fixed-size list, so the entries are copied into an ArrayList.
                ArrayList<String> noteImages = new ArrayList<>(lists);

                mRvImages.setHasFixedSize(true);
                mRvImages.setNestedScrollingEnabled(false);
                GridImageOfFourAdapter imageOfFourAdapter = new GridImageOfFourAdapter(noteImages);
                // The equal-spacing four-column setup runs only when no adapter is attached yet;
                // setAdapter below runs either way.
                if (mRvImages.getAdapter() == null) {
                    RecyclerViewHelper.initRecyclerViewEqualGridSpace(this, mRvImages, imageOfFourAdapter, 4, 0);
                }
                mRvImages.setAdapter(imageOfFourAdapter);
                imageOfFourAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The browser gets the adapter's whole data list along with the tapped
                        // position, so it can page through every image of the note.
                        ArrayList<String> mImages = (ArrayList<String>) adapter.getData();
                        IntentInsideUtils.showImageBrowser(CourseNotesDetailActivity.this, mImages, position, view);
                    }
                });
            }
        }

    }

}
