package io.dcloud.yuxue.activity.newdoexeces;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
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
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new NewTopicCollFragment() : new NewCollClassFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "题目" : "课程";
            }
        });
    }
}
