/*
 * Pager adapter over a fixed set of fragments. The list is copied into a new array once, so later
 * list changes are not seen.
 */
package com.tellelor.venus.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xh.basic_core.adapter.FixedFragmentPagerAdapter;

import java.util.List;

public class CommonViewPagerAdapter extends FixedFragmentPagerAdapter {

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        setFragmentList(fragments.toArray(new Fragment[0]));
    }
}
