/*
 * Collected-topics page. initData takes the header map, adds the subject id from the hosting
 * activity's intent, and sends that single map to the presenter. onScuess turns a NewTopicColl
 * answer into one text row per title and puts 暂无数据 in the header when there are none. An error
 * code or a failure is toasted. Both views come from initView, so answers write to views that were
 * set up there.
 */
package io.dcloud.yuxue.fragment.newmy;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.bean.newbean.NewTopicColl;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewTopicCollPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The student's collected topics of the subject sid (the hosting screen's extra). */
public class NewTopicCollFragment extends BaseFragment implements Contract.BaseView {
    private ListView list;
    private TextView listHead;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(View view) {
        list = view.findViewById(R.id.list);
        listHead = view.findViewById(R.id.list_head);
    }

    @Override
    protected void initData() {
        // one map, sent as headers
        Map<String, Object> map = BaseActivity.headmap(getContext());
        // The sid extra is read from the hosting activity's intent, so this page relies on being
        // inside an activity started with it.
        map.put("sid", getActivity().getIntent().getStringExtra("sid"));
        new NewTopicCollPresenter(this).colltopic(map);
    }

    @Override
    public void onScuess(Object o) {
        // an answer that arrives after the page has left its screen is dropped
        if (getContext() == null) {
            return;
        }
        if (o instanceof NewTopicColl) {
            NewTopicColl bean = (NewTopicColl) o;
            if (bean.getErr() == 0) {
                List<String> rows = new ArrayList<>();
                for (NewTopicColl.DataBean topic : bean.getData()) {
                    rows.add(topic.getTitle());
                }
                // Rows are the topic titles in server order, and each answer replaces the adapter.
                list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
                // Only an empty answer touches the header: both its text and its visibility are
                // set here.
                if (rows.isEmpty()) {
                    listHead.setText("暂无数据");
                    listHead.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), error);
    }
}
