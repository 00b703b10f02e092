/*
 * A plain RecyclerView adapter for a ranked hot-search list. Each row is one TextView showing the
 * 1-based rank and the course name, built as spans, with the rank colour chosen by position. The
 * list reference is stored as given, and upddateDatas swaps it and redraws every row. Row clicks
 * are forwarded to the adapter's own OnItemClickListener with the holder's layout position.
 */
package com.tellelor.venus.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.zrq.spanbuilder.Spans;
import com.zrq.spanbuilder.TextStyle;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotViewHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Must be non-null, since getItemCount and onBindViewHolder read it directly.
     */
    private List<MWCourse> data;

    public HotSearchAdapter(Context context, List<MWCourse> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the reference rather than copying the items, then redraws all rows.
     */
    public void upddateDatas(List<MWCourse> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<MWCourse> getData() {
        return data;
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
        return new HotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HotViewHolder holder, int position) {
        View itemView = holder.itemView;
        // A click handler is attached only if a listener was set before this row was bound; rows
        // bound earlier get one on their next bind.
        if (mOnItemClickListener != null)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is read when the click happens, so the callback gets the
                    // row's current index rather than the index from bind time.
                    int i = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(HotSearchAdapter.this, holder.itemView, i);
                }
            });

        // 前三名序号使用不同颜色
        MWCourse model = data.get(position);
        Spans spans;
        // Positions 0, 1 and 2 get their own rank colours, and every later position gets grey;
        // position 4, for example, renders "5  " in #c7c7c7 before the name. All rows render the
        // name bold in #0b101a.
        switch (position) {
            case 0:
                spans = Spans.builder()
                        .text(String.format("%d  ", position + 1)).size(13).style(TextStyle.BOLD_ITALIC).color(Color.parseColor("#fd2764"))
                        .text(model.getCourseName()).size(13).style(TextStyle.BOLD).color(Color.parseColor("#0b101a"))
                        .build();
                break;
            case 1:
                spans = Spans.builder()
                        .text(String.format("%d  ", position + 1)).size(13).style(TextStyle.BOLD_ITALIC).color(Color.parseColor("#fd882a"))
                        .text(model.getCourseName()).size(13).style(TextStyle.BOLD).color(Color.parseColor("#0b101a"))
                        .build();
                break;
            case 2:
                spans = Spans.builder()
                        .text(String.format("%d  ", position + 1)).size(13).style(TextStyle.BOLD_ITALIC).color(Color.parseColor("#f5c100"))
                        .text(model.getCourseName()).size(13).style(TextStyle.BOLD).color(Color.parseColor("#0b101a"))
                        .build();
                break;
            default:
                spans = Spans.builder()
                        .text(String.format("%d  ", position + 1)).size(13).style(TextStyle.BOLD_ITALIC).color(Color.parseColor("#c7c7c7"))
                        .text(model.getCourseName()).size(13).style(TextStyle.BOLD).color(Color.parseColor("#0b101a"))
                        .build();
                break;
        }
        holder.mTvHotName.setText(spans);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HotViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvHotName;

        public HotViewHolder(View view) {
            super(view);
            this.mTvHotName = (TextView) view.findViewById(R.id.tv_hot);
        }
    }

    /**
     * Only read in onBindViewHolder; null means rows get no click handler.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * This is the adapter's own callback type, separate from the BaseQuickAdapter listener, and it
     * passes this adapter, the row view and the layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(HotSearchAdapter adapter, View view, int position);
    }
}
