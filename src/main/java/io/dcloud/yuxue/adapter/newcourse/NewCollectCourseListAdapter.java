/*
 * Shows collected lessons by name in a ListView, each with a delete control. A tap sends the
 * lesson id as cid through AddLiCoursePresenter.deleteColl, then drops the row locally without
 * waiting for an answer.
 */
package io.dcloud.yuxue.adapter.newcourse;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.fragment.newcourse.CourseListFragment;
import io.dcloud.yuxue.presenter.ProjectFragmentPresenter.AddLiCoursePresenter;

/** Collected lessons, each with a button that removes it from the favourites. */
public class NewCollectCourseListAdapter extends ArrayAdapter<NewClassBean.DataBean> {
    public NewCollectCourseListAdapter(Context context, List<NewClassBean.DataBean> lessons) {
        // The layout passed to the superclass matches the one getView inflates, since ArrayAdapter
        // also keeps it.
        super(context, R.layout.item_coll_course, lessons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when offered, so the listener below is replaced on each call rather
        // than stacked.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_coll_course, parent, false);
        NewClassBean.DataBean lesson = getItem(position);
        ((TextView) view.findViewById(R.id.coll_name)).setText(lesson.getName());
        view.findViewById(R.id.coll_del).setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("cid", lesson.getId());
            // a removal has no answer for the screen: the row goes at once
            new AddLiCoursePresenter(this).deleteColl(params, headmap(getContext()));
            // ArrayAdapter.remove takes the item out of the backing list and notifies the
            // ListView, so the row disappears before the request completes.
            remove(lesson);
        });
        return view;
    }
}
