/*
 * Builds a CommonNavigator of plain text tabs for a MagicIndicator and binds it to a ViewPager.
 * The two public overloads only gather titles, either passed in or read from a
 * MultiFragmentPagerAdapter, and both funnel into the private builder. That builder makes one
 * padded TextView per title, with its colour tied to the selected state. measureTextWidth uses the
 * same size and padding constants.
 */
package com.tellelor.venus.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellelor.venus.R;
import com.xh.basic_core.adapter.MultiFragmentPagerAdapter;
import com.xh.basic_utils.listener.SimpleCallback;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a MagicIndicator the app's title strip for a ViewPager: tapping a title shows its page and
 * reports its index to the callback, and the title of the current page is in the theme colour.
 */
public class MagicIndicatorHelper {

    /**
     * Shared by the tab views and measureTextWidth; changing one value changes both.
     */
    private static final int TITLE_TEXT_SIZE_SP = 15;
    private static final int TITLE_PADDING_DP = 15;

    /**
     * The given titles share the indicator's width equally; the adapter is not read.
     */
    public static void stlyeXHNavigator(MagicIndicator magicIndicator, ViewPager viewPager, PagerAdapter adapter,
                                        List<String> titles, SimpleCallback<Integer> onTabSelected) {
        stlyeXHNavigator(magicIndicator, viewPager, true, titles, onTabSelected);
    }

    /**
     * Titles come from the adapter; with adjustMode false they keep their own widths and scroll.
     */
    public static void stlyeXHNavigator(MagicIndicator magicIndicator, ViewPager viewPager, boolean adjustMode,
                                        MultiFragmentPagerAdapter adapter, SimpleCallback<Integer> onTabSelected) {
        List<String> titles = new ArrayList<>();
        // Titles are read once here, so pages added to the adapter later get no tab. A null page
        // title becomes the text "null" through String.valueOf instead of failing.
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        stlyeXHNavigator(magicIndicator, viewPager, adjustMode, titles, onTabSelected);
    }

    /**
     * Width in px the titles take side by side, padding included.
     */
    public static int measureTextWidth(List<String> titles) {
        // System resources supply display metrics without needing a Context.
        Resources resources = Resources.getSystem();
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP, resources.getDisplayMetrics()));
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TITLE_PADDING_DP, resources.getDisplayMetrics());
        float width = 0;
        for (String title : titles) {
            // Each title adds its text width plus padding on both sides. For example, titles 60px
            // and 90px wide with 45px padding (15dp at density 3) give 60+90+4*45 = 330.
            width += paint.measureText(title) + 2 * padding;
        }
        // The cast drops the fraction, so the result can be up to one pixel short.
        return (int) width;
    }

    private static void stlyeXHNavigator(MagicIndicator magicIndicator, final ViewPager viewPager, boolean adjustMode,
                                         final List<String> titles, final SimpleCallback<Integer> onTabSelected) {
        // A new navigator is made on every call and replaces the indicator's previous one.
        CommonNavigator navigator = new CommonNavigator(magicIndicator.getContext());
        navigator.setAdjustMode(adjustMode);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from the captured list each time the navigator asks for it.
                return titles.size();
            }

            @Override
            public View getTitleView(Context context, final int index) {
                TextView title = new TextView(context);
                title.setText(titles.get(index));
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP);
                // 15dp in pixels for this context, rounded down by the int cast.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TITLE_PADDING_DP, context.getResources().getDisplayMetrics());
                title.setPadding(padding, 0, padding, 0);
                // The first matching state set wins: a selected view gets the theme text colour,
                // and every other state falls through to the empty set and gets the content black.
                title.setTextColor(new ColorStateList(
                        new int[][]{{android.R.attr.state_selected}, {}},
                        new int[]{ContextCompat.getColor(context, R.color.colorAppTextTheme),
                                ContextCompat.getColor(context, R.color.colorAppTextContentBlack)}));
                // A tap moves the pager first, then reports the index. onTabSelected must be
                // non-null, or the tap throws after the page has already changed.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        onTabSelected.onResult(index);
                    }
                });
                return title;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and page changes to the indicator, so the tabs follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
