/*
 * Builds a two-page pager of collected topics and collected classes. It makes no request itself
 * and handles no answers, since it extends AppCompatActivity rather than BaseActivity.
 */
package io.dcloud.yuxue.activity.newdoexeces;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import io.dcloud.yuxue.adapter.PagesAdapter;
import androidx.viewpager.widget.ViewPager;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.fragment.newmy.NewCollClassFragment;
import io.dcloud.yuxue.fragment.newmy.NewTopicCollFragment;

/** 我的收藏: the collected topics of the subject sid and the collected classes, as pages. */
public class NewDoCollActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_do_coll);
        setTitle("我的收藏");
        ViewPager pager = findViewById(R.id.coll_pager);
        // Titles follow the fragment order: 题目 for topics, 课程 for classes.
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager(),
                new Fragment[]{new NewTopicCollFragment(), new NewCollClassFragment()}, "题目", "课程"));
    }
}
