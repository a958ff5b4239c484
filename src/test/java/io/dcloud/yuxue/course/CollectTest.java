/*
 * Drives the lesson-collect flow end to end: the player's collect and uncollect buttons, the
 * favourites fragment hosted in the main screen, and the two collected screens (projects, then one
 * project's lessons). Each test logs in as the student, starts screens through the CourseBase
 * helpers, and waits on rows or toasts because the app's requests finish asynchronously. The UI is
 * then checked against the backend's lesson_collects rows for user id 1. Both tests expect a
 * starting state with exactly one collected lesson in project 1, which both assertion sequences
 * depend on.
 */
package io.dcloud.yuxue.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.dcloud.yuxue.MainActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newcourse.NewCollectCourseActiity;
import io.dcloud.yuxue.activity.newcourse.NewCollectCourseListActivity;
import io.dcloud.yuxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuxue.fragment.newmy.NewCollClassFragment;

public class CollectTest extends CourseBase {

    /**
     * Polled inside waitFor rather than read once, since removals reach the backend after the tap
     * returns.
     */
    private int collected() {
        return backend.where("lesson_collects", "uid", 1).size();
    }

    @Test
    public void playerCollectsAndUncollectsAndTheFavouritesShowIt() throws Exception {
        logIn(STUDENT);
        NewSpeedPlayActivity play = start(NewSpeedPlayActivity.class,
                new Intent().putExtra("cid", 101).putExtra("sid", 11).putExtra("name", "资金时间价值的计算及应用"));
        // Opening the player records a listen first; waiting for that toast means the page's
        // startup request has answered before the collect taps begin.
        waitToast("已加入听课记录");
        play.findViewById(R.id.play_coll).performClick();
        waitToast("收藏成功");
        // A second collect of the same lesson is a duplicate, so the expected toast is the
        // already-collected one and not a second success.
        play.findViewById(R.id.play_coll).performClick();
        waitToast("已收藏过该课程");

        // the favourites' page lists the collected lessons; a tap opens the player
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewCollClassFragment page = new NewCollClassFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, page).commitNow();
        ListView lessons = page.getView().findViewById(R.id.list);
        // The seeded lesson comes first and lesson 101, collected above, comes second, so row 1 is
        // the one that must open cid 101.
        waitRows(lessons, "技术方案经济效果评价", "资金时间价值的计算及应用");
        // getView builds a fresh row and clicks the row's own listener, not the ListView's item
        // click.
        lessons.getAdapter().getView(1, null, lessons).performClick();
        // peekNextStartedActivity leaves the start in place; opened consumes it afterwards.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(101, opened(main, NewSpeedPlayActivity.class).getIntExtra("cid", 0));

        play.findViewById(R.id.play_uncoll).performClick();
        // Uncollecting lesson 101 takes the count from 2 back to the seeded 1.
        waitFor(() -> collected() == 1);
        NewCollectCourseActiity projects = start(NewCollectCourseActiity.class, new Intent());
        ListView list = projects.findViewById(R.id.list);
        // The projects screen shows one row per project, with the lesson count in the title.
        waitRows(list, "一级建造师（1节）");
        shadowOf(list).performItemClick(0);
        Intent intent = opened(projects, NewCollectCourseListActivity.class);
        assertEquals(1, intent.getIntExtra("pid", 0));
    }

    @Test
    public void collectedListRemovesALesson() throws Exception {
        logIn(STUDENT);
        ListView list = start(NewCollectCourseListActivity.class, new Intent().putExtra("pid", 1)).findViewById(R.id.list);
        waitRows(list, "技术方案经济效果评价");
        // The delete button inside the row is tapped, not the row itself.
        list.getAdapter().getView(0, null, list).findViewById(R.id.coll_del).performClick();
        // The row disappears locally at once, asserted without waiting, while the backend deletion
        // is polled next.
        assertTrue(texts(list).isEmpty());
        waitFor(() -> collected() == 0);
        ListView projects = start(NewCollectCourseActiity.class, new Intent()).findViewById(R.id.list);
        // Waiting for an adapter separates "loaded and empty" from "not loaded yet", where texts
        // would also be empty.
        waitFor(() -> projects.getAdapter() != null);
        assertTrue(texts(projects).isEmpty());
    }
}
