/*
 * Shows a paged, pull-to-refresh list of the current user's integral records, filtered by a type
 * string taken from the fragment arguments. initView reads the type, user id and college id,
 * builds the list manager, wires refresh and load-more to the presenter query, and sends the first
 * page request. Replies come back through onRequestResult under request code 13151. There they
 * feed rows into the manager and switch the multi-state view between loading, content, empty and
 * error. The manager's current status (3 refresh, 2 load more) decides whether an empty or failed
 * reply replaces the whole view or only ends paging.
 */
package com.tellelor.venus.mvp.fragment.mine.integral

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.xh.basic_core.base.BaseFragment
import com.xh.basic_core.base.OnHandleResult
import com.xh.basic_ui.helper.RefreshRecycleViewManager
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration_
import com.xh.repository.entity.IntegralRecord
import com.xh.repository.entity.data.DataIntegralRecordEntity
import com.xh.repository.net.Result
import com.tellelor.venus.R
import com.tellelor.venus.helper.UserHelper
import com.tellelor.venus.mvp.activity.mine.integral.IntegralRecordActivity
import com.tellelor.venus.mvp.adapter.IntegralRecordRvAdapter
import com.tellelor.venus.mvp.model.UserModel
import com.tellelor.venus.mvp.presenter.UserPresenter
import com.tellelor.venus.utils.MultiStateUtils

class IntegralRecordListFragment : BaseFragment<IntegralRecordActivity>() {

    /**
     * Set in initView and sent unchanged with every query; falls back to INTEGRAL_ALL.
     */
    private lateinit var mType:String

    /**
     * Read once in initView from UserHelper and reused for every page request along with
     * mCollegeId.
     */
    private var mUid:Int = 0
    private var mCollegeId:Int = 0

    private lateinit var mUserPresenter: UserPresenter

    lateinit var mRecycleViewManager: RefreshRecycleViewManager<IntegralRecord, BaseViewHolder,IntegralRecordRvAdapter>

    override fun initView(rootView: View) {
        mUserPresenter = UserPresenter(this, UserModel())

        // The elvis covers a null arguments bundle, while the getString default covers a bundle
        // without the "type" key.
        mType = arguments?.getString("type", Companion.INTEGRAL_ALL) ?: Companion.INTEGRAL_ALL

        mUid = UserHelper.getInstance().getUserId()
        mCollegeId = UserHelper.getInstance().getUserCollegeId()

        mRecycleViewManager = RefreshRecycleViewManager(requireView().findViewById(R.id.rv_integral), LinearLayoutManager(mContext, RecyclerView.VERTICAL, false))

        mRecycleViewManager.setItemAnimator(DefaultItemAnimator())
        mRecycleViewManager.addItemDecoration(LinearLayoutSpaceItemDecoration_.Builder().setSpaceSize(10).build())

        mRecycleViewManager.setAdapterCreate {
            IntegralRecordRvAdapter(it)
        }

        mRecycleViewManager.addRefreshLoadmoreListener(object:OnRefreshLoadMoreListener{
            override fun onRefresh(refresh: RefreshLayout) {
                // 3: refresh status
                mRecycleViewManager.setCurrentStatus(3)
                // Refresh always asks for page 1 directly instead of going through increasePages.
                mUserPresenter.queryIntegralRecordUser(mUid,mType,mCollegeId,1)
            }

            override fun onLoadMore(refresh: RefreshLayout) {
                // 2: load-more status
                mRecycleViewManager.setCurrentStatus(2)
                // The page number sent is whatever increasePages returns.
                mUserPresenter.queryIntegralRecordUser(mUid,mType,mCollegeId,mRecycleViewManager.increasePages())
            }
        })

        // Clicking the empty or error state retries through refresh().
        MultiStateUtils.setEmptyAndErrorClick(requireView().findViewById(R.id.msv)) {
            refresh()
        }

        MultiStateUtils.toLoading(requireView().findViewById(R.id.msv))

        // First request: the loading state shown above stays until onRequestResult switches it.
        mUserPresenter.queryIntegralRecordUser(mUid,mType,mCollegeId,mRecycleViewManager.increasePages())
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_integral_record_list
    }

    override fun updateViews(isRefresh: Boolean) {
    }

    private fun refresh(){
        showLoadingDialog()

        mRecycleViewManager.setCurrentStatus(3)

        // Unlike onRefresh, this takes its page number from increasePages rather than a fixed 1.
        mUserPresenter.queryIntegralRecordUser(mUid,mType,mCollegeId,mRecycleViewManager.increasePages())


    }


    override fun <T : Any?> onRequestResult(requestCode: Int, resultCode: Int, result: Result<T>?) {
        // 13151: user integral record query
        if (requestCode == 13151){
            // Dismissed on every outcome of this request code, pairing with showLoadingDialog in
            // refresh().
            dismissLoadingDialog()
            // Unchecked cast; it relies on request code 13151 always carrying a
            // DataIntegralRecordEntity.
            handleRequestResult(resultCode,result as Result<DataIntegralRecordEntity>,object :OnHandleResult<DataIntegralRecordEntity>() {
                override fun onSuccess(result: Result<DataIntegralRecordEntity>): Boolean {
                    val list = result.data.detailList
                    // A null list counts as size 0, so null and empty replies both take the else
                    // branch.
                    if (list?.size?:0 > 0){
                        MultiStateUtils.toContent(requireView().findViewById(R.id.msv))
                        // 0: normal load, 2: no more data, 1: load failed
                        mRecycleViewManager.onDataLoadFinish(list, 0)
                    }else{
                        // An empty page ends paging with status 2. Only during a refresh is the
                        // whole view switched to empty, so an empty later page keeps the rows
                        // already shown.
                        mRecycleViewManager.onDataLoadFinish(null, 2)
                        if (mRecycleViewManager.isRefreshStatus()){
                            MultiStateUtils.toEmpty(requireView().findViewById(R.id.msv))
                        }
                    }

                    return true
                }

                override fun onFail(code: Int, msg: String): Boolean {
                    // Code 201 means no more data and returns true. Any other code marks the load
                    // failed (1) and returns false.
                    var isInterruptNext = true
                    if (mRecycleViewManager.isRefreshStatus()){
                        MultiStateUtils.toError(requireView().findViewById(R.id.msv))
                    }
//                   显示 无更多数据
                    if (code == 201) {
                        mRecycleViewManager.onDataLoadFinish(null, 2)
                    } else {
                        isInterruptNext = false
                        mRecycleViewManager.onDataLoadFinish(null, 1)
                    }
                    return isInterruptNext
                }

                override fun onError(throwable: Throwable): Boolean {
                    if (mRecycleViewManager.isRefreshStatus()){
                        MultiStateUtils.toError(requireView().findViewById(R.id.msv))
                    }
                    mRecycleViewManager.onDataLoadFinish(null, 1)

                    // Leaves the return value to the base OnHandleResult after the error state is
                    // set.
                    return super.onError(throwable)
                }
            })
        }
    }

    companion object {
        /**
         * Stores the type under the "type" key, the same key initView reads back.
         */
        fun start(type:String):IntegralRecordListFragment{
            val fragment = IntegralRecordListFragment()
            val bundle = Bundle()
            bundle.putString("type",type)

            fragment.arguments = bundle
            return fragment
        }

        /**
         * Accepted type values, passed as-is to queryIntegralRecordUser.
         */
        const val INTEGRAL_30DAYS = "30days"
        const val INTEGRAL_7DAYS = "7days"
        const val INTEGRAL_TODAY = "today"
        const val INTEGRAL_ALL = "all"
    }

}
