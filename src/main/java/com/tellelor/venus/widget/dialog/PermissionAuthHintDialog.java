/*
 * Shows a modal hint dialog with a caller-supplied message that neither the back key nor an
 * outside tap can close, so it ends only through its yes or no button. Each button dismisses the
 * layer and, when a callback was given, calls onComplete for yes or onExit for no.
 */
package com.tellelor.venus.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tellelor.venus.R;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class PermissionAuthHintDialog extends DialogLayer {
    /**
     * The constructor is private, so this is the way to build the dialog and show it in one step.
     */
    public static void show(Context context, String hintMsg, CompleteCallback callback) {
        new PermissionAuthHintDialog(context, hintMsg, callback).show();
    }

    private PermissionAuthHintDialog(Context context, String hintMsg, CompleteCallback callback) {
        super(context);
        // Configures the layer inside the constructor so it is complete before show() runs.
        contentView(R.layout.dialog_permission_auth_hint)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .bindData(new DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvHint = layer.getView(com.xh.venus.R.id.tv_hint);
                        tvHint.setText(hintMsg);
                    }
                })
                .onClickToDismiss(new OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // The layer is dismissed whether or not a callback exists; a null callback
                        // just skips the notification.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }, new int[]{R.id.dialog_tv_yes})
                .onClickToDismiss(new OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        if (callback != null) {
                            callback.onExit();
                        }
                    }
                }, new int[]{R.id.dialog_tv_no});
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
