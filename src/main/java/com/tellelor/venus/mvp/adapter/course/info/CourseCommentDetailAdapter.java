/*
 * Binds one comment into a detail-list row: avatar, nickname, like icon and count, content, time
 * and a reply label. The constructor registers the reply and like views as child-click views, so
 * taps on them reach the adapter's child-click listener. convert fills every view on each bind, so
 * a reused row never keeps another comment's values.
 */
package com.tellelor.venus.mvp.adapter.course.info;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.entity.MWComment;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class CourseCommentDetailAdapter extends BaseQuickAdapter<MWComment, BaseViewHolder> {

    public CourseCommentDetailAdapter(List<MWComment> data) {
        super(R.layout.item_course_comment_detail, data);
        addChildClickViewIds(R.id.tv_answer,R.id.tv_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWComment course) {
        ImageView headView = helper.getView(R.id.iv_head);
        TextView likeTv  = helper.getView(R.id.tv_like);

        //头像
        ImageLoader.loadHead(getContext(), course.getAvatar(), headView);

        //名称
        helper.setText(com.xh.venus.R.id.tv_name, course.getNickName());

        if(!course.isPraise()){
            Drawable drawablenNormal = ResUtils.getDrawable(R.drawable.icon_prise_comment);
            // setCompoundDrawables draws the drawable with its own bounds, so they are set to its
            // intrinsic size first; without this the icon would have zero size and not show.
            drawablenNormal.setBounds(0, 0, drawablenNormal.getIntrinsicWidth(), drawablenNormal.getIntrinsicHeight());
            likeTv.setCompoundDrawables(drawablenNormal,null,null,null);
        }else{
            Drawable drawablenNormal = ResUtils.getDrawable(R.drawable.icon_prise_comment_select);
            drawablenNormal.setBounds(0, 0, drawablenNormal.getIntrinsicWidth(), drawablenNormal.getIntrinsicHeight());
            likeTv.setCompoundDrawables(drawablenNormal,null,null,null);
        }
        // Joining with "" passes a String, because an int would be read by setText as a string
        // resource id.
        helper.setText(R.id.tv_like,course.getPraise_num()+"");
        //内容
        helper.setText(R.id.tv_content, course.getContent());

        //时间
        helper.setText(R.id.tv_time, course.getAddTime());

        // With no replies the button shows the label 回复; otherwise it shows the count, e.g. 4
        // replies show "4".
        if(course.getReplyCount() == 0){
            helper.setText(R.id.tv_answer, "回复");
        }else{
            helper.setText(R.id.tv_answer, course.getReplyCount()+"");
        }

    }

}
