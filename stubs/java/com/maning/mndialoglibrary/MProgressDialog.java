/* Stand-in for MNProgressHUD (com.maning.mndialoglibrary): one shared progress dialog (spinner and message);
 * showing it again replaces the previous one. */
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.mndialoglibrary.config.MDialogConfig;

public class MProgressDialog {

    private static Dialog sDialog;

    public static void showProgress(Context context) {
        showProgress(context, "加载中", new MDialogConfig.Builder().build());
    }

    public static void showProgress(Context context, String msg) {
        showProgress(context, msg, new MDialogConfig.Builder().build());
    }

    public static void showProgress(Context context, MDialogConfig config) {
        showProgress(context, "加载中", config);
    }

    public static void showProgress(Context context, String msg, MDialogConfig config) {
        dismissProgress();
        sDialog = createDialog(context, new ProgressBar(context), msg);
        sDialog.setCancelable(config.cancelable);
        sDialog.setCanceledOnTouchOutside(config.cancelable);
        sDialog.show();
    }

    public static void dismissProgress() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }

    /**
     * A dialog showing the icon view above the message on a dark rounded panel.
     */
    static Dialog createDialog(Context context, View icon, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        panel.setBackground(background);
        panel.addView(icon);
        TextView message = new TextView(context);
        message.setText(msg);
        message.setTextColor(Color.WHITE);
        panel.addView(message);
        dialog.setContentView(panel);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
