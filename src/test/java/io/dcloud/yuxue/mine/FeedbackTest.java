/*
 * Checks the two feedback forms against the backend's feedback table. The new form refuses empty
 * content, uploads a picked image, sends, and then lists the entry; the old form fills in the
 * student's phone and stores the content under that phone.
 */
package io.dcloud.yuxue.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.my.AdviceFeedBackActivity;
import io.dcloud.yuxue.activity.newmy.NewFeedActivity;
import io.dcloud.yuxue.activity.newmy.NewFeedListActivity;

public class FeedbackTest extends MineBase {

    @Test
    public void emptyRefusedSentWithImageAndListed() throws Exception {
        logIn(STUDENT);
        NewFeedActivity feed = Robolectric.buildActivity(NewFeedActivity.class).setup().get();
        feed.findViewById(R.id.feed_send).performClick();
        // The empty-content toast comes after the click, so it is waited for.
        waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        pick(feed, R.id.feed_img);
        // The image view's text changes once the picked image has been uploaded.
        waitFor(() -> text(feed, R.id.feed_img).equals("图片已上传"));
        ((EditText) feed.findViewById(R.id.feed_content)).setText("希望增加夜间模式");
        feed.findViewById(R.id.feed_send).performClick();
        waitFor(feed::isFinishing);
        // The stored image path is a server file path under /files/, not the local file.
        assertTrue(backend.find("feedback", "uid", 1).get("img").getAsString().contains("/files/"));
        NewFeedListActivity list = Robolectric.buildActivity(NewFeedListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null);
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith("希望增加夜间模式"));
    }

    @Test
    public void oldFormFillsThePhoneAndSends() throws Exception {
        logIn(STUDENT);
        AdviceFeedBackActivity advice = Robolectric.buildActivity(AdviceFeedBackActivity.class).setup().get();
        // The contact field is filled with the logged-in phone, STUDENT.
        waitFor(() -> text(advice, R.id.advice_phone).equals(STUDENT));
        ((EditText) advice.findViewById(R.id.advice_content)).setText("课程视频有些卡顿");
        advice.findViewById(R.id.advice_send).performClick();
        waitFor(advice::isFinishing);
        assertEquals("课程视频有些卡顿", backend.find("feedback", "contact", STUDENT).get("content").getAsString());
    }
}
