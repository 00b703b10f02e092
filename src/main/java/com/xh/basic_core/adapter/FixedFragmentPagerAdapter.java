/*
 * Pager adapter over an array of fragments supplied up front, where the page count follows the
 * array. Titles come from a separate title array when its length matches the page count, and
 * otherwise from fragments that implement PageTitle.
 */
package com.xh.basic_core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fallback title source for fragments when no matching title array is set.
     */
    public interface PageTitle {
        CharSequence getPageTitle();
    }

    private Fragment[] mFragments = null;
    private String[] mTitles = null;

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(Fragment... fragmentList) {
        mFragments = fragmentList;
        notifyDataSetChanged();
    }

    public void setTitles(String... titles) {
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments[i];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Example: 3 fragments with 2 titles do not match, so each page asks its fragment instead;
        // a fragment that is not a PageTitle gets an empty title.
        if (mTitles == null || mTitles.length != getCount()) {
            Fragment fragment = mFragments[i];
            if (fragment instanceof PageTitle) {
                return ((PageTitle) fragment).getPageTitle();
            }
            return "";
        }
        return mTitles[i];
    }
}
