/*
 * Builds two dialogs that show themselves. One is a QMUI message dialog with a normal action and a
 * negative-styled action, which report back through OnDialogClickListener. The other is a dark
 * material date picker that opens on today's date.
 */
package com.tellelor.venus.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * describe :弹窗工具类
 */

public class DialogUtils {

    /**
     * Callback for showMyDialog. onNormal is for the first action and onRed for the
     * negative-styled one, and each fires after the dialog has been dismissed.
     */
    public interface OnDialogClickListener {
        void onNormal();
        void onRed();
    }

    /**
     * 提醒弹窗 设置成自定义样式
     * 一个蓝色 一个红色
     */
    public static QMUIDialog showMyDialog(Context context, String title, String msg, String normalStr, String redStr, final OnDialogClickListener onDialogClickListener) {
        QMUIDialog qMUIDialog = new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(msg)
                .addAction(normalStr, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The listener may be null, in which case a click only closes the dialog.
                        if (onDialogClickListener != null) {
                            onDialogClickListener.onNormal();
                        }
                    }
                })
                .addAction(0, redStr, QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    // The second addAction passes 0 for the icon and ACTION_PROP_NEGATIVE, which
                    // gives this action the negative style.
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (onDialogClickListener != null) {
                            onDialogClickListener.onRed();
                        }
                    }
                })
                .show();
        // This is applied after show(). The back key and outside taps no longer close the dialog,
        // so the user has to pick one of the two actions.
        qMUIDialog.setCancelable(false);
        return qMUIDialog;
    }

    /**
     * 显示日历
     */
    public static void showDatePickerDialog(FragmentManager manager,
                                            DatePickerDialog.OnDateSetListener callBack) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as newInstance expects, so the month is passed without
        // adjustment.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(callBack,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        //使用深色主题
        datePickerDialog.setThemeDark(true);
        // The tag names the fragment in the manager, and each call shows a new instance.
        datePickerDialog.show(manager, "DatePickerDialog");
    }
}
