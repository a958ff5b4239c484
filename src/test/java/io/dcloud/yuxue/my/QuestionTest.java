package io.dcloud.yuxue.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.my.MyQuestionsActivity;
import io.dcloud.yuxue.fragment.question.AllQuestionFragment;
import io.dcloud.yuxue.fragment.question.AskQuestionFragment;
import io.dcloud.yuxue.fragment.question.QuestionFragment;

/**
 * Tests the three pager pages of MyQuestionsActivity: the student's questions at position 0, all
 * questions at 1 and the ask form at 2. Asking must refuse an empty text with a toast, and a
 * picked image must be uploaded so that the stored URL serves the same bytes. A new question must
 * raise the count in the title and appear first on both lists.
 */
public class QuestionTest extends AppTest {

    /** Shows a page of the pager and returns its view. */
    private static View show(MyQuestionsActivity activity, int position, Class<? extends Fragment> page) {
        ((ViewPager) activity.findViewById(R.id.question_pager)).setCurrentItem(position);
        // Idling the main looper lets the pager create and attach the page before the fragment
        // manager is searched.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Classes are compared exactly, so a subclass of page does not match.
            if (f.getClass() == page) {
                return f.requireView();
            }
        }
        // If no added fragment has that class, the test fails with the class as its message.
        throw new AssertionError(page);
    }

    private static String text(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
    }

    @Test
    public void askRefusesAnEmptyTextAndSendsTheImage() throws Exception {
        logIn(STUDENT);
        MyQuestionsActivity activity = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        View ask = show(activity, 2, AskQuestionFragment.class);
        // Nothing has been typed yet, so the submit has to stop at the toast.
        ask.findViewById(R.id.ask_submit).performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());

        ((EditText) ask.findViewById(R.id.ask_content)).setText("这道题怎么做？");
        // Clicking ask_img starts an activity, and that intent is answered below with RESULT_OK
        // and the Uri of a file holding three known bytes.
        ask.findViewById(R.id.ask_img).performClick();
        File image = new File(activity.getFilesDir(), "q.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        ask.findViewById(R.id.ask_submit).performClick();
        // The table grows from two rows to three, and Backend.insert gives the new row q_id 3, the
        // largest existing id plus one.
        waitFor(() -> backend.table("student_questions").size() == 3);
        JsonObject question = backend.find("student_questions", "q_id", 3);
        assertEquals("这道题怎么做？", question.get("content").getAsString());
        // The upload handler in Backend keeps the bytes under a random name and serves them at
        // /files/ plus that name, so reading this URL checks the image's round trip.
        try (InputStream in = new URL(question.get("img").getAsString()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void anAskedQuestionShowsInBothListsAndTheCount() throws Exception {
        logIn(STUDENT);
        MyQuestionsActivity activity = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        // the first page's own first load has arrived too, so it cannot land after the reload below
        ListView first = show(activity, 0, QuestionFragment.class).findViewById(R.id.list);
        // Both the title count and the first page's two rows are waited for before asking.
        waitFor(() -> "我的提问(1)".contentEquals(activity.getTitle()) && first.getCount() == 2);
        View ask = show(activity, 2, AskQuestionFragment.class);
        ((EditText) ask.findViewById(R.id.ask_content)).setText("新问题");
        ask.findViewById(R.id.ask_submit).performClick();
        waitFor(() -> "我的提问(2)".contentEquals(activity.getTitle()));

        ListView mine = show(activity, 0, QuestionFragment.class).findViewById(R.id.list);
        waitFor(() -> mine.getCount() == 3);
        assertEquals("新问题\n待解答", text(mine, 0));
        assertEquals("资金的时间价值怎么理解？\n解答：同一笔资金在不同时间点的价值不同，差额来自利息和投资收益。", text(mine, 1));
        // The new question must also lead the all-questions page, which grows to four rows.
        ListView all = show(activity, 1, AllQuestionFragment.class).findViewById(R.id.list);
        waitFor(() -> all.getCount() == 4);
        assertEquals("新问题\n待解答", text(all, 0));
        assertEquals("二级建造师报考需要什么条件？\n待解答", text(all, 1));
    }
}
