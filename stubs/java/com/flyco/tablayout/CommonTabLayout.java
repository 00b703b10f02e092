/* Stand-in for FlycoTabLayout (com.flyco.tablayout): a row of tabs (icon over title). Clicking a tab selects it
 * and calls the listener; the selected tab shows its selected icon, and its fragment is shown in the container
 * (added there on its first selection) while the other tabs' fragments are hidden. setCurrentTab selects without
 * calling the listener. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CommonTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final Set<Fragment> mAddedFragments = new HashSet<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    /**
     * The attributes only reach FrameLayout; none of FlycoTabLayout's tl_ styling attributes are
     * read, and no indicator or divider is drawn.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        setTabData(tabEntities, fa.getSupportFragmentManager(), containerViewId, fragments);
    }

    /**
     * Unlike FlycoTabLayout, which throws IllegalStateException for a null or empty tab list, an
     * empty list here just leaves the row without tabs.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fm;
        mContainerViewId = containerViewId;
        mFragments = fragments;
        mTabEntities = tabEntities;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            mTabsContainer.addView(createTab(tabEntities.get(i).getTabTitle(), i),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(mCurrentTab);
    }

    private View createTab(String title, final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.addView(new ImageView(getContext()));
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextSize(11);
        tab.addView(tvTitle);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            tab.setSelected(selected);
        }
        if (mFragmentManager == null) {
            return;
        }
        // FlycoTabLayout adds every fragment to the container at once and hides it; this stub adds
        // a fragment only on its tab's first selection, so unvisited tabs' fragments are not in
        // the container yet.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == currentTab) {
                if (mAddedFragments.add(fragment)) {
                    transaction.add(mContainerViewId, fragment);
                }
                transaction.show(fragment);
            } else if (mAddedFragments.contains(fragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
