/*
 * Covers three list screens reached from the student's own course area: lesson records, handouts
 * and purchase records. Each test starts a screen, waits for rows, then deletes or cancels an
 * entry through tapAndConfirm. The result is checked in the list and in the backend, or by opening
 * a second screen that loads from it. Handouts are also checked for their 15-row page size and
 * their load-more footer.
 */
package io.dcloud.yuxue.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.course.MyCourseActivity;
import io.dcloud.yuxue.activity.course.RecodeActivity;
import io.dcloud.yuxue.activity.jiangyi.JiangYiActivity;
import io.dcloud.yuxue.activity.jiangyi.NewJiangYiActivity;

public class MyCoursesTest extends CourseBase {

    @Test
    public void myCoursesListsTheRecordsAndDeletesOne() throws Exception {
        logIn(STUDENT);
        ListView list = start(MyCourseActivity.class, new Intent()).findViewById(R.id.list);
        waitRows(list, "建设工程基本法律知识");
        // A row tap opens a confirm dialog; confirming deletes the record, and waitRows with no
        // rows then waits for an empty list.
        tapAndConfirm(list, 0);
        waitToast("删除成功");
        waitRows(list);
        assertEquals(0, backend.where("lesson_records", "uid", 1).size());
    }

    @Test
    public void handoutsComeFifteenAPageAndADeletedOneIsGone() throws Exception {
        logIn(STUDENT);
        // The handout screens take sid as a String extra, unlike the player, which takes an int.
        JiangYiActivity handouts = start(JiangYiActivity.class, new Intent().putExtra("sid", "11"));
        ListView list = handouts.findViewById(R.id.list);
        TextView head = handouts.findViewById(R.id.list_head);
        // One page holds 15 handouts, while the header already shows the total of 17.
        waitFor(() -> texts(list).size() == 15);
        assertEquals("工程经济第15讲讲义", texts(list).get(14));
        assertEquals("共17份讲义", head.getText().toString());
        // Position 15 is the load-more footer, which texts leaves out; clicking it appends the
        // remaining 2 rows and hides the footer once all 17 are shown.
        View more = list.getAdapter().getView(15, null, list);
        more.performClick();
        waitFor(() -> texts(list).size() == 17);
        assertEquals("工程经济第17讲讲义", texts(list).get(16));
        assertEquals(View.GONE, more.getVisibility());

        tapAndConfirm(list, 0);
        waitToast("删除成功");
        // Deleting the first handout drops the total to 16, and the second handout becomes row 0.
        waitFor(() -> head.getText().toString().equals("共16份讲义"));
        assertEquals("工程经济第2讲讲义", texts(list).get(0));
        // A different screen that loads its first page again shows the deletion came from the
        // backend, not only from the local list.
        ListView other = start(NewJiangYiActivity.class, new Intent().putExtra("sid", "11")).findViewById(R.id.list);
        waitFor(() -> texts(other).size() == 15);
        assertEquals("工程经济第2讲讲义", texts(other).get(0));
    }

    @Test
    public void purchaseRecordsCancelOnlyAnUnpaidOrder() throws Exception {
        logIn(STUDENT);
        ListView list = start(RecodeActivity.class, new Intent()).findViewById(R.id.list);
        // Each row joins name, price with two decimals and pay state, separated by two spaces.
        waitRows(list, "一级建造师精讲班  ¥2980.00  已支付", "二级建造师冲刺班  ¥1280.00  待支付");
        // The paid order is refused, while the unpaid one is cancelled and removed; one order is
        // left for user id 1.
        tapAndConfirm(list, 0);
        waitToast("已支付的订单不能取消");
        tapAndConfirm(list, 1);
        waitToast("订单已取消");
        waitRows(list, "一级建造师精讲班  ¥2980.00  已支付");
        assertEquals(1, backend.where("orders", "uid", 1).size());
    }
}
