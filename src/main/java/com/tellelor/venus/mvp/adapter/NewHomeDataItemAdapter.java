/*
 * Binds a mixed home feed of HomeItemEntity rows. Each row carries an integer type that picks its
 * layout: types 20 to 24 are label rows that serve as insertion anchors, 1 is a banner carousel, 5
 * is a tab label row, and 2, 3, 4 and 6 each wrap an MWTab whose courses fill a nested
 * RecyclerView. The owner fills the list and then calls the update methods. Each update method
 * removes old rows of its type, inserts a fresh row next to the matching anchor and refreshes the
 * whole list. Item clicks from every nested course adapter come back to this adapter's
 * onItemClick, which opens the course. The banner view bound last is kept so that startBanner,
 * stopBanner and destroyBanner can drive it.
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
import com.chahinem.pageindicator.PageIndicator;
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
import com.tellelor.venus.mvp.adapter.home.HomeRecommendHAdapter;
import com.tellelor.venus.mvp.adapter.home.HomeRecommendLiveAdapter;
import com.tellelor.venus.mvp.adapter.home.HomeRecommendNewAdapter;
import com.tellelor.venus.mvp.adapter.home.HomeRecommendVAdapter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewHomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomeItemEntity, BaseViewHolder> implements OnItemClickListener {
    /**
     * Banner view from the type-1 row bound most recently. It is null until such a row is bound,
     * so the start, stop and destroy methods check it first.
     */
    private Banner mBanner;

    /**
     * Types 20 to 24 all inflate the same label layout. They differ only in which update method
     * uses them as an insertion anchor: 20 for the banner, 21 live, 22 recommend, 23 new and 24
     * tab labels.
     */
    public NewHomeDataItemAdapter(List<HomeItemEntity> data) {
        super(data);
        addItemType(20, R.layout.item_home_label);
        addItemType(21, R.layout.item_home_label);
        addItemType(22, R.layout.item_home_label);
        addItemType(23, R.layout.item_home_label);
        addItemType(24, R.layout.item_home_label);
        addItemType(1, R.layout.item_home_banner);
        addItemType(2, R.layout.item_home_recommend_live);
        addItemType(3, R.layout.item_home_recommend_bigimg_change);
        addItemType(4, R.layout.item_home_recommend_new);
        addItemType(5, R.layout.item_home_tab_label);
        addItemType(6, R.layout.item_home_classify_bigimg_change);

        // Taps on these views are not handled in this class. They reach the child-click listener
        // that the owner sets on this adapter.
        addChildClickViewIds(R.id.rl_play_more, R.id.rl_module_refresh, R.id.ll_more);
    }

    /**
     * Payload rebind: only type-6 rows are rebuilt, using the same steps as the full bind for that
     * type. Rows of every other type ignore the payload and keep their current views.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItemEntity item, List<?> payloads) {
        if (helper.getItemViewType() == 6) {
            MWTab bean = (MWTab) item.getData();
            List<MWCourse> videos = bean.getCourses();

            helper.setText(R.id.tv_tab_name, bean.getName());
            RecyclerView recyclerVideo = helper.getView(R.id.rv_video);
            List<MWCourse> sublist;
            // Caps the grid at six courses. A tab with ten courses shows subList(0, 6), a view
            // over the first six of the tab's own list. Six or fewer courses, or a null list, are
            // passed through as they are.
            if (videos != null && videos.size() > 6) {
                sublist = videos.subList(0, 6);
            } else {
                sublist = videos;
            }
            HomeRecommendHAdapter recommendVideoHAdapter = new HomeRecommendHAdapter(sublist);
            recommendVideoHAdapter.setOnItemClickListener(this);
            // The grid uses two columns with a spacing of 10. The helper rebuilds the layout
            // manager and sets the new adapter on every call, so each rebind shows the current
            // tab's courses.
            initRecyclerViewEqualGridSpace(recyclerVideo.getContext(), recyclerVideo, recommendVideoHAdapter, 2, 10);
        }
    }

    /**
     * Full bind. getData() is cast to the model stored for the row's type: a list of BannerEntity
     * for type 1 and an MWTab for types 2, 3, 4 and 6. Type 5 and the label types 20 to 24 fall to
     * default, so only their inflated layout is shown.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItemEntity item) {
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 1:
                List<BannerEntity> datas = (List<BannerEntity>) item.getData();
                // Replaces the stored banner, so startBanner and stopBanner act on the banner
                // bound last.
                mBanner = helper.getView(R.id.banner);
                RelativeLayout.LayoutParams mBannerParams = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
                // The banner is the screen width minus 30 dp wide, with a 700:328 ratio. On a
                // 1080-pixel screen where dp2px(30) gives 90, the width is 990 and the height is
                // 990 * 328 / 700 = 463 after integer division.
                mBannerParams.width = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(30));
                mBannerParams.height = mBannerParams.width * 328 / 700;
                mBanner.setLayoutParams(mBannerParams);
                initBanner(mBanner, datas);
                break;
            case 2: {
                MWTab bean = (MWTab) item.getData();
                helper.setText(R.id.tv_tab_name, bean.getName());
                RecyclerView recyclerLive = helper.getView(R.id.rv_live);
                PageIndicator pageIndicator = helper.getView(R.id.pageIndicator);
                // The live adapter gets the tab's full course list, with no cap as in type 6.
                HomeRecommendLiveAdapter recommendLiveAdapter = new HomeRecommendLiveAdapter(bean.getCourses());
                // A fresh LinearSnapHelper is attached on every bind. attachToRecyclerView throws
                // if an OnFlingListener is already set, so the helper left by the previous bind is
                // detached first, which also removes its scroll listener.
                RecyclerView.OnFlingListener oldSnap = recyclerLive.getOnFlingListener();
                if (oldSnap instanceof SnapHelper) {
                    ((SnapHelper) oldSnap).attachToRecyclerView(null);
                }
                recyclerLive.setOnFlingListener(null);
                new LinearSnapHelper().attachToRecyclerView(recyclerLive);
                // The live row scrolls horizontally with a spacing of 15. The page indicator is
                // attached to the list after its layout manager and adapter are set.
                initRecyclerViewSpaceH(recyclerLive.getContext(), recyclerLive, recommendLiveAdapter, 15);
                pageIndicator.attachTo(recyclerLive);
                recommendLiveAdapter.setOnItemClickListener(this);
                break;
            }
            case 4: {
                MWTab bean = (MWTab) item.getData();
                helper.setText(R.id.tv_tab_name, bean.getName());
                RecyclerView recyclerVideo = helper.getView(R.id.rv_video);
                // Nested scrolling is turned off for the inner list, so its scrolls are not
                // dispatched to a nested-scrolling parent.
                recyclerVideo.setNestedScrollingEnabled(false);
                HomeRecommendNewAdapter recommendVideoAdapter = new HomeRecommendNewAdapter(bean.getCourses());
                recommendVideoAdapter.setOnItemClickListener(this);
                // Same horizontal setup as the live row, but with no snapping and no page
                // indicator.
                initRecyclerViewSpaceH(recyclerVideo.getContext(), recyclerVideo, recommendVideoAdapter, 15);
                break;
            }
            case 3: {
                MWTab bean = (MWTab) item.getData();
                helper.setText(R.id.tv_tab_name, bean.getName());
                RecyclerView recyclerVideo = helper.getView(R.id.rv_video);
                ImageView mImageView = helper.getView(R.id.iv_video);
                RelativeLayout.LayoutParams mVideoParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
                // The featured image is the screen width minus 20 dp wide, with a 690:394 ratio.
                // On a 1080-pixel screen where dp2px(20) gives 60, the width is 1020 and the
                // height is 1020 * 394 / 690 = 582 after integer division.
                mVideoParams.width = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(20));
                mVideoParams.height = mVideoParams.width * 394 / 690;
                mImageView.setLayoutParams(mVideoParams);
                // The image is hidden first and only shown again further down. So it stays hidden
                // when the tab has no courses or its first course is null.
                mImageView.setVisibility(View.GONE);
                recyclerVideo.setNestedScrollingEnabled(false);
                List<MWCourse> videos = bean.getCourses();
                if (videos != null && videos.size() > 0) {
                    // The first course becomes the large featured item, and courses two onward go
                    // to a two-column grid. With exactly one course the grid is hidden, and with
                    // none the grid's visibility is left as it was.
                    MWCourse bigVideo = videos.get(0);
                    if (videos.size() > 1) {
                        HomeRecommendVAdapter recommendVideoVAdapter = new HomeRecommendVAdapter(videos.subList(1, videos.size()));
                        recommendVideoVAdapter.setOnItemClickListener(this);
                        initRecyclerViewEqualGridSpace(recyclerVideo.getContext(), recyclerVideo, recommendVideoVAdapter, 2, 10);
                        recyclerVideo.setVisibility(View.VISIBLE);
                    } else {
                        recyclerVideo.setVisibility(View.GONE);
                    }

                    if (bigVideo != null) {
                        mImageView.setVisibility(View.VISIBLE);
                        ImageLoader.loadFitCenter(getContext(), bigVideo.getInfoLogo(), mImageView);
                        helper.setText(R.id.tv_title, bigVideo.getName());
                        helper.setText(R.id.tv_des, bigVideo.getTitle());
                        BigDecimal price = bigVideo.getCurrentprice();
                        // A price that passes the greater-than-zero check is shown with a ¥ prefix
                        // in BigDecimal's string form, for example ¥99.00. A null price, or one
                        // that fails the check, shows the free label.
                        if (price != null && BigDecimalHelper.greaterThanToZeroBigDecimal(price)) {
                            helper.setText(R.id.tv_price, "¥" + price);
                        } else {
                            helper.setText(R.id.tv_price, "免费");
                        }
                        // Tapping the featured image opens it the same way onItemClick opens a
                        // grid item: collegeId is set to 0 on the course model and sell type 2 is
                        // passed.
                        mImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bigVideo.setCollegeId(0);
                                IntentInsideUtils.skipInfoWithSellType(getContext(), bigVideo, 2);
                            }
                        });
                    }
                }
                break;
            }
            case 6: {
                // Matches the payload overload step for step, so a full bind and a payload rebind
                // give the same capped grid.
                MWTab bean = (MWTab) item.getData();
                List<MWCourse> videos = bean.getCourses();
                helper.setText(R.id.tv_tab_name, bean.getName());
                RecyclerView recyclerVideo = helper.getView(R.id.rv_video);
                List<MWCourse> sublist;
                if (videos != null && videos.size() > 6) {
                    sublist = videos.subList(0, 6);
                } else {
                    sublist = videos;
                }
                HomeRecommendHAdapter recommendVideoHAdapter = new HomeRecommendHAdapter(sublist);
                recommendVideoHAdapter.setOnItemClickListener(this);
                initRecyclerViewEqualGridSpace(recyclerVideo.getContext(), recyclerVideo, recommendVideoHAdapter, 2, 10);
                break;
            }
            default:
                break;
        }
    }

    /**
     * All three banner controls pass straight through to the stored banner and do nothing before a
     * banner row has been bound.
     */
    public void startBanner() {
        if (mBanner != null) {
            mBanner.start();
        }
    }

    public void stopBanner() {
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    public void destroyBanner() {
        if (mBanner != null) {
            mBanner.destroy();
        }
    }

    /**
     * Shared click handler for the four nested course adapter classes created in this class, since
     * each gets this adapter as its listener. Clicks from any other adapter are ignored. The
     * clicked item is cast to MWCourse and its collegeId is set to 0 on the model itself. The
     * course is then opened with sell type 2.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof HomeRecommendVAdapter
                || adapter instanceof HomeRecommendHAdapter
                || adapter instanceof HomeRecommendNewAdapter
                || adapter instanceof HomeRecommendLiveAdapter
        ) {
            MWCourse course = (MWCourse) adapter.getItem(position);
            course.setCollegeId(0);
            IntentInsideUtils.skipInfoWithSellType(getContext(), course, 2);
        }
    }

    // 初始化banner
    public void initBanner(Banner mBanner, List<BannerEntity> datas) {
        // Each page loads its entity's image into the holder's item view, which is cast to
        // ImageView. A tap casts the page object back to BannerEntity and hands it to
        // skipWithBanner, and a null entity is ignored.
        mBanner.setAdapter(new BannerImageAdapter<BannerEntity>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerEntity bannerEntity, int position, int size) {
                ImageLoader.loadFitCenter(getContext(), bannerEntity.getImagesUrl(), (ImageView) holder.itemView);
            }

        })
                .setIndicator(new CircleIndicator(getContext()))
                .setOnBannerListener((object, position) -> {
                    BannerEntity banner = (BannerEntity) object;
                    if (banner != null) {
                        IntentInsideUtils.skipWithBanner(getContext(), banner);
                    }
                });
    }

    public void updateBannerDatas(List<BannerEntity> mBanners) {
        // getData() returns the adapter's backing list, and it is edited in place. The iterator
        // allows rows to be removed while walking the list. All banner rows are dropped first, so
        // repeat calls never leave two. A null or empty list only removes the banner.
        List<HomeItemEntity> datas = getData();
        Iterator<HomeItemEntity> iterator = datas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            if (item.getItemType() == 1) {
                iterator.remove();
            }
        }
        if (mBanners != null && mBanners.size() > 0) {
            // The loop does not break, so the last type-20 row wins. Unlike the other update
            // methods, the banner goes at that index, before the label: [20, 21, 2] becomes [1,
            // 20, 21, 2]. With no type-20 row it goes to index 0.
            int targetPosition = 0;
            for (int i = 0; i < datas.size(); i++) {
                HomeItemEntity item = datas.get(i);
                if (item.getItemType() == 20) {
                    targetPosition = i;
                }
            }
            List<HomeItemEntity> banners = new ArrayList<>();
            HomeItemEntity bannerHome = new HomeItemEntity(1, mBanners);
            banners.add(bannerHome);
            datas.addAll(targetPosition, banners);
        }
        // The whole list is refreshed because rows were removed and inserted at arbitrary
        // positions.
        notifyDataSetChanged();
    }

    public void updateRecommendNewDatas(MWTab bean) {
        // Drops every type-4 row. A null tab leaves it removed and adds nothing back.
        List<HomeItemEntity> datas = getData();
        Iterator<HomeItemEntity> iterator = datas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            if (item.getItemType() == 4) {
                iterator.remove();
            }
        }
        if (bean != null) {
            // The new row goes right after the last type-23 label: [23, 24] becomes [23, 4, 24].
            // With no type-23 row, targetPosition stays 0 and the row lands at index 1.
            int targetPosition = 0;
            for (int i = 0; i < datas.size(); i++) {
                HomeItemEntity item = datas.get(i);
                if (item.getItemType() == 23) {
                    targetPosition = i;
                }
            }
            List<HomeItemEntity> homeItems = new ArrayList<>();
            HomeItemEntity homeCommands = new HomeItemEntity(4, bean);
            homeItems.add(homeCommands);
            datas.addAll(targetPosition + 1, homeItems);
        }
        notifyDataSetChanged();
    }

    public void updateRecommendDatas(MWTab bean) {
        // Same remove-then-insert pattern for the type-3 row, placed right after the last type-22
        // label. With no such label it goes to index 1.
        List<HomeItemEntity> datas = getData();
        Iterator<HomeItemEntity> iterator = datas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            if (item.getItemType() == 3) {
                iterator.remove();
            }
        }

        if (null != bean) {
            int targetPosition = 0;
            for (int i = 0; i < datas.size(); i++) {
                HomeItemEntity item = datas.get(i);
                if (item.getItemType() == 22) {
                    targetPosition = i;
                }
            }

            List<HomeItemEntity> homeItems = new ArrayList<>();
            HomeItemEntity homeVideos = new HomeItemEntity(3, bean);
            homeItems.add(homeVideos);
            datas.addAll(targetPosition + 1, homeItems);
        }
        notifyDataSetChanged();
    }

    public void updateLiveDatas(MWTab bean) {
        // Same remove-then-insert pattern for the type-2 live row, placed right after the last
        // type-21 label. With no such label it goes to index 1.
        List<HomeItemEntity> datas = getData();
        Iterator<HomeItemEntity> iterator = datas.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            if (item.getItemType() == 2) {
                iterator.remove();
            }
        }

        if (null != bean) {
            int targetPosition = 0;
            for (int i = 0; i < datas.size(); i++) {
                HomeItemEntity item = datas.get(i);
                if (item.getItemType() == 21) {
                    targetPosition = i;
                }
            }

            List<HomeItemEntity> homeItems = new ArrayList<>();
            HomeItemEntity homeVideos = new HomeItemEntity(2, bean);
            homeItems.add(homeVideos);
            datas.addAll(targetPosition + 1, homeItems);
        }
        notifyDataSetChanged();
    }

    public void updateTabLabelDatas(List<MWTab> datas) {
        // Both tab label rows (type 5) and tab content rows (type 6) are removed. Content rows are
        // not rebuilt here; updateTabDatas adds them back one tab at a time.
        List<HomeItemEntity> existData = getData();
        Iterator<HomeItemEntity> iterator = existData.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            if (item.getItemType() == 5 || item.getItemType() == 6) {
                iterator.remove();
            }
        }

        if (datas != null && datas.size() > 0) {
            int targetPosition = 0;
            for (int i = 0; i < existData.size(); i++) {
                HomeItemEntity item = existData.get(i);
                if (item.getItemType() == 24) {
                    targetPosition = i;
                }
            }
            List<HomeItemEntity> videos = new ArrayList<>();
            // One type-5 row is made per tab, skipping tabs with id 0 and tabs whose position is 1
            // or 2. For example, tabs with ids 3, 0 and 7 and positions 3, 3 and 1 produce a
            // single row, for id 3. The rows keep their input order after the last type-24 label.
            for (MWTab bean : datas) {
                if (bean.getId() != 0) {
                    if (bean.getPosition() == 1 || bean.getPosition() == 2) {
                        continue;
                    }
                    HomeItemEntity homeVideos = new HomeItemEntity(5, bean);
                    videos.add(homeVideos);
                }
            }
            existData.addAll(targetPosition + 1, videos);
        }
        notifyDataSetChanged();
    }

    public void updateTabDatas(MWTab bean) {
        // Removes only the type-6 row whose tab id matches the given tab, so other tabs' content
        // rows stay. A null tab removes nothing.
        List<HomeItemEntity> existData = getData();
        Iterator<HomeItemEntity> iterator = existData.iterator();
        while (iterator.hasNext()) {
            HomeItemEntity item = iterator.next();
            if (item.getItemType() == 6) {
                MWTab existBean = (MWTab) item.getData();
                if (bean != null && bean.getId() == existBean.getId()) {
                    iterator.remove();
                }
            }
        }
        if (bean != null) {
            int targetPosition = 0;
            // The content row goes right after the type-5 label with the same id, using the last
            // one if there are several. With no matching label, targetPosition stays 0 and the row
            // lands at index 1.
            for (int i = 0; i < existData.size(); i++) {
                HomeItemEntity item = existData.get(i);
                if (item.getItemType() == 5) {
                    MWTab existBean = (MWTab) existData.get(i).getData();
                    if (bean.getId() == existBean.getId()) {
                        targetPosition = i;
                    }
                }
            }
            existData.add(targetPosition + 1, new HomeItemEntity(6, bean));
        }
        notifyDataSetChanged();
    }

    // 初始化 RecyclerView横向布局
    private void initRecyclerViewSpaceH(Context context, RecyclerView mRecyclerView, RecyclerView.Adapter mAdapter, int divides) {
        // The layout manager and spacing decoration are set only when no layout manager exists
        // yet. A rebound row therefore gets no second decoration, while its adapter is replaced on
        // every call.
        if (mRecyclerView.getLayoutManager() == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder()
                    .setSpaceSize(divides)
                    .setOrientation(RecyclerView.HORIZONTAL)
                    .build());
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    // 初始化 RecyclerView横向布局
    private void initRecyclerViewSpaceHNoFirst(Context context, RecyclerView mRecyclerView, RecyclerView.Adapter mAdapter, int divides) {
        // Same one-time setup as initRecyclerViewSpaceH, but spacing comes from
        // LinearLayoutSpaceItemDecoration rather than LinearLayoutSpaceItemDecoration_.
        if (mRecyclerView.getLayoutManager() == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder()
                    .setSpaceSize(divides)
                    .setOrientation(RecyclerView.HORIZONTAL)
                    .build());
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化 RecyclerView网格布局
     *
     * @param context      {@link Context}
     * @param mRecyclerView {@link RecyclerView}
     * @param mAdapter      {@link RecyclerView.Adapter}
     * @param mSpanCount    item每一行的数量 {@link GridLayoutManager}
     * @param mDivides      item边界间隔 {@link GridLayoutSpaceEqualItemDecorationNew}
     */
    public static void initRecyclerViewEqualGridSpace(Context context, RecyclerView mRecyclerView,
                                                      RecyclerView.Adapter mAdapter, int mSpanCount, int mDivides) {
        // The layout manager is cleared and rebuilt as a vertical grid on every call, so the span
        // count always matches the latest argument. The spacing decoration is added only when the
        // view has none, so repeated binds do not stack spacing.
        mRecyclerView.setLayoutManager(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, mSpanCount,
                GridLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridLayoutSpaceEqualItemDecorationNew.Builder()
                    .setSpaceSize(mDivides)
                    .build());
        }
        mRecyclerView.setAdapter(mAdapter);
    }
}
