package com.tellelor.venus.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.venus.AppTest;
import com.tellelor.venus.PaidBilling;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.course.Course2InfoActivity;
import com.tellelor.venus.mvp.activity.mine.order.OrderDetailsActivity;
import com.tellelor.venus.mvp.activity.mine.order.OrderListActivity;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.User;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Objects;

/** My orders: the lists, paying an unpaid order, opening a bought course; detail and cancel. */
public class OrderJobsTest extends AppTest {

    /** A fresh user with an unpaid order for course 3 (¥149) and a free, paid one for course 4. */
    private static User userWithOrders() {
        User user = freshUser();
        ok(api().createPayOrder(user.getId(), 3, "id:", 0, "android").blockingFirst());
        ok(api().createFreeOrder(user.getId(), 4, 0, "android").blockingFirst());
        return user;
    }

    private static MWOrder order(User user, String state) {
        return ok(api().queryOrderList(user.getId(), state, 1).blockingFirst()).getOrderlist().get(0);
    }

    /** The list of the tab showing orders in this state (null: all). */
    private static RecyclerView tab(OrderListActivity activity, String state) throws Exception {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (Objects.equals(state, f.getArguments().getString("state"))) {
                RecyclerView rv = ((RefreshRecycleView) f.getView().findViewById(R.id.rcl_container)).getRecyclerView();
                waitUntil(() -> count(rv) > 0);
                return rv;
            }
        }
        throw new AssertionError("no tab " + state);
    }

    /** Pays the unpaid order from its tab through the pay dialog (WeChat). */
    private static void payUnpaid(OrderListActivity activity) throws Exception {
        RecyclerView unpaid = tab(activity, "INIT");
        assertEquals(1, count(unpaid));
        click(row(unpaid, "待付款").findViewById(R.id.btn_skip));
        click(text(decor(activity), "微信 支付：¥149.00"));
    }

    @Test
    public void ordersPayAndOpenBoughtCourse() throws Exception {
        User user = userWithOrders();
        OrderListActivity activity = open(OrderListActivity.class);
        assertEquals(2, count(tab(activity, null)));

        // the billing service answers unpaid: the order stays unpaid
        payUnpaid(activity);
        waitUntil(() -> dialogShows("订单支付失败，如购买成功请联系客服!"));
        assertEquals("INIT", order(user, "INIT").getTrxStatus());

        RecyclerView paid = tab(activity, "SUCCESS");
        click(text(row(paid, "Python自动化办公"), "立即学习"));
        assertEquals(4, next(Course2InfoActivity.class).getIntExtra("courseId", 0));
    }

    /** Paid through the billing service (a shadow in the tests: it tells the server, then succeeds), the order counts once the server says so. */
    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.xinhua.easypay")
    public void paidOrderCountsWhenTheServerSaysPaid() throws Exception {
        User user = userWithOrders();
        OrderListActivity activity = open(OrderListActivity.class);
        payUnpaid(activity);
        waitUntil(() -> dialogShows("订单支付成功!"));
        // the free order and this one
        assertEquals(2, ok(api().queryOrderList(user.getId(), "SUCCESS", 1).blockingFirst()).getOrderlist().size());
    }

    @Test
    public void orderDetailAndCancel() throws Exception {
        User user = userWithOrders();
        MWOrder unpaid = order(user, "INIT");
        OrderDetailsActivity activity = open(OrderDetailsActivity.class, new Intent().putExtra("order_id", unpaid.getId()));
        waitUntil(() -> text(decor(activity), "Python数据分析") != null);
        assertTrue(shows(decor(activity), unpaid.getRequestId()));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem cancel = toolbar.getMenu().findItem(R.id.action_order);
        assertTrue(cancel.isVisible());

        toolbar.getMenu().performIdentifierAction(R.id.action_order, 0);
        waitUntil(() -> dialogShows("是否确认取消此订单？"));
        clickInDialog("取消订单");
        waitUntil(() -> dialogShows("取消订单成功"));
        // a cancelled order offers no cancel
        waitUntil(() -> !cancel.isVisible());
        assertEquals("CANCEL", order(user, "CANCEL").getTrxStatus());
    }
}
