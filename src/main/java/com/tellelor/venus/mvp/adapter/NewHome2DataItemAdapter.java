/*
 * Drives a home feed made of title rows (types 20–25) and content rows (1 banner, 2 live list, 3
 * big-image recommendation, 4 new recommendation, 5 tab label, 6 classify grid). Each content row
 * except the banner binds a fresh nested RecyclerView adapter, and every nested adapter sends item
 * clicks back to this class's onItemClick, which opens the course. The update methods edit the
 * shared getData() list in place: they drop the old rows of one type, insert the new row next to a
 * title row located by type, then call notifyDataSetChanged. The bound banner view is kept in a
 * field so the host can start, stop or destroy it; those calls do nothing until a banner row has
 * been bound.
 */
package com.tellelor.venus.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_ui.itemdecoration.grid.GridLayoutSpaceEqualItemDecorationNew;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.BannerEntity;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWTab;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.BigDecimalHelper;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.mvp.adapter.entity.HomeItemEntity;
import com.tellelor.venus.mvp.adapter.home.Home2RecommendHAdapter;
import com.tellelor.venus.mvp.adapter.home.Home2RecommendLiveAdapter;
import com.tellelor.venus.mvp.adapter.home.Home2RecommendNewAdapter;
import com.tellelor.venus.mvp.adapter.home.Home2RecommendVAdapter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts both as the outer multi-type adapter and as the click listener handed to every nested
 * course adapter.
 */
public class NewHome2DataItemAdapter extends BaseMultiItemQuickAdapter<HomeItemEntity, BaseViewHolder>implements OnItemClickListener {

    /**
     * Holds the banner view from the latest type 1 bind. It is null until then and is replaced on
     * each rebind.
     */
    private Banner mBanner;

    public NewHome2DataItemAdapter(List<HomeItemEntity> data) {
        super(data);

        /*标题类型*/
        addItemType(20, R.layout.item_home2_label);
        // Title types 20–24 share one layout and 25 uses a bottom variant. The update methods use
        // these rows only as position anchors.
        addItemType(21, R.layout.item_home2_label);
        addItemType(22, R.layout.item_home2_label);
        addItemType(23, R.layout.item_home2_label);
        addItemType(24, R.layout.item_home2_label);
        addItemType(25, R.layout.item_home2_label_bottom);

        /*内容类型*/
        addItemType(1, R.layout.item_home_banner);
        // Each content type maps to its own layout. Type 5 has no case in convert, so its row
        // shows only what the layout itself holds.
        addItemType(2, R.layout.item_home2_recommend_live);
        addItemType(3, R.layout.item_home2_recommend_bigimg_change);
        addItemType(4, R.layout.item_home2_recommend_new);
        addItemType(5, R.layout.item_home_tab_label);
        addItemType(6, R.layout.item_home2_classify_bigimg_change);

        // Taps on these child views go to whatever child-click listener the host sets on this
        // adapter; convert does not handle them.
        addChildClickViewIds(R.id.rl_play_more, R.id.rl_module_refresh, R.id.ll_more);
    }



    /**
     * Repeats the type 6 binding from the full convert so a payload-carrying rebind of a classify
     * row shows the same capped grid. For any other type, a payload-only bind changes nothing
     * here.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeItemEntity item, List<?> payloads) {
        if (holder.getItemViewType() == 6) {
            MWTab tab = (MWTab) item.getData();
            List<MWCourse> courses = tab.getCourses();
            holder.setText(R.id.tv_tab_name, tab.getName());

            RecyclerView recyclerView = holder.getView(R.id.rv_video);
            Context context = recyclerView.getContext();

            List<MWCourse> realLists = courses;
            /*限制最大数量、最大6条*/
            if (null != courses && courses.size() > 6) {
                // The list is capped at six. With 9 courses, subList(0, 6) shows items 0–5 as a
                // view over the tab's own list. A null or short list passes through unchanged.
                realLists = courses.subList(0, 6);
            }

            Home2RecommendHAdapter adapter = new Home2RecommendHAdapter(realLists);
            adapter.setOnItemClickListener(this);
            // Two spans with 10 spacing, so six courses fill three rows.
            initRecyclerViewEqualGridSpace(context, recyclerView, adapter, 2, 10);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeItemEntity item) {
        // Type 5 and the title types have no case, so this method sets no data on those rows.
        switch (holder.getItemViewType()) {
            case 1:
                // An unchecked cast. Type 1 rows must carry a List of BannerEntity, as
                // updateBannerDatas builds them.
                List<BannerEntity> bannerListData = (List<BannerEntity>) item.getData();

                mBanner = holder.getView(R.id.banner);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
                //动态适配比例 700 * 328
                layoutParams.width = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(30));
                // The width is the screen width minus 30dp, and the height keeps a 700:328 ratio.
                // With a 1080px screen and 30dp = 90px, the width is 990 and the height is
                // 990*328/700 = 463 after integer division.
                layoutParams.height = layoutParams.width * 328 / 700;
                mBanner.setLayoutParams(layoutParams);
                initBanner(mBanner, bannerListData);
                break;
            case 2:
                MWTab itemTab = (MWTab) item.getData();

                holder.setText(R.id.tv_tab_name, itemTab.getName());
                RecyclerView recyclerViewLive = holder.getView(R.id.rv_live);
                Home2RecommendLiveAdapter adapter_live = new Home2RecommendLiveAdapter(itemTab.getCourses());

                //LinearSnapHelper 解决RecyclerView滑动之后item居中的问题
                RecyclerView.OnFlingListener oldSnap = recyclerViewLive.getOnFlingListener();
                // A recycled row may still have a SnapHelper attached. RecyclerView rejects
                // attaching a second one while an OnFlingListener is set, so the old helper is
                // detached and the listener cleared before the new LinearSnapHelper is attached.
                if (oldSnap instanceof SnapHelper) {
                    ((SnapHelper) oldSnap).attachToRecyclerView(null);
                }
                recyclerViewLive.setOnFlingListener(null);
                LinearSnapHelper snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(recyclerViewLive);

                // The horizontal layout manager and spacing are added only on the first bind of
                // this view. Later binds just swap in the new adapter, so decorations don't stack.
                initRecyclerViewSpaceH(recyclerViewLive.getContext(), recyclerViewLive, adapter_live, 14);
                adapter_live.setOnItemClickListener(this);
                break;
            case 3:
                MWTab recommendTab = (MWTab) item.getData();
                holder.setText(R.id.tv_tab_name, recommendTab.getName());

                RecyclerView recyclerViewH_ = holder.getView(R.id.rv_video);
                ImageView ivCourseInf = holder.getView(R.id.iv_video);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivCourseInf.getLayoutParams();
                //动态适配比例 690 * 394
                layoutParams2.width = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(20));
                // The width is the screen width minus 20dp, and the height keeps a 690:394 ratio.
                // With 1080px and 20dp = 60px, the width is 1020 and the height is 1020*394/690 =
                // 582.
                layoutParams2.height = layoutParams2.width * 394 / 690;
                ivCourseInf.setLayoutParams(layoutParams2);
                // The image and the grid start hidden, so a recycled holder bound to an empty or
                // null course list shows neither stale picture nor stale grid.
                ivCourseInf.setVisibility(View.GONE);

                recyclerViewH_.setNestedScrollingEnabled(false);
                recyclerViewH_.setVisibility(View.GONE);
                List<MWCourse> coursesH_ = recommendTab.getCourses();
                MWCourse firstCourse = null;
                // The first course fills the big image and the rest go into a two-column grid.
                // With 5 courses you get one image plus 4 tiles in two rows; with 1 course the
                // grid stays hidden.
                if (coursesH_ != null && coursesH_.size() > 0) {
                    firstCourse = coursesH_.get(0);
                    if (coursesH_.size() > 1) {
                        Home2RecommendVAdapter adapter_h = new Home2RecommendVAdapter(coursesH_.subList(1, coursesH_.size()));
                        adapter_h.setOnItemClickListener(this);
                        initRecyclerViewEqualGridSpace(recyclerViewH_.getContext(), recyclerViewH_, adapter_h, 2, 10);
                        recyclerViewH_.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewH_.setVisibility(View.GONE);
                    }

                    // Title, description and price are set only inside this branch. With no
                    // courses, these text views keep whatever the layout or a previous bind left
                    // there.
                    if(null != firstCourse) {
                        ivCourseInf.setVisibility(View.VISIBLE);
                        ImageLoader.loadFitCenter(getContext(), firstCourse.getInfoLogo(), ivCourseInf);
                        holder.setText(R.id.tv_title, firstCourse.getName());
                        holder.setText(R.id.tv_des, firstCourse.getTitle());
                        BigDecimal currentprice = firstCourse.getCurrentprice();
                        // The price shows with a ¥ prefix when it is non-null and passes
                        // BigDecimalHelper's check. Otherwise the row shows the 免费 label.
                        if(null != currentprice &&  BigDecimalHelper.greaterThanToZeroBigDecimal(currentprice)) {
                            holder.setText(R.id.tv_price, "¥" + currentprice);
                        }else {
                            holder.setText(R.id.tv_price, "免费");
                        }

                        // The anonymous listener needs an effectively final reference, and
                        // firstCourse is reassigned above.
                        MWCourse finalFirstCourse = firstCourse;
                        ivCourseInf.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This sets collegeId to 0 on the shared course object before
                                // navigating, the same as onItemClick does for list items.
                                finalFirstCourse.setCollegeId(0);
                                IntentInsideUtils.skipInfoWithSellType(getContext(), finalFirstCourse, 2);
                            }
                        });
                    }
                };

                break;
            case 4:
                MWTab recommendTabNew = (MWTab) item.getData();
                holder.setText(R.id.tv_tab_name, recommendTabNew.getName());
                RecyclerView recyclerViewH = holder.getView(R.id.rv_video);
                recyclerViewH.setNestedScrollingEnabled(false);
                // Unlike type 6, the new-recommendation list is not capped; every course in the
                // tab is shown in the horizontal list.
                Home2RecommendNewAdapter adapterV = new Home2RecommendNewAdapter(recommendTabNew.getCourses());
                adapterV.setOnItemClickListener(this);
                initRecyclerViewSpaceH(recyclerViewH.getContext(), recyclerViewH, adapterV, 14);
                break;
            case 6:
                MWTab tab = (MWTab) item.getData();
                List<MWCourse> courses = tab.getCourses();
                holder.setText(R.id.tv_tab_name, tab.getName());

                RecyclerView recyclerView = holder.getView(R.id.rv_video);
                Context context = recyclerView.getContext();

                List<MWCourse> realLists = courses;
                /*限制最大数量、最大6条*/
                if (null != courses && courses.size() > 6) {
                    realLists = courses.subList(0, 6);
                }

                Home2RecommendHAdapter adapter = new Home2RecommendHAdapter(realLists);
                adapter.setOnItemClickListener(this);
                initRecyclerViewEqualGridSpace(context, recyclerView, adapter, 2, 10);
                break;
        }
    }

    /**
     * The host calls these three from its lifecycle. Each is a no-op until a type 1 row has been
     * bound and mBanner assigned.
     */
    public void startBanner() {
        if (null != mBanner) mBanner.start();
    }

    public void stopBanner() {
        if (null != mBanner) mBanner.stop();
    }

    public void destroyBanner() {
        if (null != mBanner) mBanner.destroy();
    }

    /*条目点击事件*/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the four nested course adapters are handled. Their items are cast to MWCourse, so
        // those adapters must hold MWCourse lists.
        if (adapter instanceof Home2RecommendVAdapter ||
                adapter instanceof Home2RecommendHAdapter ||
                adapter instanceof Home2RecommendNewAdapter ||
                adapter instanceof Home2RecommendLiveAdapter) {

            // Like the big-image click, this clears collegeId on the course itself before opening
            // it with sell type 2.
            MWCourse mwCourse = (MWCourse) adapter.getItem(position);
            mwCourse.setCollegeId(0);
            IntentInsideUtils.skipInfoWithSellType(getContext(), mwCourse, 2);
        }

    }

    /**
     * Chains the adapter, circle indicator and click listener onto the given banner. Each page
     * loads its image fit-center into the holder's item view.
     */
    public void initBanner(Banner mBanner, List<BannerEntity> bannerListData) {

        mBanner.setAdapter(new BannerImageAdapter<BannerEntity>(bannerListData) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerEntity data, int position, int size) {
                ImageLoader.loadFitCenter(getContext(), data.getImagesUrl(), (ImageView) holder.itemView);
            }
        }).setIndicator(new CircleIndicator(getContext())).setOnBannerListener((data, position) -> {
            BannerEntity bannerEntity = (BannerEntity) data;
            // Clicks with a null entry are ignored rather than passed to skipWithBanner.
            if (bannerEntity != null) {
                IntentInsideUtils.skipWithBanner(getContext(), bannerEntity);
            }
        });

    }

    /**
     * Replaces the banner row. It removes every type 1 row, then inserts one new row at the index
     * of the last type 20 title, which puts it before that title. With no title 20 it goes at
     * index 0. A null or empty list just removes the banner.
     */
    public void updateBannerDatas(List<BannerEntity> listBanner) {
        List<HomeItemEntity> data = getData();
        Iterator<HomeItemEntity> iterator = data.iterator();

        while (iterator.hasNext()) {
            HomeItemEntity entity = iterator.next();
            if (entity.getItemType() == 1) {
                iterator.remove();
            }
        }

        if (listBanner != null && listBanner.size() > 0) {
            int index = 0;
            // The loop keeps going after a match, so with several type 20 rows the last one wins.
            for (int i = 0; i < data.size(); i++) {
                HomeItemEntity item = data.get(i);
                int itemType = item.getItemType();
                if (itemType == 20) {
                    index = i;
                }
            }

            List<HomeItemEntity> homeBannerItemEntities = new ArrayList<>();
            homeBannerItemEntities.add(new HomeItemEntity(1, listBanner));
            data.addAll(index, homeBannerItemEntities);
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces type 4 rows with one row placed just after the last type 23 title. If none exists,
     * index stays 0 and the row lands at position 1, after whatever row is first. A null tab only
     * removes.
     */
    public void updateRecommendNewDatas(MWTab tabBean) {
        List<HomeItemEntity> data = getData();
        Iterator<HomeItemEntity> iterator = data.iterator();

        while (iterator.hasNext()) {
            HomeItemEntity entity = iterator.next();
            if (entity.getItemType() == 4) {
                iterator.remove();
            }
        }

        if (tabBean != null) {
            int index = 0;
            for (int i = 0; i < data.size(); i++) {
                HomeItemEntity item = data.get(i);
                int itemType = item.getItemType();
                // As in the other update methods, a later match overwrites the index, so the last
                // anchor of this type is used.
                if (itemType == 23) {
                    index = i;
                }
            }

            List<HomeItemEntity> homeLiveEntities = new ArrayList<>();
            homeLiveEntities.add(new HomeItemEntity(4, tabBean));
            data.addAll(index + 1, homeLiveEntities);
        }

        notifyDataSetChanged();
    }

    /**
     * Same pattern as updateRecommendNewDatas, for type 3 rows anchored after the last type 22
     * title.
     */
    public void updateRecommendDatas(MWTab tabBean) {
        List<HomeItemEntity> data = getData();
        Iterator<HomeItemEntity> iterator = data.iterator();

        while (iterator.hasNext()) {
            HomeItemEntity entity = iterator.next();
            if (entity.getItemType() == 3) {
                iterator.remove();
            }
        }

        if (tabBean != null) {
            int index = 0;
            for (int i = 0; i < data.size(); i++) {
                HomeItemEntity item = data.get(i);
                int itemType = item.getItemType();
                if (itemType == 22) {
                    index = i;
                }
            }

            List<HomeItemEntity> homeLiveEntities = new ArrayList<>();
            homeLiveEntities.add(new HomeItemEntity(3, tabBean));
            data.addAll(index + 1, homeLiveEntities);
        }

        notifyDataSetChanged();
    }

    /**
     * Same pattern for the live row, type 2, anchored after the last type 21 title.
     */
    public void updateLiveDatas(MWTab tabBean) {
        List<HomeItemEntity> data = getData();
        Iterator<HomeItemEntity> iterator = data.iterator();

        while (iterator.hasNext()) {
            HomeItemEntity entity = iterator.next();
            if (entity.getItemType() == 2) {
                iterator.remove();
            }
        }

        if (tabBean != null) {
            int index = 0;
            for (int i = 0; i < data.size(); i++) {
                HomeItemEntity item = data.get(i);
                int itemType = item.getItemType();
                if (itemType == 21) {
                    index = i;
                }
            }

            List<HomeItemEntity> homeLiveEntities = new ArrayList<>();
            homeLiveEntities.add(new HomeItemEntity(2, tabBean));
            data.addAll(index + 1, homeLiveEntities);
        }

        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tab label section. It removes every label (5) and every classify grid (6),
     * since grids belong to labels, then inserts the filtered labels after the last type 24 title,
     * keeping their order.
     */
    public void updateTabLabelDatas(List<MWTab> list) {
        List<HomeItemEntity> data = getData();

        Iterator<HomeItemEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity entity = iterator.next();
            if (entity.getItemType() == 5 || entity.getItemType() == 6) {
                iterator.remove();
            }
        }

        if (null != list && list.size() > 0) {
            int title_click_index = 0;
            for (int i = 0; i < data.size(); i++) {
                HomeItemEntity item = data.get(i);
                int itemType = item.getItemType();
                if (itemType == 24) {
                    title_click_index = i;
                }
            }
            List<HomeItemEntity> tabs = new ArrayList<>();
            for(MWTab tab: list){
                // Tabs with id 0 and tabs whose position is 1 or 2 are skipped. With ids 0, 7 at
                // position 1, and 8 at position 3, only tab 8 gets a label. If every tab is
                // filtered out, addAll inserts nothing.
                if(tab.getId() != 0){
                    if(tab.getPosition()== 1 || tab.getPosition()== 2){

                    } else {
                        tabs.add(new HomeItemEntity(5, tab));
                    }
                }
            }

            // The labels go after the last type 24 title. With no such title, title_click_index
            // stays 0 and they start at position 1.
            data.addAll(title_click_index + 1, tabs);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows or refreshes the grid for one tab. Only grids with the same id are removed, so grids
     * for other tabs stay in place. A null tab removes nothing and only refreshes.
     */
    public void updateTabDatas(MWTab tab) {
        List<HomeItemEntity> data = getData();

        Iterator<HomeItemEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity entity = iterator.next();
            if (entity.getItemType() == 6) {
                MWTab realBean = (MWTab) entity.getData();
                if(null != tab && tab.getId() == realBean.getId()){
                    iterator.remove();
                }
            }
        }

        if (null != tab) {
            int index = 0;
            for (int i = 0; i < data.size(); i++) {
                HomeItemEntity item = data.get(i);
                int itemType = item.getItemType();
                // Finds the label row with a matching id. If none matches, index stays 0 and the
                // grid is inserted at position 1.
                if (itemType == 5) {
                    MWTab realBean = (MWTab) data.get(i).getData();
                    if(tab.getId() == realBean.getId()){
                        index = i;
                    }
                }
            }

            data.add(index + 1, new HomeItemEntity(6, tab));
        }
        notifyDataSetChanged();
    }

    /*裁剪横向默认、子view宽度默认*/
    private void initRecyclerViewSpaceH(Context parent, RecyclerView targetRV, RecyclerView.Adapter adapter, int spaceWidth) {
        // The layout manager, animator and spacing decoration are created only when the view has
        // no manager yet. This keeps repeated binds of a recycled view from adding decorations
        // again.
        if (null == targetRV.getLayoutManager()) {
            LinearLayoutManager manager = new LinearLayoutManager(parent);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            targetRV.setLayoutManager(manager);
            targetRV.setItemAnimator(new DefaultItemAnimator());
            targetRV.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder().setSpaceSize(spaceWidth).setOrientation(0).build());
        }
        // The adapter is replaced on every call, so the row always shows the list passed in this
        // time.
        targetRV.setAdapter(adapter);
    }

    /*裁剪横向默认、子view宽度默认*/
    private void initRecyclerViewSpaceHNoFirst(Context parent, RecyclerView targetRV, RecyclerView.Adapter adapter, int spaceWidth) {

        // Works like initRecyclerViewSpaceH but uses the LinearLayoutSpaceItemDecoration builder
        // instead of the underscore variant.
        if (null == targetRV.getLayoutManager()) {
            LinearLayoutManager manager = new LinearLayoutManager(parent);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            targetRV.setLayoutManager(manager);
            targetRV.setItemAnimator(new DefaultItemAnimator());
            targetRV.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder().setSpaceSize(spaceWidth).setOrientation(0).build());
        }
        targetRV.setAdapter(adapter);
    }

    /*加Item等间距*/
    public static void initRecyclerViewEqualGridSpace(Context parent, RecyclerView targetRV, RecyclerView.Adapter adapter, int spanCount, int spaceWidth) {
        // The grid manager is always recreated, so the span count passed in applies even on a
        // recycled view. The decoration is added only when the view has none, which stops spacing
        // from piling up across rebinds.
        targetRV.setLayoutManager(null);
        targetRV.setLayoutManager(new GridLayoutManager(parent, spanCount, LinearLayoutManager.VERTICAL, false));
        targetRV.setItemAnimator(new DefaultItemAnimator());
        if (targetRV.getItemDecorationCount() == 0) {
            targetRV.addItemDecoration(new GridLayoutSpaceEqualItemDecorationNew.Builder().setSpaceSize(spaceWidth).build());
        }
        targetRV.setAdapter(adapter);
    }

}
