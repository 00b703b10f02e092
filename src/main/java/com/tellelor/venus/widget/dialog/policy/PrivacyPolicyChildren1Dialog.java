/*
 * First-run gate for the children's privacy notice. showIfFirst reads a persisted flag and either
 * reports completion at once or shows a dialog that blocks until the user answers. Agreeing stores
 * the flag and calls onComplete. Refusing calls onExit without storing it, so the next showIfFirst
 * call shows the dialog again.
 */
package com.tellelor.venus.widget.dialog.policy;

import android.content.Context;
import android.view.View;

import com.tellelor.venus.R;
import com.tellelor.venus.utils.GuideSPUtils;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * 儿童隐私一弹窗
 * 关于隐私协议的弹窗
 */

public class PrivacyPolicyChildren1Dialog extends DialogLayer {

    /**
     * When the flag is already set, no dialog is created and onComplete runs right away. A null
     * callback is allowed in both branches.
     */
    public static void showIfFirst(Context context, final CompleteCallback callback) {
        if (GuideSPUtils.getInstance().isChilrenPolicyShown()) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            new PrivacyPolicyChildren1Dialog(context, callback)
                    .show();
        }
    }

    private PrivacyPolicyChildren1Dialog(Context context, final CompleteCallback callback) {
        super(context);
        // Back key and outside taps are disabled, so the yes and no views are the only way out.
        // Each one dismisses the layer as well as running its listener.
        contentView(R.layout.dialog_privacy_policy_children1)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(new OnClickListener() {
                                      @Override
                                      public void onClick(Layer layer, View v) {
                                          // Writing the flag is what makes later showIfFirst calls
                                          // skip the dialog.
                                          GuideSPUtils.getInstance().setChilrenPolicyShown();
                                          if (callback != null) {
                                              callback.onComplete();
                                          }
                                      }
                                  }, R.id.dialog_privacy_policy_tv_yes)
                .onClickToDismiss(new OnClickListener() {
                                      @Override
                                      public void onClick(Layer layer, View v) {
                                          if (callback != null) {
                                              callback.onExit();
                                          }
                                      }
                                  }, R.id.dialog_privacy_policy_tv_no);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    /**
     * onComplete means agreed now or earlier; onExit means refused.
     */
    public interface CompleteCallback {
        void onComplete();

        void onExit();
    }
}
