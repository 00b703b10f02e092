/*
 * Children's privacy notice that is always shown. Its agree and refuse buttons are wired like the
 * first children's dialog, and agreeing sets the same persisted flag. On attach it builds the
 * notice text in code and makes the linked title, including its surrounding 《》 marks, tappable so
 * it opens the matching page in WebActivity.
 */
package com.tellelor.venus.widget.dialog.policy;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.common.WebActivity;
import com.tellelor.venus.utils.GuideSPUtils;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * 儿童隐私2弹窗
 */

public class PrivacyPolicyChildren2Dialog extends DialogLayer {

    /**
     * There is no flag check here, so the caller decides when this dialog appears.
     */
    public static void show(Context context, final CompleteCallback callback) {
        new PrivacyPolicyChildren2Dialog(context, callback)
                .show();
    }

    private PrivacyPolicyChildren2Dialog(Context context, final CompleteCallback callback) {
        super(context);
        // Back key and outside taps cannot close it; only the yes and no views can, and each also
        // dismisses the layer.
        contentView(R.layout.dialog_privacy_policy_children2)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(new OnClickListener() {
                                      @Override
                                      public void onClick(Layer layer, View v) {
                                          // Sets the flag that
                                          // PrivacyPolicyChildren1Dialog.showIfFirst reads, so
                                          // agreeing here also suppresses that dialog later.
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
                                              // The flag stays unset on refusal.
                                              callback.onExit();
                                          }
                                      }
                                  }, R.id.dialog_privacy_policy_tv_no);

    }

    @Override
    public void onAttach() {
        super.onAttach();
        TextView tvContent = getView(R.id.dialog_privacy_policy_tv_content);
        String str1 = "由于您未满14周岁，请确保获取监护人的同意后，再使用我们的APP。详情请参见《";
        String str2 = "儿童个人信息保护规则";
        String str3 = "》。";


        SpannableString content1, content2;
        content1 = new SpannableString(str1 + str2 + str3);
        // content2 is the same object as content1, not a copy, so the span is set on the text
        // built above.
        content2 = content1;

        // 链接范围包含书名号
        content2.setSpan(new Clickable(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web page is titled with the same text as the link.
                WebActivity.launch(getActivity(), com.xh.basic.Config.WEB_APP_CHILDREN_PROTECT, str2);
            }
        }), str1.length() - 1, str1.length() + str2.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appending to a SpannableStringBuilder carries the clickable span along with the text.
        SpannableStringBuilder content = new SpannableStringBuilder()
                .append(content2);

        tvContent.setText(content);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Link span that forwards taps to the wrapped listener. Its single onClick(View) satisfies
     * both ClickableSpan and View.OnClickListener.
     */
    private class Clickable extends ClickableSpan implements
            android.view.View.OnClickListener {
        private final android.view.View.OnClickListener mListener;

        private Clickable(android.view.View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getActivity().getResources().getColor(
                    R.color.main));
            ds.setUnderlineText(false);
        }
    }

    /**
     * onComplete follows agreement, onExit follows refusal.
     */
    public interface CompleteCallback {
        void onComplete();

        void onExit();
    }
}
