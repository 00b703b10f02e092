/*
 * Pager adapter that turns each element of a data list into a fragment on demand through a
 * FragmentCreator, which also supplies the page title from the same element. setDataList replaces
 * the list and triggers a refresh, and a null list yields zero pages.
 */
package com.xh.basic_core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MultiFragmentPagerAdapter<E, F extends Fragment> extends FragmentStatePagerAdapter {
    private final FragmentCreator<E, F> mCreator;
    private List<E> mDataList = null;

    public MultiFragmentPagerAdapter(FragmentManager fm, FragmentCreator<E, F> creator) {
        super(fm);
        mCreator = creator;
    }

    public List<E> getDataList() {
        return mDataList;
    }

    public void setDataList(List<E> dl) {
        mDataList = dl;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        // The creator is called each time the pager needs this page, with the element and its
        // position.
        return mCreator.create(mDataList.get(i), i);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return mCreator.getTitle(mDataList.get(i));
    }

    public interface FragmentCreator<E, F> {
        F create(E element, int index);

        String getTitle(E element);
    }
}
