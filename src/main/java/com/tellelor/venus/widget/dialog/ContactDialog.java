/*
 * Shows a centered AnyLayer dialog that lists up to four contact channels taken from an
 * MWOnlineService. bindData copies the contact's values into the mStr fields, hides each row whose
 * value is empty and fills in the rest. The click handler and the permission callback later read
 * those same fields. Tapping the phone row asks for the call permission and dials on success.
 * Tapping any other row copies its value to the clipboard and shows a toast. Callers chain
 * with(context), the optional setters and then show().
 */
package com.tellelor.venus.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xh.basic_utils.CopyUtils;
import com.xh.basic_utils.IntentUtils;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.entity.MWOnlineService;
import com.tellelor.venus.R;
import com.tellelor.venus.utils.PermissionUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class ContactDialog {

    private final Context mContext;
    /**
     * May stay null, in which case all four contact rows are hidden.
     */
    private MWOnlineService mContatEntity = null;
    /**
     * When true, both cancelableOnTouchOutside and cancelableOnClickKeyBack are turned off. It
     * defaults to false, which lets either an outside tap or the back key dismiss the dialog.
     */
    private boolean mForce = false;

    /**
     * Called from onDismissed, after the dismiss has finished, whatever caused it.
     */
    private OnDismissListener mOnDismissListener = null;

    /**
     * Null until bindData runs. The fields keep the raw values, so dialing uses the phone number
     * without the dashes added for display.
     */
    private String mStrPhone, mStrQQ, mStrWeChat, mStrWeibo;

    private ContactDialog(Context context) {
        this.mContext = context;
    }

    public static ContactDialog with(Context context) {
        return new ContactDialog(context);
    }

    public ContactDialog setContact(MWOnlineService contact) {
        mContatEntity = contact;
        return this;
    }

    public ContactDialog setForce(boolean flag) {
        mForce = flag;
        return this;
    }

    public ContactDialog setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /**
     * mForce is read while the chain is built, so setForce must be called before show.
     * mContatEntity is read when the layer binds its data.
     */
    public void show() {
        AnyLayer.dialog(mContext)
                .contentView(R.layout.dialog_contact)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(!mForce)
                .cancelableOnClickKeyBack(!mForce)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {

                        RelativeLayout rlPhone = layer.getView(R.id.rl_phone);
                        RelativeLayout rlQq = layer.getView(R.id.rl_qq);
                        RelativeLayout rlWechat = layer.getView(R.id.rl_wechat);
                        RelativeLayout rlWeibo = layer.getView(R.id.rl_weibo);

                        TextView tvPhone = layer.getView(R.id.tv_phone);
                        TextView tvQq = layer.getView(R.id.tv_qq);
                        TextView tvWechat = layer.getView(R.id.tv_wechat);
                        TextView tvWeibo = layer.getView(R.id.tv_sina);

                        // TextUtils.isEmpty treats null and "" alike, so a missing value and an
                        // empty value both hide their row.
                        if (mContatEntity != null) {
                            mStrPhone = mContatEntity.getShouji();
                            mStrQQ = mContatEntity.getQq();
                            mStrWeChat = mContatEntity.getWeixin();
                            mStrWeibo = mContatEntity.getWeibo();

                            // formatPhone dereferences its argument, so it is only called with a
                            // non-null phone.
                            tvPhone.setText(mStrPhone == null ? null : formatPhone(mStrPhone));
                            tvQq.setText(mStrQQ);
                            tvWechat.setText(mStrWeChat);
                            tvWeibo.setText(mStrWeibo);

                            rlPhone.setVisibility(TextUtils.isEmpty(mStrPhone) ? View.GONE : View.VISIBLE);
                            rlQq.setVisibility(TextUtils.isEmpty(mStrQQ) ? View.GONE : View.VISIBLE);
                            rlWechat.setVisibility(TextUtils.isEmpty(mStrWeChat) ? View.GONE : View.VISIBLE);
                            rlWeibo.setVisibility(TextUtils.isEmpty(mStrWeibo) ? View.GONE : View.VISIBLE);
                        } else {
                            rlPhone.setVisibility(View.GONE);
                            rlQq.setVisibility(View.GONE);
                            rlWechat.setVisibility(View.GONE);
                            rlWeibo.setVisibility(View.GONE);
                        }

                    }
                })
                .onClick(new Layer.OnClickListener() {
                    // Row taps are registered with onClick rather than onClickToDismiss, so the
                    // dialog stays open after copying or dialing.
                    @Override
                    public void onClick(Layer layer, View view) {
                        switch (view.getId()) {
                            case R.id.rl_phone:
                                requestAppPermission();
                                break;
                            case R.id.rl_qq:
                                // Copies the raw stored value. A row can only be tapped while it
                                // is visible, and bindData shows it only when its value is
                                // non-empty.
                                CopyUtils.copyText(mStrQQ);
                                Toast.makeText(mContext, "QQ号已复制", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.rl_wechat:
                                CopyUtils.copyText(mStrWeChat);
                                Toast.makeText(mContext, "公众号已复制", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.rl_weibo:
                                CopyUtils.copyText(mStrWeibo);
                                Toast.makeText(mContext, "微博已复制", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                }, R.id.rl_phone, R.id.rl_qq, R.id.rl_wechat, R.id.rl_weibo)
                .onClickToDismiss(new Layer.OnClickListener() {
                    // Does nothing itself. Registering tv_dialog_close here is what makes a tap on
                    // it dismiss the dialog.
                    @Override
                    public void onClick(Layer layer, View v) {

                    }
                }, R.id.tv_dialog_close)
                .onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        if (mOnDismissListener != null) {
                            mOnDismissListener.onDismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows a hint with the permission_phone text and requests CALL_PHONE. The result arrives in
     * permissionListener.
     */
    private void requestAppPermission() {
        PermissionUtils.requestPermissionWithHintDialog(mContext, ResUtils.getString(R.string.permission_phone),
                permissionListener, Manifest.permission.CALL_PHONE);
    }

    /**
     * Initialized with the instance, before the constructor body sets mContext. Its callbacks read
     * mContext and mStrPhone only later, when a result arrives. A denied request does nothing.
     */
    PermissionUtils.RequestPermissionListener permissionListener = new PermissionUtils.RequestPermissionListener() {
        @Override
        public void onSuccess() {
            IntentUtils.dialPhone(mContext, mStrPhone);
        }

        @Override
        public void onFailed() {
        }
    };

    /**
     * Only a 10-character string that contains "400" anywhere is split 3-3-4: "4001234567" becomes
     * "400-123-4567", and "1234005678" becomes "123-400-5678". Any other input, such as an
     * 11-digit number, is returned unchanged.
     */
    private String formatPhone(String origin) {
        String subStr = "400";
        if (origin.contains(subStr) && origin.length() == 10) {
            return origin.substring(0, 3) + "-" + origin.substring(3, 6) + "-" + origin.substring(6, 10);
        }
        return origin;
    }

    public interface OnDismissListener {
        void onDismiss();

    }

}
