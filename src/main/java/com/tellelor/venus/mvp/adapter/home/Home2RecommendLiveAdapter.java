/*
 * Binds MWCourse items to a live-course row: each bind widens the content block to a width fixed
 * in the constructor, sets the name, loads the cover and maps the live-state code to a label.
 */
package com.tellelor.venus.mvp.adapter.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class Home2RecommendLiveAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    /**
     * Screen width less 60dp; a 1080px screen where dp2px(60) gives 180 yields 900.
     */
    private int mCvWidth;

    public Home2RecommendLiveAdapter(List<MWCourse> data) {
        super(R.layout.item_home2_recommend_live_child, data);
        //屏幕宽度只在创建时取一次
        mCvWidth = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(60));
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        RelativeLayout rlRoot = helper.getView(R.id.rl_content);
        ImageView ivThumb = helper.getView(R.id.iv_video);
        helper.setText(com.xh.venus.R.id.tv_name, item.getName());

        // rl_content must sit directly in a RelativeLayout or the cast throws ClassCastException;
        // only the width is set, so the height stays whatever the layout gives.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
        rlp.width = mCvWidth;
        rlRoot.setLayoutParams(rlp);


        // The cover URL comes from getInfoLogo, and ImageLoader receives the adapter's context
        // from getContext.
        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivThumb);

        //直播状态
        int livePlayStau = item.getLivePlayStau();
        // States 1 to 3 set a label in tv_state. Any other value clears the text on the reused
        // view.
        switch (livePlayStau) {
            case 1:
                helper.setText(R.id.tv_state, "即将直播");
                break;
            case 2:
                helper.setText(R.id.tv_state, "正在直播");
                break;
            case 3:
                helper.setText(R.id.tv_state, "直播回看");
                break;
            default:
                helper.setText(R.id.tv_state, "");
                break;
        }

    }

}
