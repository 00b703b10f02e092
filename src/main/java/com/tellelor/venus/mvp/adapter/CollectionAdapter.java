/*
 * Binds favourited entries to a list that switches between browsing and an edit mode with per-row
 * checkboxes, grouped under sticky section headers. Checked flags live in mSparseItemChecked,
 * keyed by adapter position. convert reads these flags to restore each row's checkbox. Checkbox
 * changes from the row listener and toggleItemChecked go through _handleCheckedChanged, which
 * recounts the checked rows and reports none, some or all to the OnSelectEventListener.
 * setEditMode(false) empties the map and checkAllOrNone fills it. getDeleteItemCheckedId turns the
 * map into a comma-separated id string, choosing the id field by favType.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.event.CourseEvent;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.mvp.adapter.entity.DataFavoriteSectionEntity;
import com.tellelor.venus.mvp.listener.OnSelectEventListener;
import com.tellelor.venus.utils.IntentInsideUtils;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<DataFavoriteSectionEntity, BaseViewHolder> implements StickyRecyclerHeadersAdapter<CollectionAdapter.HeadHolder> {
    /**
     * Equals RecyclerView.NO_POSITION, the value getAdapterPosition returns while a holder has no
     * settled position; such events are only logged and dropped before they touch the map or the
     * listener.
     */
    private static final int INVALID_POS = -1;

    /**
     * When true, convert shows each row's checkbox and a row click flips that box instead of
     * opening the item.
     */
    protected boolean mIsEditMode = false;
    /**
     * Keyed by adapter position, not by item id, so a flag belongs to whatever item currently sits
     * at that index; a missing key reads as false.
     */
    protected SparseBooleanArray mSparseItemChecked = new SparseBooleanArray();

    /**
     * _handleCheckedChanged calls this without a null check, so it must be set before any checkbox
     * can change.
     */
    private OnSelectEventListener mEventListener;

    public CollectionAdapter(List<DataFavoriteSectionEntity> data) {
        // Each row inflates item_study_record; sticky headers use their own layout in
        // onCreateHeaderViewHolder.
        super(R.layout.item_study_record, data);
    }

    public void setOnSelectResponseListener(OnSelectEventListener l) {
        mEventListener = l;
    }

    /**
     * Stores the new flag, then counts the flags for positions 0 to getItemCount()-1 and posts one
     * event with that count. For example, with 5 rows of which 2 are checked, the listener gets
     * key 402 and count 2.
     */
    protected void _handleCheckedChanged(int index, boolean isChecked) {
        if (index == INVALID_POS) {
            KLog.i("" + index + isChecked);
            return;
        }
        // 缓存下该item选择状态
        mSparseItemChecked.put(index, isChecked);

        // 统计选中数量，按无选、部分选、全选分别发送事件（401 / 402 / 403）
        int checked = 0;
        // Only positions inside the current item count are counted, so keys left over beyond it do
        // not add to the total; with 3 rows all checked, 3 == getItemCount() gives 403.
        for (int i = 0; i < getItemCount(); i++) {
            if (mSparseItemChecked.get(i, false)) checked++;
        }
        int msgKey;
        // Zero is tested before "all", so an empty list, where 0 == getItemCount(), reports 401
        // rather than 403.
        if (checked == 0) {
            msgKey = 401;
        } else if (checked == getItemCount()) {
            msgKey = 403;
        } else {
            msgKey = 402;
        }
        mEventListener.postSelectEvent(new CourseEvent(msgKey), checked);
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setEditMode(boolean isEdit) {
        mIsEditMode = isEdit;
        // Leaving edit mode drops every selection, so entering it again starts with all boxes
        // unchecked.
        if (!isEdit) {
            mSparseItemChecked.clear();
        }
        // 更新显示，给每个item的CheckBox显示与否
        notifyDataSetChanged();
    }

    /**
     * 改变某个item选择状态
     *
     * @param pos
     * @param helper
     */
    public void toggleItemChecked(int pos, BaseViewHolder helper) {
        // 先从缓存中拿选择状态，默认为false
        boolean isChecked = mSparseItemChecked.get(pos);
        // SparseBooleanArray.get(pos) defaults to false, so a row never touched before counts as
        // unchecked and this toggle checks it.
        KLog.d("" + pos + !isChecked);
        // 改变CheckBox状态
        ((CheckBox) helper.getView(R.id.cb_delete)).setChecked(!isChecked);
        // 改变缓存中的状态
        _handleCheckedChanged(pos, !isChecked);
    }

    /**
     * 全选或全不选
     *
     * @param isAllOrNone
     */
    public void checkAllOrNone(boolean isAllOrNone) {
        // Writes a flag for every current position without posting a select event; the rebind from
        // notifyDataSetChanged then sets each visible checkbox from the map.
        for (int i = 0; i < getItemCount(); i++) {
            mSparseItemChecked.put(i, isAllOrNone);
        }

        // 通知刷新展现全选或不全选效果
        notifyDataSetChanged();
    }

    // 获取所有选中的收藏id，以逗号分隔，如：33,44,55
    public String getDeleteItemCheckedId() {
        StringBuffer sb = new StringBuffer();
        // SparseBooleanArray keeps its keys in ascending order, so walking from the last index
        // down yields ids in descending position order. For example, if positions 0 and 2 are
        // checked with ids 33 and 55, the result is "55,33".
        int lastIndex = mSparseItemChecked.size() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            // Entries stored as false, such as unchecked rows or rows cleared by
            // checkAllOrNone(false), are skipped.
            if (mSparseItemChecked.valueAt(i)) {
                DataFavoriteSectionEntity section = getItem(mSparseItemChecked.keyAt(i));
                // A 4369 row contributes its course's getFavouriteId and an 8738 row contributes
                // getId; any other favType adds nothing.
                switch (section.getFavType()) {
                    case 4369:
                        sb.append(sb.length() == 0
                                ? String.valueOf(section.getCollect().getFavouriteId())
                                : "," + String.valueOf(section.getCollect().getFavouriteId()));
                        break;
                    case 8738:
                        sb.append(sb.length() == 0
                                ? String.valueOf(section.getCollect().getId())
                                : "," + String.valueOf(section.getCollect().getId()));
                        break;
                }
            }
        }
        // With no checked rows of a known type, the buffer stays empty and the result is "".
        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Runs on every bind and recycle. It resets checkbox visibility and state, fills the row
     * according to favType, and installs a click listener that either toggles selection or opens
     * the course.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final DataFavoriteSectionEntity item) {
        // 判断编辑按钮是否为编辑态，从而动态显示每个item的CheckBox
        final CheckBox checkbox = helper.getView(R.id.cb_delete);
        if (mIsEditMode) {
            checkbox.setVisibility(View.VISIBLE);
            //让item的CheckBox显示或消失的同时判断当前item的选择状态，从而利于全选和反选实现
            boolean isChecked = mSparseItemChecked.get(helper.getAdapterPosition());
            checkbox.setChecked(isChecked);
        } else {
            checkbox.setVisibility(View.GONE);
            checkbox.setChecked(false);
        }

        // Attached after the programmatic setChecked calls above, so those calls do not reach this
        // new listener. It reads the position when the event fires instead of capturing one at
        // bind time.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int index = helper.getAdapterPosition();
                _handleCheckedChanged(index, b);
            }
        });

        ImageView ivCourse = helper.getView(R.id.iv_course);
        MWCourse course = item.getCollect();
        // When getCollect() is null, none of the text, image or click setup below runs for this
        // row.
        if (course != null) {
            // A 4369 row shows the name, logo and add time and hides progress; the time view is
            // hidden when the add time is null or empty.
            if (item.getFavType() == 4369) {
                helper.setText(com.xh.venus.R.id.tv_name, course.getName());

                ImageLoader.loadFitCenter(getContext(), course.getInfoLogo(), ivCourse);

                helper.setGone(R.id.tv_progress, true);
                String time = course.getAddTime();
                if (!TextUtils.isEmpty(time)) {
                    helper.setText(R.id.tv_time, time);
                    helper.setGone(R.id.tv_time, false);
                } else {
                    helper.setGone(R.id.tv_time, true);
                }
            } else if (item.getFavType() == 8738) {
                helper.setText(com.xh.venus.R.id.tv_name, course.getCourseName());

                ImageLoader.loadFitCenter(getContext(), course.getInfoLogo(), ivCourse);

                helper.setGone(R.id.tv_time, true);
                String progress = course.getStudyPercent();
                if (!TextUtils.isEmpty(progress)) {
                    helper.setText(R.id.tv_progress, progress);
                    helper.setGone(R.id.tv_progress, false);
                } else {
                    helper.setGone(R.id.tv_progress, true);
                }
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsEditMode) {
                        // Flipping the box fires its change listener, which updates the map and
                        // posts the select event, so edit-mode clicks and direct checkbox taps
                        // share one path.
                        checkbox.setChecked(!checkbox.isChecked());
                    } else {
                        if (course != null) {
                            if (item.getFavType() == 4369) {
                                // The collegeId is reset to 0 before navigating with sell type 3,
                                // which is the same order the play branches below use.
                                course.setCollegeId(0);
                                IntentInsideUtils.skipInfoWithSellType(getContext(), course, 3);
                            } else {
                                // Only a getIsPassDue() of 0 may open the course; any other value
                                // shows the expired toast.
                                if (course.getIsPassDue() == 0) {
                                    // With no outer course id the course plays directly. With one,
                                    // only the type "video" plays, and any other type shows a
                                    // single-button tip dialog whose Yes callback does nothing.
                                    if (!TextUtils.isEmpty(course.getOuter_course_id())) {
                                        switch (course.getOuter_course_type()) {
                                            case "video":
                                                course.setCollegeId(0);
                                                IntentInsideUtils.skipPlayWithSellType(getContext(), course, 3);
                                                break;
                                            default:
                                                TipDialog.with(getContext())
                                                        .message("\u8be5\u8bfe\u7a0b\u5185\u5bb9\u6d89\u53ca\u5230\u4e92\u52a8\u64cd\u4f5c\uff0c\u79fb\u52a8\u7aef\u548cPAD\u7aef\u65e0\u6cd5\u83b7\u5f97\u5b8c\u6574\u4f53\u9a8c\uff0c\u76ee\u524d\u4ec5\u63d0\u4f9bPC\u7aef\u5b66\u4e60\u529f\u80fd\uff0c\u8bf7\u4f7f\u7528\u7f51\u9875\u6d4f\u89c8\u5668\u767b\u5f55PC\u7aef\u8fdb\u884c\u5b66\u4e60\u3002")
                                                        .onYes(new SimpleCallback<Void>() {
                                                            @Override
                                                            public void onResult(Void arg) {

                                                            }
                                                        }).singleYesBtn()
                                                        .show();
                                                break;
                                        }
                                    } else {
                                        course.setCollegeId(0);
                                        IntentInsideUtils.skipPlayWithSellType(getContext(), course, 3);
                                    }
                                } else {
                                    Toast.makeText(getContext(), "课程已过期！", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The header library groups consecutive rows that share a header id, so rows with equal
        // getHeadtype() values sit under one sticky header.
        return getItem(position).getHeadtype();
    }

    @Override
    public HeadHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticky_study_record_item, parent, false);
        return new HeadHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(HeadHolder holder, int position) {
        holder.ivTitle.setText(getItem(position).getHeadtypeStr());
        // The divider view is hidden for the header at position 0 and shown for every later
        // header.
        holder.view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the header title TextView from R.id.tv and the divider view from R.id.v.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        TextView ivTitle;
        View view;

        public HeadHolder(View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.v);
        }
    }
}
