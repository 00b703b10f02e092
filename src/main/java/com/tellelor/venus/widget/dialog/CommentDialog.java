/*
 * Shows a bottom comment-entry dialog and hands the trimmed text to a listener when the send item
 * is tapped. Usage is with(context), an optional listener(...), then show(). While the dialog is
 * open, a text watcher enables the send item and gives it the theme color only when the trimmed
 * text is non-empty. The send item, the cancel item and the close icon all dismiss the dialog.
 */
package com.tellelor.venus.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.SimpleTextWatcher;
import com.tellelor.venus.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.DragLayout;
import per.goweii.anylayer.Layer;

public class CommentDialog {
    private final Context context;
    private onCommentSendListener listener = null;
    /**
     * Assigned in bindData each time show runs, so it refers to the input of the dialog shown most
     * recently.
     */
    private EditText mEtContent;

    private CommentDialog(Context context) {
        this.context = context;
    }

    public static CommentDialog with(Context context) {
        return new CommentDialog(context);
    }

    public CommentDialog listener(final onCommentSendListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_course_comment)
                .gravity(Gravity.BOTTOM)
                .backgroundDimDefault()
                .dragDismiss(DragLayout.DragStyle.Bottom)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        // The watcher runs after every edit. Input of two spaces trims to empty,
                        // so send becomes disabled and gray; " hi" trims to "hi" and enables it in
                        // the theme color. Before the first edit, the layout decides the state.
                        // The layer is then cast to DialogLayer, which holds because
                        // AnyLayer.dialog built it.
                        mEtContent = layer.getView(R.id.et_content);
                        TextView mTvSend = layer.getView(R.id.tv_send);

                        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                String content = mEtContent.getText().toString().trim();
                                boolean enabled = !TextUtils.isEmpty(content);
                                mTvSend.setEnabled(enabled);
                                mTvSend.setTextColor(ResUtils.getColor(context, enabled ? R.color.colorAppTextTheme : R.color.colorAppTextContentGray));
                            }
                        });
                        ((DialogLayer) layer).compatSoftInput(mEtContent);
                    }
                })
                .onClickToDismiss(new Layer.OnClickListener() {
                    // Reads the input from the layer again instead of the field and passes the
                    // trimmed text, so " nice " arrives as "nice". Without a listener, the tap
                    // still dismisses the dialog but the text is dropped.
                    @Override
                    public void onClick(Layer layer, View v) {
                        EditText etContent = layer.getView(R.id.et_content);
                        if (listener != null) {
                            switch (v.getId()) {
                                case R.id.tv_send:
                                    listener.onSend(etContent.getText().toString().trim());
                                    break;
                            }
                        }
                    }
                }, R.id.tv_send)
                .onClickToDismiss(R.id.tv_cancel, R.id.iv_close)
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                    }
                })
                .show();
    }


    /**
     * Receives the trimmed content once per tap on tv_send.
     */
    public interface onCommentSendListener {
        void onSend(String content);
    }

}
