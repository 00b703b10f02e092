/*
 * Binds note rows with course, chapter, content and update time, and shows the note's
 * semicolon-separated image list in a nested four-column grid. A new grid adapter is created on
 * every bind. Tapping an image opens the image browser over the whole list at the tapped position.
 * The delete text is registered as a clickable child in the constructor.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.MWNotes;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.adapter.image.GridImageOfFourAdapter;
import com.tellelor.venus.utils.IntentInsideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyNotesAdapter extends BaseQuickAdapter<MWNotes, BaseViewHolder> {

    public MyNotesAdapter(List<MWNotes> data) {
        super(R.layout.item_my_notes, data);
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWNotes item) {
        RecyclerView rvImages = helper.getView(R.id.rv_images);

        // 课程名称
        helper.setText(R.id.tv_course_name, item.getCourseName());
        helper.setText(R.id.tv_chapter_name, item.getPointName());
        // 文本
        helper.setText(R.id.tv_content, item.getContent());
        // 时间
        helper.setText(R.id.tv_time, item.getUpdateTime());

        // 图片
        if (!TextUtils.isEmpty(item.getImages())) {
            // split(";") drops trailing empties, so "a;b;" gives two images. "a;;b" keeps an empty
            // middle entry. When images is empty, rv_images is hidden.
            String[] arr = item.getImages().split(";");
            rvImages.setVisibility(View.VISIBLE);
            // Arrays.asList returns a fixed-size list. Wrapping it gives a growable ArrayList of
            // the same paths.
            ArrayList<String> images = new ArrayList<>(Arrays.asList(arr));
            rvImages.setHasFixedSize(true);
            // Nested scrolling is off so the inner grid does not scroll on its own inside the
            // outer row.
            rvImages.setNestedScrollingEnabled(false);
            GridImageOfFourAdapter imgAdapter = new GridImageOfFourAdapter(images);
            RecyclerViewHelper.initRecyclerViewEqualGridSpace(getContext(), rvImages, imgAdapter, 4, 0);
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getData() is cast to ArrayList, so the grid adapter's data must remain an
                    // ArrayList for this cast to succeed.
                    IntentInsideUtils.showImageBrowser(getContext(), (ArrayList<String>) adapter.getData(),
                            position, view);
                }
            });
        } else {
            // Hiding the grid when there are no images keeps a recycled row from showing a
            // previous note's pictures.
            rvImages.setVisibility(View.GONE);
        }

    }

}
