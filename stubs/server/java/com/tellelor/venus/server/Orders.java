/* Stand-in for the app's backend: orders. A free order is SUCCESS at once and opens the course; a
 * paid order stays INIT until the payment provider reports it paid (/notify/pay; the billing stand-in
 * never does, a test may); cancel sets CANCEL; payOrder hands out the OrderSign for the pay SDK. */
package com.tellelor.venus.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.tellelor.venus.server.BackendServer.fail;
import static com.tellelor.venus.server.Store.i;
import static com.tellelor.venus.server.Store.id;
import static com.tellelor.venus.server.Store.s;

final class Orders {

    static void register(BackendServer srv) {
        srv.on("/app/order/buyFreeCourse", r -> {
            JsonObject u = r.user("userId"), c = Catalog.course(r, "courseId");
            if (Store.price(c).compareTo(BigDecimal.ZERO) > 0) throw fail("该课程为付费课程");
            JsonObject order = r.s.bought(u, id(c));
            if (order == null) {
                order = r.s.newOrder(u, c, "SUCCESS", r.s.now());
                r.s.pay(order, r.s.now());
            }
            r.msg = "报名成功";
            return wrap(order);
        });
        srv.on("/app/order/buyPayCourse", r -> {
            JsonObject u = r.user("userId"), c = Catalog.course(r, "courseId");
            if (Store.price(c).compareTo(BigDecimal.ZERO) <= 0) throw fail("免费课程无需购买");
            if (r.s.bought(u, id(c)) != null) throw fail("您已购买过该课程");
            r.msg = "下单成功";
            return wrap(r.s.newOrder(u, c, "INIT", r.s.now()));
        });
        srv.on("/app/order/list", r -> {
            JsonObject u = r.user("userId");
            String status = r.str("trxStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Store.newest(r.s.orders)) {
                if (i(o, "_user") == id(u) && (status == null || status.equals(s(o, "trxStatus")))) list.add(Store.pub(o));
            }
            return r.page(list, "orderList", "page");
        });
        srv.on("/app/order/detail", r -> {
            JsonObject o = Store.find(r.s.orders, "id", r.num("orderId")), data = new JsonObject();
            if (o == null) throw fail("订单不存在");
            data.add("trxorder", Store.pub(o));
            return data;
        });
        srv.on("/app/order/cancel", r -> {
            JsonObject o = own(r);
            if (!"INIT".equals(s(o, "trxStatus"))) throw fail("该订单不能取消");
            o.addProperty("trxStatus", "CANCEL");
            return r.msg = "取消订单成功";
        });
        srv.on("/app/softClient/order/payOrder", r -> {
            JsonObject o = own(r), sign = new JsonObject();
            if (!"INIT".equals(s(o, "trxStatus"))) throw fail("订单状态异常，无法支付");
            if (r.s.bought(r.s.user(i(o, "_user")), i(o, "_course")) != null) throw fail("您已购买过该课程");
            String type = r.str("payType");
            if ("WEIXIN".equals(type)) {
                JsonObject wx = new JsonObject();
                wx.addProperty("trxorderId", String.valueOf(id(o)));
                wx.addProperty("appid", "wx00000000venus00");
                wx.addProperty("partnerid", "1900000109");
                wx.addProperty("prepayid", "wx" + s(o, "requestId"));
                wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                wx.addProperty("timestamp", String.valueOf(r.s.now() / 1000));
                wx.addProperty("packageValue", "Sign=WXPay");
                // The sign is only the upper-case hex of Java's String.hashCode over the request
                // id and a fixed suffix, while WeChat Pay checks a signature made with the
                // merchant key, so it would not accept these parameters.
                wx.addProperty("sign", Integer.toHexString((s(o, "requestId") + "|venus").hashCode()).toUpperCase());
                sign.add("wxParamInfo", wx);
            } else if ("ALIPAY".equals(type)) {
                // This order string has no sign or sign_type and puts out_trade_no and
                // total_amount at top level, whereas Alipay's app payment expects a signed string
                // with those fields inside biz_content.
                sign.addProperty("alipayParamInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no="
                        + s(o, "requestId") + "&total_amount=" + s(o, "orderAmount"));
            } else {
                throw fail("不支持的支付方式");
            }
            o.addProperty("_payType", type);
            return sign;
        });
        srv.on("/notify/pay", r -> {
            // The payment provider's notice that the order was paid.
            JsonObject o = Store.find(r.s.orders, "id", r.num("trxorderId"));
            if (o == null || !"INIT".equals(s(o, "trxStatus"))) throw fail("订单不存在或状态异常");
            r.s.pay(o, r.s.now());
            return r.msg = "支付成功";
        });
    }

    private static JsonObject own(BackendServer.Req r) {
        JsonObject u = r.user("userId"), o = Store.find(r.s.orders, "id", r.num("orderId"));
        if (o == null || i(o, "_user") != id(u)) throw fail("订单不存在");
        return o;
    }

    /** Create-order answers carry the order in "order". */
    private static JsonObject wrap(JsonObject order) {
        JsonObject data = new JsonObject();
        data.add("order", Store.pub(order));
        return data;
    }
}
