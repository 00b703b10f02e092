/*
 * Shows the user's orders in four swipeable tabs, all, paid, unpaid and cancelled, with a
 * MagicIndicator tab strip kept in step with a ViewPager. Each tab is an OrderListFragment created
 * with the status it filters on, with null standing for no filter.
 */
package com.tellelor.venus.mvp.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.xh.basic_core.adapter.FixedFragmentPagerAdapter;
import com.xh.basic_utils.listener.SimpleCallback;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.MagicIndicatorHelper;
import com.tellelor.venus.mvp.fragment.mine.order.OrderListFragment;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderListActivity extends XHBaseActivity {

    @BindView(R.id.magic_indicator) MagicIndicator mMagicIndicator;
    @BindView(com.xh.venus.R.id.vp) ViewPager mViewPager;

    private FixedFragmentPagerAdapter mAdapter;
    /**
     * The tab order must match the fragment order passed to setFragmentList, because titles and
     * pages are paired by position.
     */
    private String[] mTitles = {"全部", "已支付", "未支付", "已取消"};

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的订单");

        mAdapter = new FixedFragmentPagerAdapter(this.getSupportFragmentManager());

        mAdapter.setTitles(mTitles);

        // The filters are null for all, then "SUCCESS", "INIT" and "CANCEL", in the same order as
        // mTitles.
        mAdapter.setFragmentList(
                OrderListFragment.create(null), // 全部
                OrderListFragment.create("SUCCESS"), // 已支付
                OrderListFragment.create("INIT"), // 未支付
                OrderListFragment.create("CANCEL"));    // 已取消

        // A limit equal to the tab count (4) keeps every page's fragment alive, so switching tabs
        // does not rebuild a list.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);

        // The indicator receives the same pager, adapter and titles, so tapping a tab and swiping
        // stay in sync. The selection callback does nothing.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, Arrays.asList(mTitles), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer integer) {

            }
        });
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_list;
    }

}
