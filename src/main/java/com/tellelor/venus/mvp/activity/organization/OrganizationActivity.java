/*
 * Shows one college's header (name and logo) above a tabbed pager of course lists. The college
 * arrives as a parcelable Intent extra, written by start and read in initViews under the same key.
 * initViews then sizes the status-bar placeholder, ties the app bar's scrolling to the toolbar's
 * fade, builds the pager adapter and asks the presenter for the tab list. The presenter's answer
 * comes back through onRequestResult, which fills the adapter and then sets up the indicator, so
 * pages and tab titles exist only after that response arrives.
 */
package com.tellelor.venus.mvp.activity.organization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.link.foldtextviewlibrary.FoldTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.socks.library.KLog;
import com.xh.basic_core.adapter.MultiFragmentPagerAdapter;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.repository.entity.CollegeEntity;
import com.xh.repository.entity.MWTab;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.MagicIndicatorHelper;
import com.tellelor.venus.mvp.fragment.organization.OrganizationCourseChildFragment;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrganizationActivity extends XHBaseActivity {

    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.iv_organization)
    ImageView mIvOrganization;
    @BindView(R.id.tv_organization)
    TextView mTvOrganization;
    @BindView(R.id.tv_organization_introduce)
    FoldTextView mTvOrganizationIntrouce;
    @BindView(R.id.tv_top_title)
    TextView mTvCourseTopTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;

    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    @BindColor(R.color.colorAppTextContentBlack)
    int mColorBlack;
    @BindColor(R.color.colorWhite)
    int mColorWhite;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusView;
    @BindView(R.id.toolbar)
    Toolbar mCourseToolbar;

    private UserPresenter mPresenter;
    private CollegeEntity mCollege;
    private MultiFragmentPagerAdapter<MWTab, OrganizationCourseChildFragment> mAdapter;

    /**
     * Callers must pass a parcelable CollegeEntity, and the "college" key here must match the one
     * initViews reads.
     */
    public static void start(Context context, CollegeEntity college) {
        Intent starter = new Intent(context, OrganizationActivity.class);
        starter.putExtra("college", college);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_organization;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCollege = getIntent().getParcelableExtra("college");
        mPresenter = new UserPresenter(this, new UserModel());

        // The placeholder view gets exactly the status bar height. The cast requires its parent to
        // be a RelativeLayout; any other parent throws a ClassCastException.
        int statusHight = QMUIStatusBarHelper.getStatusbarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFakeStatusView.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = statusHight;
        mFakeStatusView.setLayoutParams(lp);
        // Fade the toolbar background in and switch the back icon color as the header scrolls away
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            Log.e("TAG", "=====verticalOffset===" + verticalOffset);
            int startAlphaOffset = 0;
            // The fade distance is the part of the app bar that can scroll away: its height minus
            // the toolbar, indicator and status bar. Example: app bar 700, toolbar 150, indicator
            // 100 and status bar 50 give a height of 400.
            int height = appBarLayout.getHeight() - mCourseToolbar.getHeight() - mMagicIndicator.getHeight() - statusHight;
            Log.e("TAG", "=====height===" + height);
            int verticalOffsetAbs = Math.abs(verticalOffset);
            int alpha;
            // Because startAlphaOffset is 0, this branch runs only when the app bar is fully
            // expanded (offset 0), which leaves the toolbar fully transparent.
            if (verticalOffsetAbs <= startAlphaOffset) {
                alpha = 0;
                // mutate() gives this view its own drawable state, so changing alpha does not
                // alter other views that share the same background resource.
                mCourseToolbar.getBackground().mutate().setAlpha(alpha);
                mTvCourseTopTitle.setVisibility(View.GONE);
                Log.e("TAG", "=====setAlpha===0");
            } else if (verticalOffsetAbs > startAlphaOffset && verticalOffsetAbs < height) {
                // Progress through the fade range is scaled to 0–255. With a height of 400, offset
                // -100 gives 0.25 and alpha 64, so the back icon stays white; offset -300 gives
                // 0.75 and alpha 191, so the icon turns black.
                float precent = (float) (verticalOffsetAbs - startAlphaOffset) / height;
                alpha = Math.round(precent * 255);
                mCourseToolbar.getBackground().mutate().setAlpha(alpha);
                mTvCourseTopTitle.setVisibility(View.GONE);
                if (alpha <= 126) {
                    mIvBack.setColorFilter(mColorWhite);
                } else {
                    mIvBack.setColorFilter(mColorBlack);
                }
                Log.e("TAG", "=====setAlpha===precent" + alpha);
            } else if (verticalOffsetAbs >= height) {
                mCourseToolbar.getBackground().mutate().setAlpha(255);
                mTvCourseTopTitle.setVisibility(View.VISIBLE);
                mIvBack.setColorFilter(mColorBlack);
                Log.e("TAG", "=====setAlpha===255");
            }

        });

        // Each page is built from a tab: the fragment gets the college id and the tab id, and the
        // tab name becomes the page title. No pages exist until setDataList runs in
        // onRequestResult.
        mAdapter = new MultiFragmentPagerAdapter<MWTab, OrganizationCourseChildFragment>(getSupportFragmentManager(), new MultiFragmentPagerAdapter.FragmentCreator<MWTab, OrganizationCourseChildFragment>() {
            @Override
            public OrganizationCourseChildFragment create(MWTab tab, int index) {
                OrganizationCourseChildFragment fragment = OrganizationCourseChildFragment.create(mCollege.getCollege_id(), tab.getId());
                return fragment;
            }

            @Override
            public String getTitle(MWTab tab) {
                return tab.getName();
            }
        });
        mViewPager.setAdapter(mAdapter);

        // Without a college the tab query is never sent, so the pager stays empty and the header
        // keeps its layout defaults.
        if (mCollege != null) {
            mPresenter.queryVideoClassifyWithCollege(mCollege.getCollege_id());
            mTvCourseTopTitle.setText(mCollege.getCollege_name());
            mTvOrganization.setText(mCollege.getCollege_name());
            ImageLoader.loadFitCenter(this, mCollege.getLogo(), mIvOrganization);
        }

    }

    @OnClick({R.id.toolbar_back})
    void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            exitActivity();
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result response) {
        // Only responses that carry request code 8743 are handled; all others are ignored here.
        if (requestCode == 8743) {
            handleRequestResult(resultCode, response, new OnHandleResult<List<MWTab>>() {
                @Override
                public boolean onSuccess(Result<List<MWTab>> result) {
                    List<MWTab> menus = result.getData();
                    // The adapter must hold the tabs before the indicator is styled, because the
                    // navigator is bound to this adapter and pager.
                    mAdapter.setDataList(menus);
                    // The callback only logs the integer it receives.
                    MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, measureTextWidth(menus), mAdapter, new SimpleCallback<Integer>() {
                        @Override
                        public void onResult(Integer data) {
                            KLog.e("" + data.intValue());
                        }
                    });
                    return true;
                }
            });

        }
    }

    /**
     * Collects the tab names and reports whether their width, as measured by MagicIndicatorHelper,
     * is smaller than the screen width in pixels. The boolean is passed to the navigator setup.
     */
    private boolean measureTextWidth(List<MWTab> menus) {
        List<String> tbTitles = new ArrayList<>();
        for (MWTab tab : menus) {
            tbTitles.add(tab.getName());
        }
        return MagicIndicatorHelper.measureTextWidth(tbTitles) < DisplayInfoUtils.getInstance().getWidthPixels();
    }
}
