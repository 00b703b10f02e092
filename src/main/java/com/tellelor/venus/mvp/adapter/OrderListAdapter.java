/*
 * Binds order rows: the creation time, a styled price, the first detail entry's thumbnail and
 * course name, and a status label and action button chosen by the order's status string. Taps on
 * the action button are reported as child clicks for the owner to handle.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWOrder;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;
import com.zrq.spanbuilder.Spans;
import com.zrq.spanbuilder.TextStyle;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<MWOrder, BaseViewHolder> {
    public OrderListAdapter(List<MWOrder> data) {
        super(R.layout.item_order_list, data);
        addChildClickViewIds(R.id.btn_skip);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWOrder item) {
        ImageView goodsThum = helper.getView(R.id.iv_goods);
        // The button is fetched as a SuperButton view so its text can be set directly on it.
        SuperButton btnSkip = helper.getView(R.id.btn_skip);
        helper.setText(R.id.tv_order_time, item.getCreateTime());

        // Three spans make up one text: a label at size 12, a bold currency sign at 15 and the
        // bold amount at 20. The amount is turned into text by string concatenation.
        helper.setText(R.id.tv_price, Spans.builder()
                .text("价格 ").size(12)
                .text("¥").size(15).style(TextStyle.BOLD)
                .text(item.getOrderAmount() + "").size(20).style(TextStyle.BOLD).build());

        List<MWOrder.TrxorderDetailListBean> details = item.getTrxorderDetailList();
        // Only the first detail entry is shown. With a null or empty detail list, the thumbnail
        // and name are not set during this bind.
        if (details != null && details.size() > 0) {
            MWOrder.TrxorderDetailListBean goods = details.get(0);
            ImageLoader.loadFitCenter(getContext(), goods.getInfo_logo(), goodsThum);
            helper.setText(com.xh.venus.R.id.tv_name, goods.getCourseName());
        }

        // Only INIT and SUCCESS leave the button visible. The other cases set a button text but
        // hide it. APPROVE clears the status text. An empty or unlisted status changes
        // nothing in the row.
        String status = item.getTrxStatus();
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "INIT":
                    // setGone with false shows the button, and with true it hides it.
                    helper.setGone(R.id.btn_skip, false);
                    helper.setText(R.id.tv_status, "待付款");
                    btnSkip.setText("立即支付");
                    break;
                case "APPROVE":
                    helper.setGone(R.id.btn_skip, true);
                    helper.setText(R.id.tv_status, "");
                    break;
                case "SUCCESS":
                    helper.setGone(R.id.btn_skip, false);
                    helper.setText(R.id.tv_status, "支付成功");
                    btnSkip.setText("立即学习");
                    break;
                case "LOSED":
                    helper.setGone(R.id.btn_skip, true);
                    helper.setText(R.id.tv_status, "已失效");
                    btnSkip.setText("再次购买");
                    break;
                case "CANCEL":
                    helper.setGone(R.id.btn_skip, true);
                    helper.setText(R.id.tv_status, "已取消");
                    btnSkip.setText("再次购买");
                    break;
                case "CLOSED":
                    helper.setGone(R.id.btn_skip, true);
                    helper.setText(R.id.tv_status, "已关闭");
                    btnSkip.setText("再次购买");
                    break;
                case "REFUND":
                    helper.setGone(R.id.btn_skip, true);
                    helper.setText(R.id.tv_status, "已退款");
                    btnSkip.setText("再次购买");
                    break;
                default:
                    break;
            }
        }
    }
}
