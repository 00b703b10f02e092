/*
 * Shows two message tabs, system messages and comment replies, in a ViewPager driven by a
 * SlidingTabLayout. initViews appends titles and fragments in the same order, so index i of each
 * list describes the same page. It then hands both lists to the tab layout.
 */
package com.tellelor.venus.mvp.activity.mine.messege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.mvp.fragment.mine.messege.MessegeCommentFragment;
import com.tellelor.venus.mvp.fragment.mine.messege.MessegeSysFragment;

import java.util.ArrayList;
import java.util.List;

public class SysMessegeActivity extends XHBaseActivity {

  @BindView(R.id.stl_messege)
  SlidingTabLayout mTabLayout;

  @BindView(com.xh.venus.R.id.vp)
  ViewPager mViewPager;

  /**
   * mTitles and mFragments are parallel lists. initViews appends to them without clearing, so they
   * must stay in step.
   */
  private List<String> mTitles = new ArrayList<>();
  private ArrayList<Fragment> mFragments = new ArrayList<>();

  /**
   * Needs no extras; the pages load their own data.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, SysMessegeActivity.class);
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
    return R.layout.activity_messege_main;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    setToolbarAndTitle("消息通知");
    mTitles.add("系统消息");
    mFragments.add(new MessegeSysFragment());
    mTitles.add("评论回复");
    mFragments.add(new MessegeCommentFragment());
    // The limit equals the page count, so every page stays created while switching. Here it is 2.
    mViewPager.setOffscreenPageLimit(mFragments.size());
    // Titles and fragments are matched by index. This activity is passed along with the fragments
    // as the host they are shown in.
    mTabLayout.setViewPager(mViewPager, mTitles.toArray(new String[mTitles.size()]),this,mFragments);

  }
}
