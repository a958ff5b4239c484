/*
 * Checks the study records: opening either player adds a listen record, and the record screen
 * shows it. That screen has a pager with history (page 0) and a per-day track (page 1), plus the
 * total time studied. History rows open the player only when playback is allowed. The last test
 * points the app at a throwaway local HTTP server that returns an empty or non-JSON body, then
 * counts one failure toast per request that fails.
 */
package io.dcloud.yuxue.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import androidx.viewpager.widget.ViewPager;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.adapter.PagesAdapter;
import io.dcloud.yuxue.activity.jiangyi.JiangYiActivity;
import io.dcloud.yuxue.activity.newcourse.NewCourseRecordActivity;
import io.dcloud.yuxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuxue.activity.video.SpeedPlayActivity;

public class StudyRecordTest extends CourseBase {

    private ListView page(NewCourseRecordActivity record, int i) {
        ViewPager pager = record.findViewById(R.id.record_pager);
        // requireView throws if the page fragment has no view yet; page 0 is the history and page
        // 1 the per-day track.
        return ((PagesAdapter) pager.getAdapter()).getItem(i).requireView().findViewById(R.id.list);
    }

    @Test
    public void openedLessonIsRecordedAndShowsInHistoryAndTrack() throws Exception {
        logIn(STUDENT);
        NewSpeedPlayActivity play = start(NewSpeedPlayActivity.class,
                new Intent().putExtra("cid", 102).putExtra("sid", 11).putExtra("name", "技术方案经济效果评价"));
        assertEquals("技术方案经济效果评价", ((TextView) play.findViewById(R.id.play_name)).getText().toString());
        // Waiting for the record toast ensures the new record exists before the record screen
        // loads.
        waitToast("已加入听课记录");

        NewCourseRecordActivity record = start(NewCourseRecordActivity.class, new Intent());
        // The newest record comes first, ahead of the seeded one.
        waitRows(page(record, 0), "技术方案经济效果评价", "建设工程基本法律知识");
        // The seeded record's day is derived from its epoch seconds in the system zone, so the
        // expected date matches a local-time conversion of the same timestamp.
        waitRows(page(record, 1), LocalDate.now() + "  学习1节课", Instant.ofEpochSecond(1765000000).atZone(ZoneId.systemDefault()).toLocalDate() + "  学习1节课");
        waitFor(() -> ((TextView) record.findViewById(R.id.record_duration)).getText().length() > 0);
        assertEquals("已学习95分钟，共2节课", ((TextView) record.findViewById(R.id.record_duration)).getText().toString());
    }

    @Test
    public void historyRowOpensThePlayerOnlyWhenPlaybackIsAllowed() throws Exception {
        logIn(STUDENT);
        NewCourseRecordActivity record = start(NewCourseRecordActivity.class, new Intent());
        ListView history = page(record, 0);
        waitRows(history, "建设工程基本法律知识");
        history.getAdapter().getView(0, null, history).performClick();
        // The seeded lesson's playback is not allowed, so the tap gives this toast and starts
        // nothing.
        waitToast("该课程已停止播放");

        // the older player records too, and its handouts are the course's
        SpeedPlayActivity play = start(SpeedPlayActivity.class,
                new Intent().putExtra("cid", 101).putExtra("sid", 11).putExtra("name", "资金时间价值的计算及应用"));
        waitToast("已加入听课记录");
        play.findViewById(R.id.play_handout).performClick();
        // The handout button passes the course sid on as a String.
        assertEquals("11", opened(play, JiangYiActivity.class).getStringExtra("sid"));
        record = start(NewCourseRecordActivity.class, new Intent());
        history = page(record, 0);
        waitRows(history, "资金时间价值的计算及应用", "建设工程基本法律知识");
        history.getAdapter().getView(0, null, history).performClick();
        // A copy that stays fixed for the lambda, since record was reassigned above.
        NewCourseRecordActivity from = record;
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(101, opened(from, NewSpeedPlayActivity.class).getIntExtra("cid", 0));
    }

    /** Points the app at a server that answers every request with this body. */
    private static HttpServer answering(String body) throws Exception {
        // Port 0 picks a free loopback port, and every path is answered with status 200.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which is how the empty answer is
            // sent.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Set after start so the property carries the actual bound port.
        System.setProperty("yuxue.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    @Test
    public void emptyOrNonJsonAnswersShowAsFailures() throws Exception {
        logIn(STUDENT);
        // This screen loads from the normal backend before any server swap, so its row exists to
        // tap in each round.
        ListView history = page(start(NewCourseRecordActivity.class, new Intent()), 0);
        waitRows(history, "建设工程基本法律知识");
        for (String body : new String[]{"", "<html>502 Bad Gateway</html>"}) {
            HttpServer server = answering(body);
            // Resetting per body makes the counts of 3 and 4 apply to that round only.
            ShadowToast.reset();
            // the history, the track and the time studied fail, then a history row's playback check
            start(NewCourseRecordActivity.class, new Intent());
            waitFor(() -> ShadowToast.shownToastCount() == 3);
            // The old screen's row now sends its playback check to the bad server, which gives the
            // fourth toast.
            history.getAdapter().getView(0, null, history).performClick();
            waitFor(() -> ShadowToast.shownToastCount() == 4);
            // Stopping with no delay frees the port; the next round starts a new server and sets
            // the property again.
            server.stop(0);
        }
    }
}
