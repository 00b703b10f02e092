/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, resolves the transparent color, and gives eight views a
 * debouncing click listener that forwards to MineFragment.onClick. It keeps its own references to
 * those eight clickable views so unbind can remove their listeners. unbind nulls the fragment's
 * view fields and may run once; a second call throws IllegalStateException.
 */
package com.tellelor.venus.mvp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.ObservableScrollView;
import com.tellelor.venus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes it the marker for bindings already cleared.
     */
    private MineFragment target;

    /**
     * References kept only so unbind can remove the click listeners; they are not written into the
     * fragment.
     */
    private View llTopView;
    private View llUserView;
    private View ivSearchView;
    private View ivSettingView;
    private View llOrderView;
    private View llUserCenterView;
    private View llUserFavView;
    private View rlStudyView;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source; the quoted text names the
        // field for that error message.
        target.mStatusView1 = Utils.findRequiredView(source, R.id.view_status_bar1, "field 'mStatusView1'");
        target.mStatusView2 = Utils.findRequiredView(source, R.id.view_status_bar2, "field 'mStatusView2'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.osv, "field 'mScrollView'", ObservableScrollView.class);
        // ll_top is both a field and a click source; castView also checks that the view is a
        // LinearLayout.
        View llTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop' and method 'onClick'");
        target.mLlTop = Utils.castView(llTop, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        this.llTopView = llTop;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // released on the next frame, so double taps open one screen.
        llTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View llUser = Utils.findRequiredView(source, R.id.ll_user, "field 'mLlUser' and method 'onClick'");
        target.mLlUser = Utils.castView(llUser, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
        this.llUserView = llUser;
        llUser.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mLlStudy = Utils.findRequiredViewAsType(source, R.id.ll_study, "field 'mLlStudy'", LinearLayout.class);
        target.mRvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'mRvStudy'", RecyclerView.class);
        target.mRvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMine'", RecyclerView.class);
        // This and the following views have no field in the fragment, only a click listener, so
        // the binding holds their only reference.
        View ivSearch = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        this.ivSearchView = ivSearch;
        ivSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View ivSetting = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        this.ivSettingView = ivSetting;
        ivSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View llOrder = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
        this.llOrderView = llOrder;
        llOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View llUserCenter = Utils.findRequiredView(source, R.id.ll_user_center, "method 'onClick'");
        this.llUserCenterView = llUserCenter;
        llUserCenter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View llUserFav = Utils.findRequiredView(source, R.id.ll_user_fav, "method 'onClick'");
        this.llUserFavView = llUserFav;
        llUserFav.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View rlStudy = Utils.findRequiredView(source, R.id.rl_study, "method 'onClick'");
        this.rlStudyView = rlStudy;
        rlStudy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Resolved once from the layout's context at bind time and stored as a plain int.
        target.transparenc = ContextCompat.getColor(source.getContext(), R.color.transparent);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Reading target first and clearing it right away makes a second unbind fail fast instead
        // of touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which is why onRequestResult checks
        // mLlStudy and the adapter before using them.
        target.mStatusView1 = null;
        target.mStatusView2 = null;
        target.mScrollView = null;
        target.mLlTop = null;
        target.mLlUser = null;
        target.mIvHead = null;
        target.mTvUserName = null;
        target.mTvDes = null;
        target.mLlStudy = null;
        target.mRvStudy = null;
        target.mRvMine = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the fragment.
        llTopView.setOnClickListener(null);
        llTopView = null;
        llUserView.setOnClickListener(null);
        llUserView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        llOrderView.setOnClickListener(null);
        llOrderView = null;
        llUserCenterView.setOnClickListener(null);
        llUserCenterView = null;
        llUserFavView.setOnClickListener(null);
        llUserFavView = null;
        rlStudyView.setOnClickListener(null);
        rlStudyView = null;
    }
}
