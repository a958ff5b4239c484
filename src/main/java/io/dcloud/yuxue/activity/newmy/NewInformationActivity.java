/*
 * Fetches the message types in onResume, so the unread counts refresh each time a type's list is
 * closed. Each answer replaces types and rebuilds the rows in the same order. A tapped position
 * therefore gives the type number that is passed to NewInformationListActivity.
 */
package io.dcloud.yuxue.activity.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.newbean.NewInformationBean;
import io.dcloud.yuxue.presenter.NewInformationPresenter.NewInformationPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** 我的消息: the message types with their unread counts; a type opens its messages. */
public class NewInformationActivity extends BaseActivity {
    private NewInformationPresenter presenter;
    private ListView list;
    /**
     * This is null until the first answer, and it is set together with the rows so that positions
     * match.
     */
    private List<NewInformationBean.DataBean> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        presenter = new NewInformationPresenter(this);
        list = findViewById(R.id.list);
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, NewInformationListActivity.class).putExtra("type", types.get(position).getType())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.starts(headmap());
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof NewInformationBean) {
            NewInformationBean bean = (NewInformationBean) o;
            if (bean.getErr() == 0) {
                types = bean.getData();
                List<String> rows = new ArrayList<>();
                for (NewInformationBean.DataBean type : types) {
                    // For a type with three unread messages the row reads the name followed by
                    // (3条未读).
                    rows.add(type.getName() + "(" + type.getUnread() + "条未读)");
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
