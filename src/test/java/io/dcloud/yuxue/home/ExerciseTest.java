/*
 * Drives the question-bank exercise screens end to end under Robolectric, with the STUDENT account
 * logged in first. The helpers build an exercise activity and wait for its pager, bring one
 * question page to the front, pick an option by its letter and read the verdict, follow each
 * started intent into the next screen, and read list rows as text. The tests chain these helpers:
 * answer, hand in, read the report and its parsing lists, then retake; continue from where the
 * answers stop; and check that the record and wrong-question lists follow each hand-in.
 */
package io.dcloud.yuxue.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.yuxue.AppTest;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.bank.CheckErrorParsingActivity;
import io.dcloud.yuxue.activity.bank.CheckParsingActivity;
import io.dcloud.yuxue.activity.bank.DoExerciseActivity;
import io.dcloud.yuxue.activity.bank.GoOnExerciseActivity;
import io.dcloud.yuxue.activity.bank.ResultReportActivity;
import io.dcloud.yuxue.activity.bank.WrongQuestionActivity;
import io.dcloud.yuxue.activity.course.ExerciseRecodeActivity;

public class ExerciseTest extends AppTest {

    /** The exercise of chapter n_id, as a chapter row opens it, once its questions are shown. */
    private DoExerciseActivity exercise(Class<? extends DoExerciseActivity> type, Intent intent) throws InterruptedException {
        // setup() runs the activity through create, start and resume, so its question request is
        // already under way when this returns.
        DoExerciseActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.exercise_pager);
        // The pager gets its adapter only once the questions have arrived, so this waits for the
        // asynchronous load rather than for layout.
        waitFor(() -> pager.getAdapter() != null);
        // Idling the main looper runs the pending fragment transactions, so the pages exist before
        // a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A plain chapter exercise carries only the n_id extra, as a chapter row starts it.
     */
    private DoExerciseActivity exercise(int nid) throws InterruptedException {
        return exercise(DoExerciseActivity.class, new Intent().putExtra("n_id", nid));
    }

    /** Page i of an exercise, shown. */
    private View page(DoExerciseActivity activity, int i) {
        ((ViewPager) activity.findViewById(R.id.exercise_pager)).setCurrentItem(i);
        // The pager adds and resumes its fragments through posted work, so the looper has to run
        // before the resumed fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // Fragments without arguments are skipped, so a fragment that is not a question page is
        // never taken. If no fragment matches, this returns null and the caller fails on its first
        // findViewById.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // the shown page is the only one resumed
            if (f.isResumed() && f.getArguments() != null) {
                page = f.getView();
            }
        }
        return page;
    }

    /** Picks an option of the question on page i and returns the verdict shown. */
    private String answer(DoExerciseActivity activity, int i, String option) throws InterruptedException {
        View page = page(activity, i);
        // Options are matched by their label prefix. With option "B", only a button whose text
        // begins "B." is clicked, so "A." and "C." are left alone.
        RadioGroup options = page.findViewById(R.id.question_options);
        for (int k = 0; k < options.getChildCount(); k++) {
            RadioButton button = (RadioButton) options.getChildAt(k);
            if (button.getText().toString().startsWith(option + ".")) {
                button.performClick();
            }
        }
        TextView result = page.findViewById(R.id.question_result);
        // The verdict text is filled in after the answer is checked, so an empty result view means
        // the check has not come back yet.
        waitFor(() -> result.length() > 0);
        return result.getText().toString();
    }

    private <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity takes the next intent from the shadow's queue, so each call
        // consumes one start. Building the target from that same intent keeps its extras, such as
        // n_id.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String rows(Activity activity, int count) throws InterruptedException {
        ListView list = activity.findViewById(R.id.list);
        // The wait ends only when the count is exactly count, so a list with more or fewer rows
        // never passes.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each row is its item's toString plus '\n', so a single row compares as "text\n".
            rows.append(list.getAdapter().getItem(i)).append('\n');
        }
        return rows.toString();
    }

    private void toast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an expected text is checked properly only when
        // some other toast came between it and the last time it was shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void answersHandInReportParsingAndRetake() throws Exception {
        logIn(STUDENT);
        DoExerciseActivity activity = exercise(1);
        // Handing in with no answers is refused with a toast and the activity stays open.
        activity.findViewById(R.id.exercise_submit).performClick();
        toast("请先答题");
        // Question 0 is right with B. Question 1 is wrong with A and names C, so the report below
        // counts one right, one wrong and one unanswered out of three.
        assertEquals("回答正确", answer(activity, 0, "B"));
        assertEquals("回答错误,正确答案:C", answer(activity, 1, "A"));
        activity.findViewById(R.id.exercise_collect).performClick();
        toast("收藏成功");

        activity.findViewById(R.id.exercise_submit).performClick();
        // A successful hand-in finishes the exercise and starts the report.
        waitFor(activity::isFinishing);
        ResultReportActivity report = started(activity, ResultReportActivity.class);
        assertEquals("答对1题,答错1题,共3题", ((TextView) report.findViewById(R.id.report_score)).getText().toString());

        report.findViewById(R.id.report_parsing).performClick();
        // The parsing list has a row for each of the three questions, while the wrong list below
        // has only the one answered wrongly; the unanswered question is not counted as wrong.
        String parsing = rows(started(report, CheckParsingActivity.class), 3);
        assertTrue(parsing, parsing.contains("正确答案:B\n解析:1000×(1+10%)²=1210元。"));
        report.findViewById(R.id.report_wrong).performClick();
        String wrong = rows(started(report, CheckErrorParsingActivity.class), 1);
        assertTrue(wrong, wrong.startsWith("名义利率12%") && wrong.contains("你的答案:A  正确答案:C"));

        report.findViewById(R.id.report_again).performClick();
        waitFor(report::isFinishing);
        // The retake is started by the report, not by a chapter row, and opens with no answers
        // kept, so its hand-in is refused again.
        DoExerciseActivity again = started(report, DoExerciseActivity.class);
        waitFor(() -> ((ViewPager) again.findViewById(R.id.exercise_pager)).getAdapter() != null);
        again.findViewById(R.id.exercise_submit).performClick();
        toast("请先答题");
    }

    @Test
    public void continueStartsAtTheFirstUnansweredQuestion() throws Exception {
        logIn(STUDENT);
        DoExerciseActivity activity = exercise(1);
        answer(activity, 0, "B");
        answer(activity, 1, "A");
        // from the bank page: no chapter given, the one answered in last
        DoExerciseActivity goOn = exercise(GoOnExerciseActivity.class, new Intent());
        // Pages 0 and 1 were answered, so continuing lands on index 2, the first unanswered page.
        assertEquals(2, ((ViewPager) goOn.findViewById(R.id.exercise_pager)).getCurrentItem());
        // the pages answered before show their kept answers
        View first = page(goOn, 0);
        RadioGroup kept = first.findViewById(R.id.question_options);
        // The kept answer is restored as the checked radio button, and its verdict is shown again
        // without a new click.
        assertTrue(((RadioButton) kept.findViewById(kept.getCheckedRadioButtonId())).getText().toString().startsWith("B."));
        assertEquals("回答正确", ((TextView) first.findViewById(R.id.question_result)).getText().toString());
        assertEquals("回答错误,正确答案:C", ((TextView) page(goOn, 1).findViewById(R.id.question_result)).getText().toString());
        assertEquals("回答正确", answer(goOn, 2, "A"));

        // 重做错题 clears the wrong answer: continuing starts at it
        CheckErrorParsingActivity wrong = Robolectric.buildActivity(CheckErrorParsingActivity.class, new Intent().putExtra("n_id", 1)).setup().get();
        rows(wrong, 1);
        // Tapping the list head clears the wrong answers, finishes this screen and starts the
        // continued exercise with its own intent.
        wrong.findViewById(R.id.list_head).performClick();
        waitFor(wrong::isFinishing);
        Intent intent = shadowOf(wrong).getNextStartedActivity();
        assertEquals(GoOnExerciseActivity.class.getName(), intent.getComponent().getClassName());
        // Question 1 has lost its answer while question 0 keeps its answer, so the first
        // unanswered page is now index 1.
        assertEquals(1, ((ViewPager) exercise(GoOnExerciseActivity.class, intent).findViewById(R.id.exercise_pager)).getCurrentItem());
    }

    @Test
    public void recordsListEveryHandInAndWrongListOnlyThoseWithWrongAnswers() throws Exception {
        logIn(STUDENT);
        DoExerciseActivity wrongOne = exercise(1);
        // A is wrong for question 0 of chapter 1, whose right answer is B, which gives the 正确率0%
        // and 错题1道 rows below.
        answer(wrongOne, 0, "A");
        wrongOne.findViewById(R.id.exercise_submit).performClick();
        waitFor(wrongOne::isFinishing);
        DoExerciseActivity rightOne = exercise(3);
        answer(rightOne, 0, "A");
        rightOne.findViewById(R.id.exercise_submit).performClick();
        waitFor(rightOne::isFinishing);

        // Two hand-ins give two record rows. The paper handed in second is expected first.
        String records = rows(Robolectric.buildActivity(ExerciseRecodeActivity.class).setup().get(), 2);
        assertTrue(records, records.startsWith("2023年建设工程经济真题  正确率33%") && records.contains("第一章 资金时间价值  正确率0%"));
        WrongQuestionActivity wrong = Robolectric.buildActivity(WrongQuestionActivity.class).setup().get();
        assertEquals("第一章 资金时间价值  错题1道\n", rows(wrong, 1));
        ((ListView) wrong.findViewById(R.id.list)).performItemClick(null, 0, 0);
        // The wrong row passes on its chapter as n_id; 0 is only the default when the extra is
        // missing.
        assertEquals(1, started(wrong, CheckErrorParsingActivity.class).getIntent().getIntExtra("n_id", 0));
    }
}
