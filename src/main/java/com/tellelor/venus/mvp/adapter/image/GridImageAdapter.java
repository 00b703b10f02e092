/*
 * Backs a picture picker grid. Each selected LocalMedia gets a picture cell, and while fewer than
 * selectMax items are picked, one extra add cell follows them. A tap on the add cell goes to the
 * listener passed to the constructor. A tap on a picture goes to the optional item listener, with
 * the cell's current adapter position. Both cell kinds share one layout and differ only in which
 * child view is visible.
 */
package com.tellelor.venus.mvp.adapter.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.tellelor.venus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的网格：已选图片，未满 selectMax 张时末尾多一格"添加"
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates the same layout for
     * both of them.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object as it is; the grid shows the new contents only once the
     * adapter is notified.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three items give four cells (index 3 is the add cell) and nine items
        // give nine cells with no add cell. A selectMax at or below list.size() also drops the add
        // cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last item is the add cell. When the grid is full that index
        // does not exist, so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean add = getItemViewType(position) == TYPE_ADD;
        // Both visibilities are set on every bind because a recycled holder may last have shown
        // the other cell kind.
        holder.mTvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.mImg.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Loads the compressed file once the picker has compressed it, and the source path
        // otherwise.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // Reads the position at tap time, so the index is still right after items above
                // this one were inserted or removed.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final View mTvAdd;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.iv_img);
            mTvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
