/*
 * Shows a centered dialog that lists the pay methods from PayWayEntity.getPayWays() with the
 * amount on the pay button, and reports the chosen method as soon as the button is pressed. A
 * caller chains with(context), the optional setters and show(). The layer's binder fills the list,
 * the label and a tappable agreement link. currSelectPos ties the parts together: the row binder
 * ticks the row at that index, a row tap moves it and relabels the button, and the pay click reads
 * it to pick the entry it reports.
 */
package com.tellelor.venus.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic.Config;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.common.WebActivity;
import com.tellelor.venus.mvp.adapter.entity.PayWayEntity;

import java.math.BigDecimal;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * @Description: 支付方式对话框
 */
public class PayDialog {
    private boolean cancelable = true;
    private final Context mContext;
    private OnItemSelectedListener listener = null;
    private BaseQuickAdapter<PayWayEntity, BaseViewHolder> mAdapter = null;
    /**
     * One list instance per dialog; the row binder, the label and the callback all read it by
     * currSelectPos.
     */
    private List<PayWayEntity> datas = PayWayEntity.getPayWays();
    /**
     * Selected index into datas; out of range, the first datas.get in the binder throws.
     */
    private int currSelectPos = 0;
    private BigDecimal money;

    /**
     * Assigned by show() and used by dismiss(), which ignores it while null.
     */
    private Layer mAnyLayer = null;

    private PayDialog(Context context) {
        mContext = context;
    }

    public static PayDialog with(Context context) {
        return new PayDialog(context);
    }

    public PayDialog cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PayDialog listener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public PayDialog setPayMoney(BigDecimal money) {
        this.money = money;
        return this;
    }

    /**
     * Sets the starting selection only, since taps on rows replace it while the dialog is showing.
     */
    public PayDialog currSelectPos(int select) {
        this.currSelectPos = select;
        return this;
    }

    /**
     * The cancel flag is baked into the layer here, while listener, money and currSelectPos are
     * read whenever a handler runs.
     */
    public void show() {
        mAnyLayer = AnyLayer.dialog(mContext)
                .contentView(R.layout.dialog_pay)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(cancelable)
                .cancelableOnClickKeyBack(cancelable)
                .bindData(new Layer.DataBinder() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindData(Layer layer) {
                        RecyclerView recyclerView = layer.getView(R.id.rv_pay);
                        final SuperButton mBtnPay = layer.getView(R.id.btn_pay);
                        final TextView tvAgreement = layer.getView(R.id.tv_agreement);
                        //充值协议spannable
                        CharSequence text = tvAgreement.getText();
                        // The last 8 characters of the agreement text get a click span that opens
                        // the payment agreement page, plus a tinted color span.
                        SpannableString style = new SpannableString(text);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                //跳转到付款协议
                                WebActivity.launch(mContext, Config.WEB_APP_PAYMENT, mContext.getString(R.string.buy_course_agreement));
                            }
                        };
                        // For a 15-character text the spans cover indices 7 to 15; a text shorter
                        // than 8 characters gives a negative start and setSpan throws.
                        style.setSpan(clickableSpan, text.length() - 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#c47d0a")), text.length() - 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvAgreement.setText(style);
                        // The ClickableSpan only gets taps once this movement method is set.
                        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                        // The button shows the selected method's name followed by the amount, such
                        // as "X 支付：¥12.50" for money 12.50.
                        mBtnPay.setText(datas.get(currSelectPos).getName() + " 支付：¥" + money);

                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                        mAdapter = new BaseQuickAdapter<PayWayEntity, BaseViewHolder>(R.layout.item_dialog_pay_way) {
                            @Override
                            protected void convert(BaseViewHolder holder, PayWayEntity payWayEntity) {
                                CheckBox checkBox = holder.getView(R.id.cb_way);
                                holder.setImageResource(R.id.iv_way, payWayEntity.getResId())
                                        .setText(R.id.tv_way, payWayEntity.getWay())
                                        .setText(com.xh.venus.R.id.tv_hint, payWayEntity.getHint());
                                // Setting both states matters because rows are recycled and keep
                                // their old checked value; only the row whose position equals
                                // currSelectPos ends up ticked.
                                if (holder.getAdapterPosition() == currSelectPos) {
                                    checkBox.setChecked(true);
                                } else {
                                    checkBox.setChecked(false);
                                }
                            }

                        };
                        mAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // Moves the selection, updates the button text, and rebinds every
                                // row so the tick follows the tap.
                                currSelectPos = position;
                                mBtnPay.setText(datas.get(currSelectPos).getName() + " 支付：¥" + money);
                                adapter.notifyDataSetChanged();

                            }
                        });
                        recyclerView.setAdapter(mAdapter);
                        // Supplies the shared list that the label and the pay callback index into.
                        mAdapter.setList(datas);

                    }


                })
                .onClick(new Layer.OnClickListener() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void onClick(Layer layer, View v) {
                        // No agreement check applies here: with a listener the choice is reported
                        // and the dialog closes at once, and without one the click does nothing.
                        if (listener != null) {
                            listener.onSelect(datas.get(currSelectPos).getPayWay(), currSelectPos);
                            dismiss();
                        }
                    }
                }, R.id.btn_pay)
                .onClickToDismiss(new int[]{R.id.iv_close})
                .show();
    }

    /**
     * Dismisses the layer created by show(); a null layer means show() has not run and nothing
     * happens.
     */
    private void dismiss() {
        if (mAnyLayer != null) {
            mAnyLayer.dismiss();
        }
    }

    /**
     * smfs receives the selected entry's getPayWay() value and selectedPos its index in the list.
     */
    public interface OnItemSelectedListener {
        void onSelect(String smfs, int selectedPos);
    }
}
