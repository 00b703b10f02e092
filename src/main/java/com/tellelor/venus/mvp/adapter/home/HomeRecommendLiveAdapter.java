/*
 * Binds MWCourse items to a live-course card: the card width is fixed in the constructor, and each
 * bind sets the name, shows a start time only for live courses that have one, sets the card height
 * to one third of its width, loads the cover and maps the live-state code to a label.
 */
package com.tellelor.venus.mvp.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class HomeRecommendLiveAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    //推荐直播、回看图片
    private int mCvWidth;

    /**
     * Fixes mCvWidth as the screen width less 60dp, e.g. 1080 - 180 = 900 when dp2px(60) gives
     * 180.
     */
    public HomeRecommendLiveAdapter(List<MWCourse> data) {
        super(R.layout.item_home_recommend_live_child, data);
        //屏幕宽度只在创建时取一次
        mCvWidth = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(60));
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        CardView cvRoot = helper.getView(R.id.cv);
        ImageView ivThumb = helper.getView(R.id.iv_video);
        helper.setText(com.xh.venus.R.id.tv_name, item.getName());

        // getSellType must not be null here, as equals is called on it; non-LIVE courses, and LIVE
        // ones with an empty or null start time, hide tv_time, so a recycled row never keeps an
        // old time.
        if(item.getSellType().equals("LIVE")){
            if (!TextUtils.isEmpty(item.getLiveBeginTime())){
                helper.setGone(R.id.tv_time, false);
                helper.setText(R.id.tv_time,item.getLiveBeginTime());
            }else {
                helper.setGone(R.id.tv_time,true);
            }
        }else {
            helper.setGone(R.id.tv_time,true);
        }

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) cvRoot.getLayoutParams();
        rlp.width = mCvWidth;
        // 23/69 is one third: 900 * 23 / 69 = 300.
        rlp.height = mCvWidth * 23 / 69;
        cvRoot.setLayoutParams(rlp);

        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivThumb);

        //直播状态
        int livePlayStau = item.getLivePlayStau();
        // States other than 1 to 3 clear tv_state, since the row view may be reused.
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
