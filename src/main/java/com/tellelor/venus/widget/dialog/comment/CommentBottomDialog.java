/*
 * Bottom-anchored comment input dialog. newInstance packs a pid, an avatar URL and a name into the
 * fragment arguments, and bindView unpacks them into the header views. The send button passes the
 * trimmed text and that pid to an OnCommentListener, then dismisses. Send is enabled only while
 * the trimmed input is non-empty. An optional countdown thread can auto-dismiss the dialog through
 * mHandle; mCutDown is shared between that thread and the dialog, and -1 means no countdown.
 */
package com.tellelor.venus.widget.dialog.comment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.allen.library.SuperButton;
import com.socks.library.KLog;
import com.xh.basic_utils.SimpleTextWatcher;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

/**
 * 描述：评论弹窗
 */
public class CommentBottomDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The what code on mHandle that marks an auto-dismiss request from the countdown; show()
     * removes any pending one before starting a new countdown.
     */
    private static final int DISSMISS_MSG_CODE = 100;

    /**
     * Kept so show() can display the dialog without the caller passing a manager again; it must be
     * set through newInstance or setFragmentManager before show() is called.
     */
    private FragmentManager mFragmentManager;
    private String mHeadUrl;
    private String mName;
    private int mPid;

    /**
     * Values go through the arguments Bundle so that bindView can read them back; a missing pid
     * reads back as 0.
     */
    public static CommentBottomDialog newInstance(FragmentManager fragmentManager, int pid, String head, String name) {
        CommentBottomDialog dialog = new CommentBottomDialog();
        dialog.setFragmentManager(fragmentManager);
        //设置args
        Bundle args = new Bundle();
        args.putInt("pid", pid);
        args.putString("head",head);
        args.putString("name",name);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so the call can be chained.
     */
    public CommentBottomDialog setFragmentManager(FragmentManager fragmentManger) {
        this.mFragmentManager = fragmentManger;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_comment;
    }

    @Override
    public int getStyleRes() {
        return R.style.CommentBottomDialog;
    }

    private EditText mEditText;
    private SuperButton mBtnSend;
    private ImageView ivHead;
    private TextView tvName;

    @Override
    public void bindView(View view) {
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: pid 0, head and name null.
        if(arguments!=null){
            mPid = arguments.getInt("pid", 0);
            mName = arguments.getString("name");
            mHeadUrl = arguments.getString("head");
        }
        mEditText = view.findViewById(R.id.edit_text);
        mBtnSend = view.findViewById(R.id.btn_send);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(com.xh.venus.R.id.tv_name);
        ImageLoader.loadHead(getContext(),mHeadUrl,ivHead);
        tvName.setText(mName);
        mBtnSend.setOnClickListener(this);
        // The watcher re-evaluates the send button after every edit.
        mEditText.addTextChangedListener(mSimpleTextWatcher);

        // Back closes the dialog on the first press only. Repeats from a held key (repeat count
        // above 0) and all other keys return false, so default handling goes on.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                KLog.e(event.toString());
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                    //实现Dialog的dismiss
                    dismiss();

                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 一秒一秒减
     */
    private CutDownTime cutDownTime;
    /**
     * Seconds left before auto-dismiss, or -1 for no countdown. CutDownTime's thread decrements it
     * and onDismiss resets it.
     */
    private long mCutDown = -1;

    /**
     * 获取当前剩余时间
     */
    public long getCutDownTime() {
        return mCutDown;
    }

    /**
     * 弹窗展示，并设置倒计时
     */
    public CommentBottomDialog show() {
        show(mFragmentManager);
        if (mCutDown != -1) {
            // Drops an auto-dismiss already queued by an earlier countdown so it cannot close the
            // dialog that was just shown.
            if (mHandle != null && mHandle.hasMessages(DISSMISS_MSG_CODE)) {
                mHandle.removeMessages(DISSMISS_MSG_CODE);
            }
            mCutDown = getCutDownTime();
            cutDownTime = new CutDownTime();
            cutDownTime.start();
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing and the dialog stays open.
        if (mOnCommentListener != null) {
            String content = mEditText.getText().toString().trim();
            mOnCommentListener.onCommentBackContent(mPid,content);
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This must happen before the interrupt. The interrupted sleep is caught inside the loop,
        // so the thread stops only because mCutDown is no longer above 0. Since the value is not
        // 0, no dismiss message is sent.
        mCutDown = -1;
        if (cutDownTime != null) {
            cutDownTime.interrupt();
        }
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 一秒一秒减
     */
    private class CutDownTime extends Thread {
        @Override
        public void run() {
            super.run();
            while (mCutDown > 0) {
                try {
                    Thread.sleep(1000);
                    mCutDown--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mCutDown == 0) {
                mHandle.sendEmptyMessage(DISSMISS_MSG_CODE);
            }
        }
    }

    /**
     * Disables send while the input is empty or only whitespace.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            String content = mEditText.getText().toString().trim();
            mBtnSend.setEnabled(!TextUtils.isEmpty(content));
        }
    };

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the dialog. This lets the countdown thread get dismiss() run there instead
     * of on its own thread.
     */
    public Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISSMISS_MSG_CODE) {
                CommentBottomDialog.this.dismiss();
            }
        }
    };


    private OnCommentListener mOnCommentListener;

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        mOnCommentListener = onCommentListener;
    }

    /**
     * Receives the pid given to newInstance and the trimmed text at the moment send was tapped.
     */
    public interface OnCommentListener {
        void onCommentBackContent(int pid, String content);
    }
}
