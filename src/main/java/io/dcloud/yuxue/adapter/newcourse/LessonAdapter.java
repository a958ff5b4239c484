/*
 * Shows lessons by name in a ListView, and on a tap asks the server whether the lesson may be
 * played before opening the player. A subclass supplies forbidden(), which must route the answer
 * back to this adapter's onScuess or onFaile. The tapped lesson is kept in a field between the
 * request and the answer, and each tap overwrites it.
 */
package io.dcloud.yuxue.adapter.newcourse;

import static io.dcloud.yuxue.base.BaseActivity.headmap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuxue.bean.newcourse.ForbiddenBean;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;
import io.dcloud.yuxue.fragment.newcourse.CourseListFragment;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.util.ToastUtil;

/** Rows of lessons whose tap asks whether the lesson may be played: yes opens the player, no shows why. */
public abstract class LessonAdapter extends ArrayAdapter<NewClassBean.DataBean> implements Contract.BaseView {
    /**
     * Set on each tap and read in onScuess, so it holds the most recent tap.
     */
    private NewClassBean.DataBean tapped;

    LessonAdapter(Context context, List<NewClassBean.DataBean> lessons) {
        // simple_list_item_1 gives a plain TextView per row, which getView relies on for its cast.
        super(context, android.R.layout.simple_list_item_1, lessons);
    }

    /** Asks newclass/enable through a presenter that reports to this adapter. */
    abstract void forbidden(Map<String, Object> headmap, Map<String, Object> params);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter's default row text is replaced by the lesson name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        view.setOnClickListener(v -> {
            // Stored before the request so onScuess knows which lesson to open.
            tapped = getItem(position);
            Map<String, Object> params = new HashMap<>();
            params.put("cid", tapped.getId());
            forbidden(headmap(getContext()), params);
        });
        return view;
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof ForbiddenBean) {
            if (((ForbiddenBean) o).getErr() == 0) {
                // err 0 means the lesson may be played, and the stored lesson is handed to the
                // player.
                NewSpeedPlayActivity.start(getContext(), tapped);
            } else {
                ToastUtil.showText(getContext(), ((ForbiddenBean) o).getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // The error text is shown as given.
        ToastUtil.showText(getContext(), error);
    }
}
