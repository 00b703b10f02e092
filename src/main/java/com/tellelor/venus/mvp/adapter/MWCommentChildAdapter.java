/*
 * Binds a child comment row with the author label, the comment text, and the add time formatted by
 * the time helper.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWComment;
import com.tellelor.venus.R;
import com.tellelor.venus.utils.TimeFormatUtils;

public class MWCommentChildAdapter extends BaseQuickAdapter<MWComment, BaseViewHolder> {

    public MWCommentChildAdapter() {
        super(R.layout.item_comment_child_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWComment item) {
        String nickName = item.getNickName();
        // 设置昵称，为空时用显示名
        if (TextUtils.isEmpty(nickName)) {
            // Falls back to the show name when the nickname is null or empty. Both branches append
            // a full-width colon as the separator before the content.
            helper.setText(com.xh.venus.R.id.tv_name, item.getShowName() + "：");
        } else {
            helper.setText(com.xh.venus.R.id.tv_name, nickName + "：");
        }
        // 内容
        helper.setText(R.id.tv_content, item.getContent());
        // 时间
        helper.setText(R.id.tv_time, TimeFormatUtils.getTime(item.getAddTime()));

    }

}
