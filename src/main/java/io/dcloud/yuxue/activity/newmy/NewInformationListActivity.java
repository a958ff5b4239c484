/*
 * Makes two requests to one presenter and tells the answers apart by type. The type list only
 * supplies the heading for the type in the extra, and the message list fills the rows. Either
 * answer may arrive first, since each one changes only its own view.
 */
package io.dcloud.yuxue.activity.newmy;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.BaseActivity;
import io.dcloud.yuxue.bean.newbean.NewInformationBean;
import io.dcloud.yuxue.bean.newbean.NewInformationListBean;
import io.dcloud.yuxue.presenter.NewInformationPresenter.NewInformationPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** The messages of the type in the extra "type", under that type's name. */
public class NewInformationListActivity extends BaseActivity {
    private ListView list;
    private TextView title;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        title = findViewById(R.id.list_head);
        // A missing extra gives 0, and then the heading appears only if some type has the number
        // 0.
        type = getIntent().getIntExtra("type", 0);
        NewInformationPresenter presenter = new NewInformationPresenter(this);
        // The type list is fetched again only to find the heading, because the list screen passes
        // just the type number.
        presenter.starts(headmap());
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        presenter.information(param, headmap());
    }

    @Override
    public void onScuess(Object o) {
        // An error answer for the types is dropped without a message and leaves the heading
        // hidden; only the message list shows its errors.
        if (o instanceof NewInformationBean && ((NewInformationBean) o).getErr() == 0) {
            for (NewInformationBean.DataBean t : ((NewInformationBean) o).getData()) {
                // The loop has no break, so if two types share a number, the last one's name is
                // the heading.
                if (t.getType() == type) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(t.getName());
                }
            }
        } else if (o instanceof NewInformationListBean) {
            NewInformationListBean bean = (NewInformationListBean) o;
            if (bean.getErr() == 0) {
                List<String> rows = new ArrayList<>();
                for (NewInformationListBean.DataBean m : bean.getData()) {
                    rows.add(m.getTitle() + "\n" + m.getContent());
                }
                showRows(list, rows);
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }
}
