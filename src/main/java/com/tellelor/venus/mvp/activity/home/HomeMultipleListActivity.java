/*
 * Hosts one list fragment chosen by the type extra. launch stores the title, class id and type.
 * initViews, on a fresh start only, builds an argument bundle with classId and, for the main type,
 * pushes MainHomeMultipleListFragment into fl_container under that title.
 */
package com.tellelor.venus.mvp.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellelor.venus.R;
import com.tellelor.venus.base.MWFragmentActivity;
import com.tellelor.venus.mvp.fragment.home.MainHomeMultipleListFragment;

public class HomeMultipleListActivity extends MWFragmentActivity {

    //APP首页列表
    public static final int CLASS_ADAPTER_MAIN = 1;
    /**
     * These fields are set only on a fresh start and are not read again after initViews.
     */
    private String className;
    private int classId;
    private int type;

    public static void launch(Context context, String ename, int classId, int type) {
        Intent intent = new Intent(context, HomeMultipleListActivity.class);
        intent.putExtra("className", ename);
        intent.putExtra("classId", classId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // This block is skipped when the activity is recreated with saved state, so nothing is
        // pushed again. className, classId and type then keep their default values.
        if (savedInstanceState == null) {
            className = getIntent().getStringExtra("className");
            classId = getIntent().getIntExtra("classId", 0);
            type = getIntent().getIntExtra("type", 0);
            Bundle bundle = new Bundle();
            // classId defaults to 0 when the extra is missing, and it reaches the fragment under
            // the same key.
            bundle.putInt("classId", classId);
            // Only CLASS_ADAPTER_MAIN is handled. Any other type value pushes no fragment, so the
            // container stays empty.
            switch (type) {
                case CLASS_ADAPTER_MAIN:
                    bundle.putBoolean("showBrowse", true); //用于标记 头部是否显示浏览量
                    pushFragmentWithExtraAndTitle(MainHomeMultipleListFragment.class, className, "   ", bundle, false);
                    break;
            }
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_home_multiple_list;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
