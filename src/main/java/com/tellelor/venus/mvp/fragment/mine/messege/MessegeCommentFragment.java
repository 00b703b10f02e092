/*
 * Shows the signed-in user's reply notifications as a paged list with pull-to-refresh and
 * load-more, and opens a reply screen when a row is tapped. initView wires a
 * RefreshRecycleViewManager to the recycler view. Every load goes through
 * UserPresenter.queryReplyMesseges with the cached user id: the first one from updateViews, then
 * pull-to-refresh, load-more and any posted SysMessegeEvent. The presenter answers through
 * onRequestResult, which hands the page, or an empty or failure status, back to the manager with
 * onDataLoadFinish. Each request first sets the manager's current status: 3 when restarting at
 * page 1, 2 when loading more.
 */
package com.tellelor.venus.mvp.fragment.mine.messege;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.repository.entity.MWSysMessege;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataMWSysMessegePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.SysMessegeEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.mine.messege.MessegeCommentReplyActivity;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.zrq.spanbuilder.Spans;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 评论回复
 *
 * */
public class MessegeCommentFragment extends BaseFragment {

    /**
     * Filled in by the generated MessegeCommentFragment_ViewBinding, so it must stay non-private
     * for that class to assign it.
     */
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    /**
     * Holds the paging counter and the adapter for the list; every load path reads or advances its
     * page and every answer is reported back to it.
     */
    private RefreshRecycleViewManager<MWSysMessege, BaseViewHolder, MWReplyMessegeAdapter> mPageManager;
    private UserPresenter mUserPresenter;
    /**
     * Id of the user known when the view was built, or 0 when UserHelper has no user; it is only
     * assigned in initView, so every query from this fragment uses that value.
     */
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_messege_sys;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts into EventBus registration, which onSysMessegeEvent needs in order
        // to be called.
        return true;
    }

    @Override
    protected void initView(View view) {
        mUserPresenter = new UserPresenter(MessegeCommentFragment.this, new UserModel());
        User user = UserHelper.getInstance().getUser();
        mUid = user != null ? user.getId() : 0;
        // The list is vertical and not reversed; the manager takes both the recycler view and this
        // layout manager.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRefreshRecycleView.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder().setSpaceSize(0).build());
        // The manager builds the adapter itself from its own data list through this factory.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWSysMessege, BaseViewHolder, MWReplyMessegeAdapter>() {
            @Override
            public MWReplyMessegeAdapter create(List<MWSysMessege> dataList) {
                return new MWReplyMessegeAdapter(dataList);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 after marking status 3, while
                // load-more below marks status 2 and asks for the page returned by
                // increasePages().
                mPageManager.setCurrentStatus(3);
                mUserPresenter.queryReplyMesseges(mUid, 1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(2);
                mUserPresenter.queryReplyMesseges(mUid, mPageManager.increasePages());
            }
        });
        mPageManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWSysMessege messege = mPageManager.getData(position);
                // Opens the reply screen with the tapped message's id and the cached user id.
                MessegeCommentReplyActivity.start(mContext, messege.getId(), mUid);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The first load takes its page number from increasePages() rather than a fixed 1, so it
        // advances the same counter that load-more uses.
        mUserPresenter.queryReplyMesseges(mUid, mPageManager.increasePages());
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, final Result result) {
        // Only answers tagged with request code 8755 are handled; any other code is ignored here.
        if (requestCode == 8755) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWSysMessegePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWSysMessegePageEntity> result) {
                    DataMWSysMessegePageEntity pageEntity = result.getData();
                    List<MWSysMessege> datas = pageEntity.getLetterList();
                    // A null or empty letter list is reported with status 2, the same status a 201
                    // failure gets, instead of as data.
                    if (datas != null && datas.size() > 0) {
                        mPageManager.onDataLoadFinish(datas, 0);
                    } else {
                        mPageManager.onDataLoadFinish(null, 2);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Code 201 is handled like an empty page and returns true; any other code
                    // reports status 1 and returns false to handleRequestResult.
                    if (code == 201) {
                        mPageManager.onDataLoadFinish(null, 2);
                    } else {
                        mPageManager.onDataLoadFinish(null, 1);
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean onError(Throwable throwable) {
                    // Status 1 is recorded first, then the default onError of OnHandleResult
                    // decides the return value.
                    mPageManager.onDataLoadFinish(null, 1);
                    return super.onError(throwable);
                }
            });
        }
    }

    /**
     * Any posted SysMessegeEvent reloads the list from page 1, exactly as pull-to-refresh does.
     */
    @Subscribe
    public void onSysMessegeEvent(SysMessegeEvent event) {
        mPageManager.setCurrentStatus(3);
        mUserPresenter.queryReplyMesseges(mUid, 1);
    }

    /**
     * Binds each MWSysMessege to item_mw_sys_messege, the same row layout the system-message list
     * uses.
     */
    private static class MWReplyMessegeAdapter extends BaseQuickAdapter<MWSysMessege, BaseViewHolder> {

        public MWReplyMessegeAdapter(@Nullable List<MWSysMessege> data) {
            super(R.layout.item_mw_sys_messege, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWSysMessege item) {
            // All three views are cleared first because rows are recycled; a message lacking a
            // name, content or time would otherwise show text left from an earlier row.
            helper.setText(R.id.tv_title, "");
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_time, "");
            if(item.getUserExpandDto() != null) {
                String showName = item.getUserExpandDto().getShowname();
                if(!TextUtils.isEmpty(showName)) {
                    // The title is the sender's show name followed by the fixed reply label, each
                    // in its own color; with no expand data or an empty name the title stays
                    // blank.
                    helper.setText(R.id.tv_title, Spans.builder()
                            .text(showName).color(Color.parseColor("#de0041"))
                            .text("回复了你：").color(Color.parseColor("#0b101a"))
                            .build());
                }
            }
            if(!TextUtils.isEmpty(item.getContent())) {
                // Content is parsed as HTML, so tags in it are shown as formatting rather than as
                // literal text.
                helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
            }
            String addTime = item.getAddTime();
            // The time needs at least 16 characters: a 19-character value shows its first 16,
            // while a 15-character one leaves the view blank.
            if(!TextUtils.isEmpty(addTime) && addTime.length() > 15) {
                helper.setText(R.id.tv_time, addTime.substring(0, 16));
            }
        }
    }
}
