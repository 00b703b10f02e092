/*
 * Sets up a RecyclerView with a linear or grid layout manager, the default item animator, a
 * spacing ItemDecoration and the adapter. The public methods choose orientation or columns and
 * call initLinear or initGrid, which install a new manager and add one more decoration each time.
 * The CheckLayoutManager variants skip that setup when a manager is already set, so repeat calls
 * only swap the adapter. The equal-grid method always replaces the manager but adds its decoration
 * only to a view that has none.
 */
package com.xh.basic_ui.helper;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xh.basic_ui.itemdecoration.grid.GridLayoutSpaceEqualItemDecorationNew;
import com.xh.basic_ui.itemdecoration.grid.GridLayoutSpaceItemDecoration;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;

/**
 * RecyclerView 初始化：布局管理器、动画、间隔（dp）和 adapter
 */
public class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    // 初始化 RecyclerView纵向布局
    public static void initRecyclerViewSpaceV(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spaceSize) {
        // Calling this again on the same view adds a second spacing decoration, because
        // decorations are added, not replaced; the CheckLayoutManager variant avoids that.
        initLinear(context, recyclerView, RecyclerView.VERTICAL, spaceSize);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 只在还没有布局管理器时初始化纵向布局，adapter 每次都替换
     */
    public static void initRecyclerViewSpaceVCheckLayoutManager(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spaceSize) {
        // An existing layout manager is taken to mean setup already ran, so a view that got its
        // manager elsewhere gets no spacing here.
        if (recyclerView.getLayoutManager() == null) {
            initLinear(context, recyclerView, RecyclerView.VERTICAL, spaceSize);
        }
        recyclerView.setAdapter(adapter);
    }

    // 初始化 RecyclerView横向布局
    public static void initRecyclerViewSpaceH(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spaceSize) {
        // Same as the vertical setup, with HORIZONTAL passed to both the manager and the
        // decoration.
        initLinear(context, recyclerView, RecyclerView.HORIZONTAL, spaceSize);
        recyclerView.setAdapter(adapter);
    }

    // 网格列表初始化，只在item之间留间隔
    public static void initRecyclerViewGridSpace(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int columns, int spaceSize) {
        initGrid(context, recyclerView, columns, spaceSize);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 只在还没有布局管理器时初始化网格布局，adapter 每次都替换
     */
    public static void initRecyclerViewGridSpaceCheckLayoutManager(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int columns, int spaceSize) {
        // Example: the first call installs the grid and one decoration; a second call on the same
        // view only sets the new adapter.
        if (recyclerView.getLayoutManager() == null) {
            initGrid(context, recyclerView, columns, spaceSize);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 等间距网格，每次都换新的 GridLayoutManager，间隔只在没有任何 ItemDecoration 时添加
     */
    public static void initRecyclerViewEqualGridSpace(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount, int spaceSize) {
        // The manager is replaced on every call, so a new spanCount takes effect even when no new
        // spacing is added.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Any existing decoration, of any kind, blocks this one, so a view that already has
        // another decoration gets no equal spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridLayoutSpaceEqualItemDecorationNew.Builder()
                    .setSpaceSize(spaceSize)
                    .build());
        }
        recyclerView.setAdapter(adapter);
    }

    private static void initLinear(Context context, RecyclerView recyclerView, int orientation, int spaceSize) {
        // reverseLayout is false, so items keep their natural order from the top or the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration gets the same orientation as the manager, so its spacing follows the
        // list's axis.
        recyclerView.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder()
                .setSpaceSize(spaceSize)
                .setOrientation(orientation)
                .build());
    }

    private static void initGrid(Context context, RecyclerView recyclerView, int columns, int spaceSize) {
        // columns becomes the span count, and rows are added vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridLayoutSpaceItemDecoration.Builder()
                .setSpaceSize(spaceSize)
                .build());
    }
}
