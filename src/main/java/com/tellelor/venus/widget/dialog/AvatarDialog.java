/*
 * Shows a dimmed, bottom-anchored AnyLayer dialog that offers two ways to pick an avatar image.
 * Callers chain with(context), an optional listener(...) and show(). Each of the two choice items
 * dismisses the dialog and forwards the tap to the listener, while the cancel item only dismisses.
 */
package com.tellelor.venus.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tellelor.venus.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DragLayout;
import per.goweii.anylayer.Layer;

public class AvatarDialog {
    private final Context context;
    /**
     * Stays null unless listener(...) is called. In that case the click handler skips the
     * callback, and taps only close the dialog.
     */
    private onAvatarSelectedListener listener = null;

    private AvatarDialog(Context context) {
        this.context = context;
    }

    public static AvatarDialog with(Context context) {
        return new AvatarDialog(context);
    }

    public AvatarDialog listener(final onAvatarSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call builds and shows a new layer. The user can close it by dragging it down, tapping
     * outside or pressing the back key.
     */
    public void show() {
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_user_avatar)
                .gravity(Gravity.BOTTOM)
                .backgroundDimDefault()
                .dragDismiss(DragLayout.DragStyle.Bottom)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvTakePhoto = layer.getView(R.id.tv_take_photo);
                        TextView tvGetPhoto = layer.getView(R.id.tv_get_photo);
                        TextView tvCancel = layer.getView(R.id.tv_cancel);

                    }
                })
                .onClickToDismiss(new Layer.OnClickListener() {
                    // Registered only for the two choice ids, so the switch needs no tv_cancel
                    // branch. The dismiss itself comes from onClickToDismiss, not from this code.
                    @Override
                    public void onClick(Layer layer, View v) {
                        if (listener != null) {
                            switch (v.getId()) {
                                case R.id.tv_take_photo:
                                    listener.onTakePhoto();
                                    break;
                                case R.id.tv_get_photo:
                                    listener.onGetPhoto();
                                    break;
                            }
                        }
                    }
                }, R.id.tv_take_photo, R.id.tv_get_photo)
                .onClickToDismiss(R.id.tv_cancel)
                .show();
    }

    /**
     * One method is called per dismissing tap: onTakePhoto for tv_take_photo and onGetPhoto for
     * tv_get_photo.
     */
    public interface onAvatarSelectedListener {
        void onTakePhoto();

        void onGetPhoto();
    }

}
