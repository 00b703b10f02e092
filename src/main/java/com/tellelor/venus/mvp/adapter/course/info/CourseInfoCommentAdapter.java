/*
 * Binds top-level comment rows, each with a nested list that previews up to two replies. The full
 * convert fills the avatar, name, like state, content, time and reply block. The payload convert
 * rebinds only the like icon and count, so a like change refreshed with a payload does not reload
 * the avatar or rebuild the nested list. The reply, like and more-replies views are registered as
 * child-click views.
 */
package com.tellelor.venus.mvp.adapter.course.info;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.entity.MWComment;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class CourseInfoCommentAdapter extends BaseQuickAdapter<MWComment, BaseViewHolder> {

    public CourseInfoCommentAdapter(List<MWComment> data) {
        super(R.layout.item_course_info_comment, data);
        addChildClickViewIds(R.id.tv_answer,R.id.tv_like,R.id.tv_more_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWComment course, List<?> payloads) {

        TextView likeTv  = helper.getView(R.id.tv_like);
        if(!course.isPraise()){
            Drawable drawablenNormal = ResUtils.getDrawable(R.drawable.icon_prise_comment);
            // The bounds are set to the intrinsic size because setCompoundDrawables uses whatever
            // bounds the drawable already has.
            drawablenNormal.setBounds(0, 0, drawablenNormal.getIntrinsicWidth(), drawablenNormal.getIntrinsicHeight());
            likeTv.setCompoundDrawables(drawablenNormal,null,null,null);
        }else{
            Drawable drawablenNormal = ResUtils.getDrawable(R.drawable.icon_prise_comment_select);
            drawablenNormal.setBounds(0, 0, drawablenNormal.getIntrinsicWidth(), drawablenNormal.getIntrinsicHeight());
            likeTv.setCompoundDrawables(drawablenNormal,null,null,null);
        }
        // The "" join keeps setText on its text overload instead of treating the count as a
        // resource id.
        helper.setText(R.id.tv_like,course.getPraise_num()+"");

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
            drawablenNormal.setBounds(0, 0, drawablenNormal.getIntrinsicWidth(), drawablenNormal.getIntrinsicHeight());
            likeTv.setCompoundDrawables(drawablenNormal,null,null,null);
        }else{
            Drawable drawablenNormal = ResUtils.getDrawable(R.drawable.icon_prise_comment_select);
            drawablenNormal.setBounds(0, 0, drawablenNormal.getIntrinsicWidth(), drawablenNormal.getIntrinsicHeight());
            likeTv.setCompoundDrawables(drawablenNormal,null,null,null);
        }
        helper.setText(R.id.tv_like,course.getPraise_num()+"");

        //内容
        helper.setText(R.id.tv_content, course.getContent());

        //时间
        helper.setText(R.id.tv_time, course.getAddTime());

        List<MWComment> childComments = course.getChildAnswerQuestionList();
        // With replies present, e.g. 5 of them, the more-replies link reads 全部5条回复, the answer
        // count reads 5, and only the first two replies are listed below.
        if(childComments!=null && childComments.size()>0){
            helper.setGone(R.id.ll_reply_list, false);
            helper.setText(R.id.tv_more_reply, "全部"+childComments.size()+"条回复");
            helper.setText(R.id.tv_answer, childComments.size()+"");

            RecyclerView rvReplyList = helper.getView(R.id.rv_child_comment);
            rvReplyList.setHasFixedSize(true);
            rvReplyList.setNestedScrollingEnabled(false);
            CourseInfoCommentChildAdapter infoCommentChildAdapter;
            if(childComments.size()>2) {
                // subList returns a view backed by the comment's own reply list, not a copy.
                infoCommentChildAdapter = new CourseInfoCommentChildAdapter(childComments.subList(0,2));
            }else{
                infoCommentChildAdapter = new CourseInfoCommentChildAdapter(childComments);
            }

            RecyclerView.Adapter adapter = rvReplyList.getAdapter();
            // Spacing setup runs only while this nested list has no adapter, i.e. the first time
            // its view is bound. Later binds of the same view skip it and only swap in the new
            // adapter.
            if(adapter==null){
                RecyclerViewHelper.initRecyclerViewSpaceV(getContext(), rvReplyList, infoCommentChildAdapter, 0);
            }
            rvReplyList.setAdapter(infoCommentChildAdapter);
        }else{
            // Hiding the block also clears the replies from a reused row that showed them for an
            // earlier comment.
            helper.setGone(R.id.ll_reply_list, true);
            helper.setText(R.id.tv_answer, "回复");
        }
    }

}
