/*
 * Builds fixed entry lists for a tab bar of the library's CustomTabEntity type, with one static
 * factory per variant. Every call allocates a new ArrayList, so a caller can change its list
 * without affecting later calls. Each entry pairs a label with two drawables, and the select
 * drawable is passed before the normal one.
 */
package com.tellelor.venus.utils.tab;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.tellelor.venus.R;

import java.util.ArrayList;

public class TabUtils {

    /**
     * Four entries from the tab_ drawable set, in the order they are added.
     */
    public static ArrayList<CustomTabEntity> queryHomeTab() {
        ArrayList<CustomTabEntity> mTabList = new ArrayList<>();
        mTabList.add(new TabEntity("首页", R.drawable.tab_home_select, R.drawable.tab_home_normal));
        mTabList.add(new TabEntity("课程", R.drawable.tab_course_select, R.drawable.tab_course_normal));
        mTabList.add(new TabEntity("学习", R.drawable.tab_study_select, R.drawable.tab_study_normal));
        mTabList.add(new TabEntity("我的", R.drawable.tab_mine_select, R.drawable.tab_mine_normal));
        return mTabList;

    }

    /**
     * The same four labels in the same order as queryHomeTab, but drawn from the tab2_ drawable
     * set.
     */
    public static ArrayList<CustomTabEntity> queryHome2Tab() {
        ArrayList<CustomTabEntity> mTabList = new ArrayList<>();
        mTabList.add(new TabEntity("首页", R.drawable.tab2_home_select, R.drawable.tab2_home_normal));
        mTabList.add(new TabEntity("课程", R.drawable.tab2_course_select, R.drawable.tab2_course_normal));
        mTabList.add(new TabEntity("学习", R.drawable.tab2_study_select, R.drawable.tab2_study_normal));
        mTabList.add(new TabEntity("我的", R.drawable.tab2_mine_select, R.drawable.tab2_mine_normal));
        return mTabList;
    }


    /**
     * Three entries from the tab2_ set. The second label of the four-tab variants is left out, so
     * each index after 0 points one entry further along than in queryHome2Tab.
     */
    public static ArrayList<CustomTabEntity> queryHome2WithCollegeIdTab() {
        ArrayList<CustomTabEntity> mTabList = new ArrayList<>();
        mTabList.add(new TabEntity("首页", R.drawable.tab2_home_select, R.drawable.tab2_home_normal));
        mTabList.add(new TabEntity("学习", R.drawable.tab2_study_select, R.drawable.tab2_study_normal));
        mTabList.add(new TabEntity("我的", R.drawable.tab2_mine_select, R.drawable.tab2_mine_normal));
        return mTabList;
    }

}
