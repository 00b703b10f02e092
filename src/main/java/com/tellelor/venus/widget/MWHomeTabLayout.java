/*
 * A TabLayout that rebuilds its tabs from a list of MWTab items through setTitle, inflating
 * layout_home_tab for each one. Apart from that layout it behaves exactly like MWHome2TabLayout. A
 * listener attached at construction restyles the label and indicator as selection moves between
 * tabs. Each tab's container view is tagged with its item's position, and a tap on it posts a
 * HomeTabClickEvent with that position to the default EventBus.
 */
package com.tellelor.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.xh.repository.entity.MWTab;
import com.tellelor.venus.R;
import com.tellelor.venus.event.HomeTabClickEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MWHomeTabLayout extends TabLayout {
    /**
     * Holds the caller's list after setTitle, not a copy. Before that it is an empty list created
     * in init.
     */
    private List<MWTab> mTabs;

    public MWHomeTabLayout(Context context) {
        super(context);
        init();
    }

    public MWHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MWHomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this method. It turns off dividers (0 means none) on the first
     * child, which is cast to LinearLayout, and attaches the selection listener once.
     */
    private void init() {
        mTabs = new ArrayList<>();
        ((LinearLayout) getChildAt(0)).setShowDividers(0);
        addOnTabSelectedListener(mTabSelectedListener);
    }

    /**
     * Clears all tabs first, so calling this again replaces the tabs rather than appending to
     * them. Tabs follow list order. Passing null throws NullPointerException in the loop. The
     * position goes on the custom view's parent because that parent is the view whose clicks are
     * observed here.
     */
    public void setTitle(List<MWTab> tabs) {
        mTabs = tabs;
        removeAllTabs();
        for (MWTab tab : mTabs) {
            Tab t = newTab();
            t.setCustomView(R.layout.layout_home_tab);
            if (t.getCustomView() != null) {
                TextView tabName = t.getCustomView().findViewById(R.id.tab_name);
                tabName.setText(tab.getName());

                View viewParent = (View) t.getCustomView().getParent();
                viewParent.setTag(tab.getPosition());
                viewParent.setOnClickListener(mOnClickListener);
            }

            addTab(t);
        }
    }

    /**
     * Switches between two fixed styles: selected at 19sp with the indicator shown, and unselected
     * at 15sp with the indicator INVISIBLE, so its space is still reserved. A tab lacking a custom
     * view is ignored.
     */
    final TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab == null || tab.getCustomView() == null) {
                return;
            }
            TextView tabName = tab.getCustomView().findViewById(R.id.tab_name);
            View viewIndicator = tab.getCustomView().findViewById(R.id.view_indicator);
            tabName.setSelected(true);
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            viewIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab == null || tab.getCustomView() == null) {
                return;
            }
            TextView tabName = tab.getCustomView().findViewById(R.id.tab_name);
            View viewIndicator = tab.getCustomView().findViewById(R.id.view_indicator);
            tabName.setSelected(false);
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewIndicator.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * The tag is cast to Integer, so this works only for views tagged with a position in setTitle.
     * Another tag type throws ClassCastException.
     */
    final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new HomeTabClickEvent((Integer) v.getTag()));
        }
    };
}
