/*
 * First-run gate for the main privacy notice. showIfFirst checks a persisted flag and either
 * reports completion at once or shows a modal dialog that only its agree and refuse views can
 * close. Agreeing stores the flag and calls onComplete; refusing calls onExit and leaves the flag
 * unset. On attach it loads the notice from string resources. It makes the user-agreement text and
 * the privacy-policy text tappable, and each opens its web page in WebActivity.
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

import com.xh.basic.Config;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.common.WebActivity;
import com.tellelor.venus.utils.GuideSPUtils;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * 关于隐私协议的弹窗
 */

public class PrivacyPolicyDialog extends DialogLayer {

    public static void showIfFirst(Context context, final CompleteCallback callback) {
        // When the flag is set, onComplete runs at once and no dialog is created; a null callback
        // is allowed.
        if (GuideSPUtils.getInstance().isPrivacyPolicyShown()) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            new PrivacyPolicyDialog(context, callback)
                    .show();
        }
    }

    private PrivacyPolicyDialog(Context context, final CompleteCallback callback) {
        super(context);
        // Back key and outside taps are disabled, so the yes and no views are the only exits; each
        // also dismisses the layer.
        contentView(R.layout.dialog_privacy_policy)
                .backgroundDimDefault()
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .onClickToDismiss(new OnClickListener() {
                                      @Override
                                      public void onClick(Layer layer, View v) {
                                          // PrivacyPolicyDisagreeAuthDialog sets this same flag on
                                          // agreement, so agreeing in either dialog makes
                                          // showIfFirst skip this one.
                                          GuideSPUtils.getInstance().setPrivacyPolicyShown();
                                          if (callback != null) {
                                              callback.onComplete();
                                          }
                                      }
                                  }, R.id.dialog_privacy_policy_tv_yes)
                .onClickToDismiss(new OnClickListener() {
                                      @Override
                                      public void onClick(Layer layer, View v) {
                                          if (callback != null) {
                                              // The flag stays unset, so the next showIfFirst call
                                              // shows the notice again.
                                              callback.onExit();
                                          }
                                      }
                                  }, R.id.dialog_privacy_policy_tv_no);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        TextView tvContent = getView(R.id.dialog_privacy_policy_tv_content);
        String str = getActivity().getString(R.string.privacy_policy_content);
        String str1 = getActivity().getString(R.string.privacy_policy_content_user);
        String str2 = getActivity().getString(R.string.privacy_policy_content_link);

        // Both link texts must occur in the full notice. Otherwise indexOf returns -1 and setSpan
        // throws IndexOutOfBoundsException for the negative start.
        int indexOfUser = str.indexOf(str1);
        // Example: a link text of length 6 found at index 10 gives a span from 10 to 16, end
        // exclusive.
        int indexOfUserEnd = indexOfUser + str1.length();
        int indexOfPrivacy = str.indexOf(str2);
        int indexOfPrivacyEnd = indexOfPrivacy + str2.length();
        // Searching from both ends links the first and the last occurrence of the privacy text. If
        // it appears only once, both lookups return the same index and two identical spans cover
        // that range.
        int lastIndexOfPrivacy = str.lastIndexOf(str2);
        int lastIndexOfPrivacyEnd = lastIndexOfPrivacy + str2.length();

        SpannableString content = new SpannableString(str);
        content.setSpan(new Clickable(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(getActivity(), Config.WEB_APP_USER_AGREEMENT, "用户注册协议");
            }
        }), indexOfUser, indexOfUserEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new Clickable(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(getActivity(), Config.WEB_APP_PRIVACY_POLICY, "隐私政策");
            }
        }), indexOfPrivacy, indexOfPrivacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same target as the previous span, applied to the last occurrence.
        content.setSpan(new Clickable(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(getActivity(), Config.WEB_APP_PRIVACY_POLICY, "隐私政策");
            }
        }), lastIndexOfPrivacy, lastIndexOfPrivacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending keeps all three spans on the copied text.
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(content);
        tvContent.setText(builder);
        // LinkMovementMethod lets taps on the TextView reach the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Forwards a tap on the span to the wrapped listener; its one onClick(View) serves both
     * interfaces.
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
     * onComplete covers agreement, now or on an earlier run; onExit covers refusal.
     */
    public interface CompleteCallback {
        void onComplete();

        void onExit();
    }
}
