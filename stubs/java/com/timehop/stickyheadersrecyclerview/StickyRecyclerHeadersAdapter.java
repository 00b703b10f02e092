/* Stand-in for StickyHeadersRecyclerView 0.4.3 (com.timehop.stickyheadersrecyclerview), on AndroidX: the adapter
 * side of the sticky headers. Items with the same header id share one header. */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
