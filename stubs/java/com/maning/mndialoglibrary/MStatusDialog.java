/* Stand-in for MNProgressHUD (com.maning.mndialoglibrary): a status dialog (icon and message) that closes itself
 * after the given delay. */
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class MStatusDialog {

    private final Context mContext;
    private Dialog mDialog;

    public MStatusDialog(Context context) {
        mContext = context;
    }

    public void show(String msg, Drawable drawable, long delayMillis) {
        ImageView icon = new ImageView(mContext);
        icon.setImageDrawable(drawable);
        mDialog = MProgressDialog.createDialog(mContext, icon, msg);
        mDialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayMillis);
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
