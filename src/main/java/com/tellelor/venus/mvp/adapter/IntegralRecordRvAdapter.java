/*
 * Binds each points-record entry to a list row with its description, a time cut to its first 16
 * characters, and its score followed by the points suffix.
 */
package com.tellelor.venus.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.IntegralRecord;
import com.tellelor.venus.R;

import java.util.List;

public class IntegralRecordRvAdapter extends BaseQuickAdapter<IntegralRecord, BaseViewHolder> {

    public IntegralRecordRvAdapter(List<IntegralRecord> data) {
        super(R.layout.item_integral_record_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralRecord item) {
        helper.setText(R.id.tv_action, item.getRelate_desc());
        // substring(0,16) needs create_time to have at least 16 characters or it throws; anything
        // longer is cut.
        helper.setText(R.id.tv_time, item.getCreate_time().substring(0,16));
        helper.setText(R.id.tv_rank, item.getScore() + "积分");

    }
}
