package com.tellelor.venus.mvp.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.xh.repository.entity.MWVideoCourseKpoint;

import java.util.List;

/**
 * Chapter tree shared by the four chapter lists: chapters (MWVideoCourseKpoint) are type 1,
 * their lessons type 2; each list brings its own pair of row providers.
 */
public class ChatersTreeAdapter extends BaseNodeAdapter {

    public ChatersTreeAdapter(BaseNodeProvider parentProvider, BaseNodeProvider childProvider) {
        super(null);
        addNodeProvider(parentProvider);
        addNodeProvider(childProvider);
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        return data.get(position) instanceof MWVideoCourseKpoint ? 1 : 2;
    }
}
