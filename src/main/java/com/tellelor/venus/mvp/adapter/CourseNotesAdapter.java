/*
 * Binds course notes with an avatar, nickname, content, update time and an optional image grid.
 * The images field is a semicolon-separated string. When it is non-empty, it is split into a list
 * that backs a new GridImageOfFourAdapter laid out in four equal columns. Tapping a cell opens the
 * image browser over the whole list, starting at that cell's index.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.MWNotes;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.mvp.adapter.image.GridImageOfFourAdapter;
import com.tellelor.venus.utils.IntentInsideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseNotesAdapter extends BaseQuickAdapter<MWNotes, BaseViewHolder> {

    public CourseNotesAdapter(List<MWNotes> data) {
        super(R.layout.item_course_notes, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWNotes item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoader.loadHead(getContext(), item.getAvatar(),ivHead);
        helper.setText(com.xh.venus.R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getUpdateTime());

        // TextUtils.isEmpty is true for both null and "", so rv_images is hidden exactly when the
        // block below is skipped.
        helper.setGone(R.id.rv_images, TextUtils.isEmpty(item.getImages()));
        if (!TextUtils.isEmpty(item.getImages())) {
            // String.split drops trailing empty pieces, so "a.jpg;b.jpg;" yields two entries. The
            // copy into an ArrayList gives the type the click handler casts getData() back to.
            List<String> images = Arrays.asList(item.getImages().split(";"));
            ArrayList<String> datas = new ArrayList<>(images);

            RecyclerView rvImages = helper.getView(R.id.rv_images);
            // The inner grid neither resizes with its content changes nor scrolls on its own, so
            // scrolling is left to the outer list.
            rvImages.setHasFixedSize(true);
            rvImages.setNestedScrollingEnabled(false);

            GridImageOfFourAdapter adapter = new GridImageOfFourAdapter(datas);
            // A new grid adapter and layout setup runs on every bind. Rows without images leave
            // rv_images hidden.
            RecyclerViewHelper.initRecyclerViewEqualGridSpace(getContext(), rvImages, adapter, 4, 0);

            // This adapter parameter is the grid adapter, so position indexes the split image
            // list, not the notes list.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IntentInsideUtils.showImageBrowser(getContext(), (ArrayList<String>) adapter.getData(), position, view);
                }
            });
        }
    }
}
