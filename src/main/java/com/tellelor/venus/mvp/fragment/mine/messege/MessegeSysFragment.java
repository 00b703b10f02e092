/*
 * Shows the signed-in user's system messages as a paged list with pull-to-refresh and load-more,
 * built the same way as the reply list. initView creates a RefreshRecycleViewManager and its
 * adapter. updateViews, pull-to-refresh and load-more each call UserPresenter.querySysMesseges
 * with the cached user id. onRequestResult feeds answers tagged 8754 back into the manager through
 * onDataLoadFinish. Unlike the reply list, it overrides no EventBus hook and has no subscriber, so
 * only updateViews and list gestures start loads.
 */
package com.tellelor.venus.mvp.fragment.mine.messege;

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
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import java.util.List;

/**
 * 系统消息
 * */
public class MessegeSysFragment extends BaseFragment {

    /**
     * Filled in by the generated MessegeSysFragment_ViewBinding, so it must stay non-private for
     * that class to assign it.
     */
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWSysMessege, BaseViewHolder, MWSysMessegeAdapter> mPageManager;
    private UserPresenter mUserPresenter;
    /**
     * Id of the user known when the view was built, or 0 when UserHelper has no user; every query
     * from this fragment uses that value.
     */
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_messege_sys;
    }

    @Override
    protected void initView(View view) {
        mUserPresenter = new UserPresenter(MessegeSysFragment.this, new UserModel());
        User user = UserHelper.getInstance().getUser();
        mUid = user != null ? user.getId() : 0;
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRefreshRecycleView.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder().setSpaceSize(0).build());
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWSysMessege, BaseViewHolder, MWSysMessegeAdapter>() {
            @Override
            public MWSysMessegeAdapter create(List<MWSysMessege> dataList) {
                return new MWSysMessegeAdapter(dataList);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 after marking status 3, while load-more below
                // marks status 2 and asks for the page from increasePages().
                mPageManager.setCurrentStatus(3);
                mUserPresenter.querySysMesseges(mUid, 1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(2);
                mUserPresenter.querySysMesseges(mUid, mPageManager.increasePages());
            }
        });
        mPageManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWSysMessege messege = mPageManager.getData(position);
                messege.getReplyType();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The first load takes its page from increasePages() instead of a fixed 1, advancing the
        // same counter load-more uses.
        mUserPresenter.querySysMesseges(mUid, mPageManager.increasePages());
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, final Result result) {
        // Only answers tagged with request code 8754 are handled; other codes pass through
        // untouched.
        if (requestCode == 8754) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWSysMessegePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWSysMessegePageEntity> result) {
                    DataMWSysMessegePageEntity pageEntity = result.getData();
                    List<MWSysMessege> datas = pageEntity.getLetterList();
                    // A null or empty letter list is reported with status 2, the same status a 201
                    // failure gets.
                    if (datas != null && datas.size() > 0) {
                        mPageManager.onDataLoadFinish(datas, 0);
                    } else {
                        mPageManager.onDataLoadFinish(null, 2);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Code 201 counts as an empty, handled page; any other code reports status 1
                    // and returns false to handleRequestResult.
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
                    // Status 1 is recorded before the default onError of OnHandleResult decides
                    // the return value.
                    mPageManager.onDataLoadFinish(null, 1);
                    return super.onError(throwable);
                }
            });
        }
    }

    /**
     * Binds each MWSysMessege to the shared item_mw_sys_messege row layout.
     */
    private static class MWSysMessegeAdapter extends BaseQuickAdapter<MWSysMessege, BaseViewHolder> {

        public MWSysMessegeAdapter(@Nullable List<MWSysMessege> data) {
            super(R.layout.item_mw_sys_messege, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWSysMessege item) {
            // Content and time are cleared because rows are recycled; the title needs no clearing
            // since both branches below always set it.
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_time, "");
            String title = item.getTitle();
            // A null or empty title falls back to the fixed system-message label.
            if(TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_title, "系统消息");
            } else {
                helper.setText(R.id.tv_title, title);
            }
            if(!TextUtils.isEmpty(item.getContent())) {
                // Content is parsed as HTML, so its tags are shown as formatting.
                helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
            }
            String addTime = item.getAddTime();
            // Values shorter than 16 characters leave the time view empty; longer ones are cut to
            // their first 16.
            if(!TextUtils.isEmpty(addTime) && addTime.length() > 15) {
                helper.setText(R.id.tv_time, addTime.substring(0, 16));
            }
        }
    }
}
