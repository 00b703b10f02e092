/*
 * Shows one comment-reply message. start passes a reply id and user id, initViews reads them and
 * asks UserPresenter to query the message, and the result with request code 8756 fills the header,
 * image grid and child-comment list. Liking and replying, from tv_answer or by tapping a child
 * comment, send presenter requests. Successful results for codes 8757, 8758 and 8759 re-query the
 * same message, so the screen redraws from fresh data. mMWComment holds the parent comment from
 * the latest query and stays null until the first result. A uid of 0 blocks replying.
 */
package com.tellelor.venus.mvp.activity.mine.messege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.data.DataReplyMessegeDetails;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.SysMessegeEvent;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.mvp.adapter.MWCommentChildAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.TimeFormatUtils;
import com.tellelor.venus.widget.dialog.comment.CommentBottomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessegeCommentReplyActivity extends XHBaseActivity {

  @BindView(R.id.iv_head)
  CircleImageView mIvHead;
  @BindView(com.xh.venus.R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_time)
  TextView mTvTime;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  @BindView(R.id.ngl_images)
  NineGridImageView mNineGridImageView;
  @BindView(R.id.rv_child_comment)
  RecyclerView mRecyclerView;

  /**
   * The id used for every queryReadMessage call. It is 0 when the extra was not supplied.
   */
  private int mReplyId;

  /**
   * 0 when the extra is missing. Reply dialogs open only when it is non-zero, and the like request
   * does not check it.
   */
  private int mUid;

  /**
   * Set only by a successful 8756 result. The like and reply paths read its id, type, parent id,
   * avatar and name.
   */
  private MWComment mMWComment;

  private MWCommentChildAdapter mCommentChildAdapter;

  private UserPresenter mUserPresenter;

  private String type;

  /**
   * The extra keys here must match the ones read in initViews.
   */
  public static void start(Context context, int replyId,int uid) {
    Intent intent = new Intent(context, MessegeCommentReplyActivity.class);
    intent.putExtra("replyId", replyId);
    intent.putExtra("uid", uid);
    context.startActivity(intent);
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
    return R.layout.activity_messege_comment_reply;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    setToolbarAndTitle("消息回复");
    mReplyId = getIntent().getIntExtra("replyId", 0);
    mUid = getIntent().getIntExtra("uid", 0);
    mUserPresenter = new UserPresenter(this, new UserModel());
    mCommentChildAdapter = new MWCommentChildAdapter();
    // The grid only gets its adapter here. Images appear later, when the 8756 result calls
    // setImagesData.
    mNineGridImageView.setAdapter(mImgAdapter);
    // With nested scrolling off, the list does not scroll on its own. It also cannot take focus in
    // touch mode.
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setFocusableInTouchMode(false);
    RecyclerViewHelper
        .initRecyclerViewSpaceVCheckLayoutManager(this, mRecyclerView, mCommentChildAdapter, 0);
    // Tapping a child comment opens the reply dialog addressed to that child's id, avatar and
    // name. The reply is still routed by the parent comment's type in mOnCommentListener.
    mCommentChildAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MWComment mwComment = (MWComment) adapter.getItem(position);
        // 点击 回复本条评论
        String showName = mwComment.getShowName();
        String avatar = mwComment.getQueryCustomer().getAvatar();
        if(mUid != 0){
          //LOGIN
          mCommentBottomDialog = CommentBottomDialog
              .newInstance(getSupportFragmentManager(), mwComment.getId(), avatar, showName);
          mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
          mCommentBottomDialog.show();
        }
      }
    });
    // The first query. Its 8756 result is what sets mMWComment.
    mUserPresenter.queryReadMessage(mReplyId);
  }

  //评论回调
  final CommentBottomDialog.OnCommentListener mOnCommentListener = new CommentBottomDialog.OnCommentListener() {
    // id is whatever comment id the dialog was opened with, either the parent or a child. The
    // request is picked from the parent's type: ARTICLE goes to addArticleWebComment and COURSE to
    // createChildComments, both under the parent's parent id. Any other type sends nothing, so the
    // loading dialog is closed at once. Note that the two presenter calls take uid and parent id
    // in opposite order.
    @Override
    public void onCommentBackContent(int id, String content) {
      // 点击 回复本条评论
      showLoadingDialog("评论中,请稍后~");
      String theType = mMWComment.getType();
      if(theType.equals("ARTICLE")){
        mUserPresenter.addArticleWebComment(mUid, mMWComment.getParentId(), id, content);

      }else if(theType.equals("COURSE")){
        mUserPresenter.createChildComments(mMWComment.getParentId(), mUid, id, content);
      }else{
        dismissLoadingDialog();
      }

    }
  };

  /**
   * Holds the most recently opened reply dialog. Each new reply replaces it.
   */
  private CommentBottomDialog mCommentBottomDialog;

  /**
   * Called through the binding's debounced listeners for both ids.
   */
  @OnClick({R.id.tv_like,R.id.tv_answer})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_like:
        // 点赞
        if(mMWComment != null){
          // A like is sent only while the loaded comment is not yet praised. After the refresh
          // marks it praised, further taps do nothing.
          if(!mMWComment.isPraise()){
            mUserPresenter.commentPrise(mUid, mMWComment.getId(), 0);
          }
        }
        break;
      case R.id.tv_answer:
        // Replying to the parent needs both a loaded comment and a non-zero uid. Otherwise the tap
        // is ignored.
        if(mMWComment != null && mUid != 0){
          mCommentBottomDialog = CommentBottomDialog
              .newInstance(getSupportFragmentManager(), mMWComment.getId(), mMWComment.getQueryCustomer().getAvatar(), mMWComment.getShowName());
          mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
          mCommentBottomDialog.show();
        }
        break;
    }
  }

    /**
     * Loads each image URL fit-centre with a square placeholder. Tapping an image opens the
     * browser on the whole list, starting at the tapped index.
     */
    private final NineGridImageViewAdapter<String> mImgAdapter = new NineGridImageViewAdapter<String>() {
    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String s) {
      ImageLoader.loadFitCenter(context, s, imageView, R.drawable.default_image_square);
    }

    @Override
    protected ImageView generateImageView(Context context) {
      return super.generateImageView(context);
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
      IntentInsideUtils.showImageBrowser(MessegeCommentReplyActivity.this, (ArrayList) list, index, imageView);
    }
  };

  /**
   * Each case closes the loading dialog before handling the result, so it never stays up on
   * failure. The success paths of 8758 and 8759 open a new dialog that the follow-up 8756 result
   * closes.
   */
  @Override
  public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
    switch (requestCode){
      case 8756:{
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<DataReplyMessegeDetails>() {
          @Override
          public boolean onSuccess(Result<DataReplyMessegeDetails> result) {
            DataReplyMessegeDetails data = result.getData();
            // The parent comment is stored before the header is filled, so the like and reply
            // handlers act on this latest copy.
            mMWComment = data.getFatherQuestion();
            mTvName.setText(mMWComment.getShowName());
            mTvContent.setText(mMWComment.getContent());
            ImageLoader.loadHead(MessegeCommentReplyActivity.this, mMWComment.getQueryCustomer().getAvatar(), mIvHead);
            mTvTime.setText(TimeFormatUtils.getTime(mMWComment.getAddTime()));
            List<String> images = mMWComment.getImages();
            // Visibility is set both ways on every refresh, so an empty or null list hides a grid
            // or list that earlier results showed.
            if(images != null && images.size() > 0){
              mNineGridImageView.setVisibility(View.VISIBLE);
              mNineGridImageView.setImagesData(images);
            }else{
              mNineGridImageView.setVisibility(View.GONE);
            }
            List<MWComment> sonReplyList = data.getSonReplyList();
            if(sonReplyList != null && sonReplyList.size() > 0){
              mCommentChildAdapter.setList(sonReplyList);
              mRecyclerView.setVisibility(View.VISIBLE);
            }else{
              mRecyclerView.setVisibility(View.GONE);
            }
            return true;
          }
        });

      }
      break;
      case 8758:{
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<String>() {
          @Override
          public boolean onSuccess(Result<String> result) {
            // Tells any EventBus subscriber to SysMessegeEvent that message state changed, then
            // re-queries this message.
            EventBus.getDefault().post(new SysMessegeEvent());
            showLoadingDialog("更新中，请稍后~");
            mUserPresenter.queryReadMessage(mReplyId);
            return true;
          }
        });
      }
      break;
      // Handled the same way as 8758: notify subscribers, then reload.
      case 8759: {
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<String>() {
          @Override
          public boolean onSuccess(Result<String> result) {
            EventBus.getDefault().post(new SysMessegeEvent());
            MessegeCommentReplyActivity.this.showLoadingDialog("更新中，请稍后~");
            MessegeCommentReplyActivity.this.mUserPresenter.queryReadMessage(MessegeCommentReplyActivity.this.mReplyId);
            return true;
          }
        });
      }
      break;
    }
  }

  /**
   * For 8757, extras[0] must hold an Integer, because the cast unboxes it and a missing extra
   * throws. No dialog is dismissed before handling; on success the loading dialog it opens is
   * closed by the 8756 result of the re-query.
   */
  @Override
  public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
    switch (requestCode){
      case 8757:{
        int praiseType = (int) extras[0];
        handleRequestResult(resultCode, result, new OnHandleResult<String>() {
          @Override
          public boolean onSuccess(Result<String> result) {
            showLoadingDialog("更新中，请稍后~");
            mUserPresenter.queryReadMessage(mReplyId);
            return true;
          }
        });
      }
      break;
    }
  }
}
