/*
 * Modal two-button dialog that is shown without any flag check. Agreeing stores the same privacy
 * flag that PrivacyPolicyDialog.showIfFirst checks, so that dialog is skipped afterwards, and then
 * calls onComplete. Refusing only calls onExit.
 */
package com.tellelor.venus.widget.dialog.policy;

import android.content.Context;
import android.view.View;

import com.tellelor.venus.R;
import com.tellelor.venus.utils.GuideSPUtils;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * 拒绝授权弹窗
 */

public class PrivacyPolicyDisagreeAuthDialog extends DialogLayer {

    /**
     * The caller decides when this appears; nothing here checks the stored flag.
     */
    public static void show(Context context, final CompleteCallback callback) {
        new PrivacyPolicyDisagreeAuthDialog(context, callback)
                .show();
    }

    private PrivacyPolicyDisagreeAuthDialog(Context context, final CompleteCallback callback) {
        super(context);
        // Back key and outside taps cannot close it, so the yes and no views are the only exits.
        // Each dismisses the layer and runs its listener.
        contentView(R.layout.dialog_privacy_policy_disagree_auth)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(new OnClickListener() {
                                      @Override
                                      public void onClick(Layer layer, View v) {
                                          // This is the flag PrivacyPolicyDialog.showIfFirst
                                          // reads.
                                          GuideSPUtils.getInstance().setPrivacyPolicyShown();
                                          if (callback != null) {
                                              callback.onComplete();
                                          }
                                      }
                                  }, R.id.dialog_privacy_policy_tv_yes)
                .onClickToDismiss(new OnClickListener() {
                                      @Override
                                      public void onClick(Layer layer, View v) {
                                          // The flag stays unset, so
                                          // PrivacyPolicyDialog.showIfFirst will show its notice
                                          // again.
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

    public interface CompleteCallback {
        void onComplete();

        void onExit();
    }
}
