/*
 * Builder for a simple AlertDialog with a message and a confirm button, plus a cancel button
 * unless singleYesBtn was called. with creates a fresh builder, the setters store values and
 * return the same instance for chaining, and show builds the dialog from the stored values.
 */
package com.xh.basic_ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.xh.basic_utils.listener.SimpleCallback;

/**
 * 提示对话框：TipDialog.with(context).message(..).onYes(..).show()，
 * 默认有"取消"和"确定"两个按钮，singleYesBtn() 后只有"确定"
 */
public class TipDialog {

    private final Context mContext;
    private String mMessage;
    private SimpleCallback<Void> mOnYes;
    private boolean mSingleYesBtn = false;

    private TipDialog(Context context) {
        mContext = context;
    }

    public static TipDialog with(Context context) {
        return new TipDialog(context);
    }

    public TipDialog message(String message) {
        mMessage = message;
        return this;
    }

    public TipDialog onYes(SimpleCallback<Void> onYes) {
        mOnYes = onYes;
        return this;
    }

    public TipDialog singleYesBtn() {
        mSingleYesBtn = true;
        return this;
    }

    public void show() {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so the
        // user must press a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(mMessage)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onYes is optional; without it the confirm button only closes the dialog.
                        if (mOnYes != null) {
                            mOnYes.onResult(null);
                        }
                    }
                });
        if (!mSingleYesBtn) {
            // The cancel button has no listener, so it only closes the dialog.
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}
