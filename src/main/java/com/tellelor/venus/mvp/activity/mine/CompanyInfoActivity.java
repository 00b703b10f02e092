/*
 * Shows the about screen: the toolbar title, the app version, a policy line whose three titles
 * each open a web page, and buttons that check for upgrades and share the app. initViews builds a
 * UShareModel configured with UShare(3) and fills in the texts. The click handler,
 * onActivityResult and onDestroy all use that same model, so it must exist before any of them
 * runs. The policy line is built with a span builder, and every link span in it draws in the main
 * colour without an underline.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.xh.basic.Config;
import com.xh.basic_utils.AppInfoUtils;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.Utils;
import com.xh.ushare.UShare;
import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.mvp.activity.common.WebActivity;
import com.zrq.spanbuilder.Spans;

public class CompanyInfoActivity extends XHBaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @BindView(R.id.tv_policy)
    TextView mTvPolicy;

    private UShareModel mUShareModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("关于我们");
        mUShareModel = new UShareModel(this);
        mUShareModel.initShare(new UShare(3));
        mTvVersion.setText("V " + AppInfoUtils.getVersionName());

        //用户注册协议
        //《隐私政策》
        //《儿童隐私保护规则》
        mTvPolicy.setText(Spans.builder()
                .text("《用户协议》").click(mTvPolicy,new ClickableSpan(){

                    @Override
                    public void onClick(View widget) {
                        // Each link opens WebActivity with its own Config page address and page
                        // title. The three spans differ only in these two arguments and in the
                        // text shown.
                        WebActivity.launch(getActivity(), Config.WEB_APP_USER_AGREEMENT, "用户注册协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Replaces the default link look with the main colour and no underline.
                        // The other two spans repeat this same style.
                        ds.setColor(ResUtils.getColor(Utils.getAppContext(), R.color.main));
                        ds.setUnderlineText(false);
                    }
                })
                .text("、")
                .text("《隐私政策》").click(mTvPolicy,new ClickableSpan(){

                    @Override
                    public void onClick(View widget) {
                        WebActivity.launch(getActivity(), Config.WEB_APP_PRIVACY_POLICY, "隐私政策");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResUtils.getColor(Utils.getAppContext(), R.color.main));
                        ds.setUnderlineText(false);
                    }
                })
                .text("和")
                .text("《儿童隐私保护规则》").click(mTvPolicy,new ClickableSpan(){

                    @Override
                    public void onClick(View widget) {
                        WebActivity.launch(getActivity(), Config.WEB_APP_CHILDREN_PROTECT, "儿童隐私保护规则");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResUtils.getColor(Utils.getAppContext(), R.color.main));
                        ds.setUnderlineText(false);
                    }
                })
                .build()
        );
    }

    /**
     * Dispatches on the id of the clicked view. CompanyInfoActivity_ViewBinding attaches this
     * method only to the update and share buttons.
     */
    @OnClick({R.id.sbtn_update, R.id.sbtn_share})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.sbtn_update:
                //检查更新
                Beta.checkUpgrade(true,false);
                break;

            // Uses the model that initViews prepared with UShare(3), so share always opens with
            // that configuration.
            case R.id.sbtn_share:
                //分享
                mUShareModel.openShare();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the share model so that results coming back from share
        // targets reach it. super runs first, so the base activity still sees them too.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is released after the base teardown, and no share call may follow onDestroy.
        mUShareModel.release();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_company_info;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;

    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    private class Clickable extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener mListener;

        private Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getActivity().getResources().getColor(R.color.main));
            ds.setUnderlineText(false);
        }

    }
}
