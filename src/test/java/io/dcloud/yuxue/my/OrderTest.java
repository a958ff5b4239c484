package io.dcloud.yuxue.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.my.OrderDetailActivity;
import io.dcloud.yuxue.adapter.NoOrderListAdapter;
import io.dcloud.yuxue.adapter.OrderListAdapter;
import io.dcloud.yuxue.fragment.OrderFragment;
import io.dcloud.yuxue.util.DateUtil;

/**
 * Tests the order pages OrderFragment builds from a state argument (1 for paid, 0 for unpaid),
 * their paging footer, the detail screen a row opens, and that another student sees none of these
 * orders. Each page is added to MainActivity's realtabcontent container. Its list is read through
 * the HeaderViewListAdapter it ends up with: the wrapped adapter holds the orders and the position
 * after them is the footer.
 */
public class OrderTest extends AppTest {

    /** An orders page as MyZoneFragment makes it, shown in MainActivity's tab container. */
    private static View page(MainActivity activity, int state) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so requireView on the next line already has a
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, fragment).commitNow();
        return fragment.requireView();
    }

    private static String text(ListView list, int row) {
        // The lists here have no header views, so a position in the HeaderViewListAdapter is the
        // same row in the wrapped order adapter.
        return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
    }

    @Test
    public void paidAndUnpaidPagesGoThroughTheirAdaptersSixAPage() throws Exception {
        logIn(STUDENT);
        // Six paid orders are added for uid 1, and Backend.insert gives each the next free
        // order_id. The later counts (6, then 7) show the student then has seven paid orders, one
        // more than a page of six.
        for (int i = 0; i < 6; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("uid", 1);
            order.addProperty("course", "课程" + i);
            order.addProperty("price", "100.00");
            order.addProperty("state", 1);
            order.addProperty("at", 1700000000 + i);
            backend.insert("orders", "order_id", order);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView paid = page(activity, 1).findViewById(R.id.list);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) paid.getAdapter();
        waitFor(() -> adapter.getWrappedAdapter().getCount() == 6);
        assertEquals(OrderListAdapter.class, adapter.getWrappedAdapter().getClass());
        assertEquals("一级建造师精讲班  ¥2980.00", text(paid, 0));
        // With six rows wrapped and no headers, position 6 is the footer. Clicking it loads the
        // next page, which adds the seventh row and hides the footer.
        View more = adapter.getView(6, null, paid);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> adapter.getWrappedAdapter().getCount() == 7);
        assertEquals("课程0  ¥100.00", text(paid, 6));
        assertEquals(View.GONE, more.getVisibility());

        ListView unpaid = page(activity, 0).findViewById(R.id.list);
        HeaderViewListAdapter unpaidAdapter = (HeaderViewListAdapter) unpaid.getAdapter();
        // The unpaid page holds one order through NoOrderListAdapter, and its footer at position 1
        // is expected to be gone.
        waitFor(() -> unpaidAdapter.getWrappedAdapter().getCount() == 1);
        assertEquals(NoOrderListAdapter.class, unpaidAdapter.getWrappedAdapter().getClass());
        assertEquals("二级建造师冲刺班  ¥1280.00", text(unpaid, 0));
        assertEquals(View.GONE, unpaidAdapter.getView(1, null, unpaid).getVisibility());
    }

    @Test
    public void rowTapOpensTheOrderDetail() throws Exception {
        logIn(STUDENT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView unpaid = page(activity, 0).findViewById(R.id.list);
        // ListView.getCount includes the footer, so one unpaid order plus the footer gives 2.
        waitFor(() -> unpaid.getCount() == 2);
        unpaid.getAdapter().getView(0, null, unpaid).performClick();
        // A lambda can only read effectively final locals, so the started intent is kept in a
        // one-element array.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(OrderDetailActivity.class.getName(), next[0].getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next[0]).setup().get();
        ListView rows = detail.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null);
        // The expected time is formatted by the app's own DateUtil.getYear, so the assertion
        // follows whatever format and time zone that helper uses.
        assertEquals(Arrays.asList("课程：二级建造师冲刺班", "价格：¥1280.00", "状态：待支付", "时间：" + DateUtil.getYear(1766037600)),
                Arrays.asList(text(rows, 0), text(rows, 1), text(rows, 2), text(rows, 3)));
    }

    @Test
    public void anotherStudentSeesNoneOfTheseOrders() throws Exception {
        logIn(NOT_STUDENT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For NOT_STUDENT the paid page is expected to show list_head reading 暂无数据 rather than
        // rows.
        TextView head = page(activity, 1).findViewById(R.id.list_head);
        waitFor(() -> head.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", head.getText().toString());

        // Order 2 is requested directly by id while logged in as the other student, and the detail
        // screen must answer with the toast 订单不存在.
        Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_id", 2)).setup();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
